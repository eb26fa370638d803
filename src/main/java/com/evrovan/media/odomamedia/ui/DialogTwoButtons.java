/*
 * Builds and shows a two-button AlertDialog from a custom layout, with the title, description and
 * button labels passed to a constructor. Callers construct it, optionally call setAlignTextLeft or
 * set_AnimFadeIn, and then call createAndShow, which reads those fields only at that moment, so
 * the setters must come first. Each button runs its optional listener and then dismisses the
 * dialog held in the dialog field. A blank title or description hides that label rather than
 * leaving an empty gap.
 */
package com.evrovan.media.odomamedia.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.browser.browseractions.a_2;

import com.evrovan.nnkphbs.truthsocialmedia.R;

public class DialogTwoButtons {

    private Context context;
    private String titelText;
    private String descText;
    private String button1Text;
    private String button2Text;
    private boolean cancelable;
    private View.OnClickListener button1OnClick;
    private View.OnClickListener button2OnClick;
    private boolean alignTextLeft;
    private boolean fadeInAnim;

    /**
     * Assigned in createAndShow and read by the button listeners, so it stays null until that call
     * creates the dialog.
     */
    private AlertDialog dialog;

    /**
     * Makes the dialog cancelable and sets fadeInAnim to true; either listener may be null, in
     * which case its button only closes the dialog.
     */
    public DialogTwoButtons(Context context, String titelText, String descText, String button1Text, String button2Text, View.OnClickListener button1OnClick, View.OnClickListener button2OnClick) {
        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button2Text = button2Text;
        this.button1OnClick = button1OnClick;
        this.button2OnClick = button2OnClick;
        this.cancelable = true;
        this.fadeInAnim = true;
    }

    /**
     * Same as the shorter constructor, except that the caller chooses cancelable, which reaches
     * the builder through setCancelable.
     */
    public DialogTwoButtons(Context context, String titelText, String descText, String button1Text, String button2Text, View.OnClickListener button1OnClick, View.OnClickListener button2OnClick, boolean cancelable) {
        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button2Text = button2Text;
        this.button1OnClick = button1OnClick;
        this.button2OnClick = button2OnClick;
        this.cancelable = cancelable;
        this.fadeInAnim = true;
    }




    /**
     * Steps run in a fixed order: fill the views, attach the listeners, create the dialog, set its
     * window animation, then show it. The animation is set after create because the window belongs
     * to the created dialog.
     */
    public void createAndShow() {

        // Build the dialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);

        final View v = LayoutInflater.from(context).inflate(R.layout.standarddialog_two_buttons, null);

        TextView descTextLabel = v.findViewById(R.id.desc);
        TextView titelLabel = v.findViewById(androidx.media.R.id.title);

        Button button1 = v.findViewById(R.id.button1);
        Button button2 = v.findViewById(R.id.button2);

        // title
        titelLabel.setText(titelText);
        // titelText and descText must be non-null because trim is called on them; text made only
        // of spaces, such as "  ", counts as empty, and the label becomes GONE so it takes no
        // space.
        if (titelText.trim().isEmpty()) {
            titelLabel.setVisibility(View.GONE);
        }

        // desc
        descTextLabel.setText(descText);
        if (descText.trim().isEmpty()) {
            descTextLabel.setVisibility(View.GONE);
        }

        // Only the description is realigned; the title keeps the gravity from the layout.
        if (alignTextLeft){
            descTextLabel.setGravity(Gravity.LEFT);
        }

        // Button
        button1.setText(button1Text);
        button2.setText(button2Text);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View b) {
                if (button1OnClick != null){
                    button1OnClick.onClick(b);
                }
                // The caller's listener runs before dismiss, so it still sees the dialog open and
                // never has to close it itself. The field is already set when a click arrives,
                // because show only happens after create.
                dialog.dismiss();
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View b) {
                if (button2OnClick != null){
                    button2OnClick.onClick(b);
                }
                dialog.dismiss();
            }
        });


        builder.setView(v);

        // create and show the dialog
        dialog = builder.create();
        a_2.a(0, dialog.getWindow());

        // With fadeInAnim true, the default, the window uses the SlidingDialogAnimation style;
        // passing false to set_AnimFadeIn keeps the platform's default window animation.
        if (dialog.getWindow() != null && fadeInAnim) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
        }

        // show throws BadTokenException when the context's window token is no longer valid, for
        // example after its activity has finished; the error is only logged, and the dialog is not
        // shown.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Log.v("DraugasD", "Dialog show error");
        }
    }

    /**
     * Takes effect only if called before createAndShow.
     */
    public void setAlignTextLeft(boolean alignTextLeft) {
        this.alignTextLeft = alignTextLeft;
    }

    public void set_AnimFadeIn(boolean fadeInNotSlide) {
        this.fadeInAnim = fadeInNotSlide;
    }
}
