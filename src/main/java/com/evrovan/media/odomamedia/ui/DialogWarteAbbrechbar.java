/*
 * Shows a wait dialog with a title and a single button that closes it. The constructors chain down
 * to the four-argument one, falling back to the loading_with_dots string and to cancelable = true.
 * createAndShow builds and shows the dialog; dismiss and isShowing act on the stored dialog and
 * therefore need createAndShow to have run first.
 */
package com.evrovan.media.odomamedia.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.browser.browseractions.a_2;

import com.evrovan.nnkphbs.truthsocialmedia.R;

//Dialog Wait:
/*
#########################################################
###################################################################

Note:           Wait Dialog:
                - exitable with back button if cancelable

*/

public class DialogWarteAbbrechbar {
    private Context context;
    private String titelText;
    private boolean cancelable;
    private boolean fadeInAnim;

    /**
     * Protected, so subclasses can reach the dialog; it stays null until createAndShow assigns it.
     */
    protected AlertDialog dialog;

    /**
     * The default title comes from the loading_with_dots string resource of the given context.
     */
    public DialogWarteAbbrechbar(Context context) {
        this(context, context.getString(R.string.loading_with_dots));
    }

    public DialogWarteAbbrechbar(Context context, String titelText) {
        this(context, titelText, true);
    }

    /**
     * Keeps the default loading title while letting the caller pass cancelable, for example false
     * so the back button does not close the wait.
     */
    public DialogWarteAbbrechbar(Context context, boolean cancelable) {
        this(context, context.getString(R.string.loading_with_dots), cancelable);
    }

    public DialogWarteAbbrechbar(Context context, String titelText, boolean cancelable) {
        this.context = context;
        this.titelText = titelText;
        this.cancelable = cancelable;
        this.fadeInAnim = true;
    }


    public void createAndShow() {

        // Build the dialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);

        final View v = LayoutInflater.from(context).inflate(R.layout.standarddialog_wartedialog_abbrechbar, null);

        TextView titelLabel = v.findViewById(androidx.media.R.id.title);
        TextView button = v.findViewById(R.id.button);

        // title
        titelLabel.setText(titelText);
        // A title of only whitespace hides the label; titelText must be non-null because trim is
        // called on it.
        if (titelText.trim().isEmpty()) {
            titelLabel.setVisibility(View.GONE);
        }

        // The button only dismisses; no caller callback is run, so any work being waited on is not
        // stopped here.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View b) {
                dialog.dismiss();
            }
        });


        builder.setView(v);

        // create and show the dialog
        dialog = builder.create();
        a_2.a(0, dialog.getWindow());

        // With fadeInAnim true, the default, the window uses SlidingDialogAnimation; it is set
        // after create, when the window exists, and before show.
        if (dialog.getWindow() != null && fadeInAnim) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
        }

        // A BadTokenException, for example when the activity has finished, is only logged; the
        // dialog then stays unshown.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Log.v("DraugasD", "Dialog show error");
        }
    }
    /**
     * dialog is null before createAndShow, so calling this first throws NullPointerException.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Has the same precondition as dismiss: createAndShow must have run so that dialog is set.
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void set_AnimFadeIn(boolean fadeInNotSlide) {
        this.fadeInAnim = fadeInNotSlide;
    }
}
