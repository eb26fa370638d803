/*
 * Shows a modal dialog with an optional title, an optional description and one button, from the
 * layout standarddialog_one_button. Constructors store the texts, the listener, the cancelable
 * flag and an optional title text size; createAndShow builds the view and the dialog from them.
 * Pressing the button runs the listener if there is one and then dismisses the dialog. The created
 * dialog is kept in a field so the click handler can dismiss it later.
 */
package com.evrovan.media.odomamedia.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.browser.browseractions.a_2;

import com.evrovan.nnkphbs.truthsocialmedia.R;

@SuppressWarnings("ALL")
public class DialogOneButton {

    /**
     * Starts as true; while true, createAndShow gives the window the sliding animation style.
     */
    private boolean fadeInAnim;
    private Context context;
    private String titelText, descText;
    private String button1Text;
    private View.OnClickListener button1OnClick;
    private boolean cancelable;

    private AlertDialog dialog;

    // > -1 if want to change
    private int titelTextDp;

    /**
     * cancelable is true, so the back key can close the dialog without the listener running.
     */
    public DialogOneButton(Context context, String titelText, String descText, String button1Text, View.OnClickListener button1OnClick) {

        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button1OnClick = button1OnClick;
        this.cancelable = true;
        this.titelTextDp = -1;
        this.fadeInAnim = true;
    }

    public DialogOneButton(Context context, String titelText, String descText, String button1Text, View.OnClickListener button1OnClick, boolean cancelable) {

        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button1OnClick = button1OnClick;
        this.cancelable = cancelable;
        this.titelTextDp = -1;
        this.fadeInAnim = true;
    }

    /**
     * The only constructor that sets a title size; for example 20 makes the title 20 sp, while -1
     * keeps the size from the layout.
     */
    public DialogOneButton(Context context, String titelText, String descText, String button1Text,
                           View.OnClickListener button1OnClick, boolean cancelable, int titelTextDp) {

        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button1OnClick = button1OnClick;
        this.cancelable = cancelable;
        this.titelTextDp = titelTextDp;
        this.fadeInAnim = true;
    }


    public void createAndShow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //create a dailog
        builder.setCancelable(cancelable);  //whether the dialog can be cancelled
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.standarddialog_one_button, null);
        TextView descTV = dialogLayout.findViewById(R.id.desc);

        TextView titelTV = dialogLayout.findViewById(R.id.title);

        Button btn1 = dialogLayout.findViewById(R.id.button1);


        // Applied in sp units, so the size follows the user's font scale.
        if(titelTextDp != -1) titelTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, titelTextDp);

        titelTV.setText(titelText);
        // A null title throws here; a blank one such as " " is hidden with GONE.
        if (titelText.trim().isEmpty()) titelTV.setVisibility(View.GONE);

        descTV.setText(descText);
        if (descText.trim().isEmpty()) descTV.setVisibility(View.GONE);

        btn1.setText(button1Text);


        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; then the button only closes the dialog. The listener
                // runs before dismiss.
                if (button1OnClick != null) button1OnClick.onClick(v);
                dialog.dismiss();
            }
        });

        builder.setView(dialogLayout);

        // create() must follow setView so the dialog contains the layout; the window can be null,
        // hence the guard below.
        dialog = builder.create();
        a_2.a(0, dialog.getWindow());

        if(dialog.getWindow() != null && fadeInAnim) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
        }


        // BadTokenException, thrown when the context's window is gone, is only logged, so the
        // caller is not told the dialog never appeared.
        try{
            dialog.show();
        } catch(WindowManager.BadTokenException e) {
            Log.v("DraugasD", "Dialog show error");
        }

    }

    /**
     * Takes effect only on the next createAndShow call.
     */
    public void set_AnimFadeIn(boolean fadeInAnim) { this.fadeInAnim = fadeInAnim; }

}
