/*
 * Shows a modal dialog with an image, an optional title, an optional description and one button,
 * from the layout standarddialog_one_button_withimage. Constructors store the texts, the listener,
 * the drawable and the flags; nothing is built until createAndShow. That method fills the views,
 * wires the button to run the listener and dismiss, then creates and shows the dialog, keeping it
 * in a field for the click handler. set_AnimFadeIn changes the window animation only if it is
 * called before createAndShow.
 */
package com.evrovan.media.odomamedia.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.browseractions.a_2;

import com.evrovan.nnkphbs.truthsocialmedia.R;

@SuppressWarnings("ALL")
public class DialogOneButtonWithImage {

    /**
     * Set to true by each constructor; while true, the sliding animation style is applied to the
     * window.
     */
    private boolean fadeInAnim;


    private Context context;
    private String titelText, descText;
    private String button1Text;
    private View.OnClickListener button1OnClick;
    private boolean cancelable;
    /**
     * Shown as is in the image view; a null drawable leaves the image view empty and does not hide
     * it.
     */
    private Drawable imgViewRecourse;
    private AlertDialog dialog;

    /**
     * Only the third constructor sets this; the other two leave it false, so the description keeps
     * the alignment from the layout.
     */
    private boolean textAlignLeft;

    /**
     * cancelable defaults to true here, so the back key can close the dialog without the listener
     * being called.
     */
    public DialogOneButtonWithImage(Context context, String titelText, String descText, String button1Text, View.OnClickListener button1OnClick, Drawable imgViewRecourse) {


        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button1OnClick = button1OnClick;
        this.imgViewRecourse = imgViewRecourse;
        this.cancelable = true;

        this.fadeInAnim = true;
    }

    public DialogOneButtonWithImage(Context context, String titelText, String descText, String button1Text,
                                    View.OnClickListener button1OnClick, Drawable imgViewRecourse, boolean cancelable) {


        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button1OnClick = button1OnClick;
        this.cancelable = cancelable;
        this.imgViewRecourse = imgViewRecourse;


        this.fadeInAnim = true;
    }

    /**
     * With textAlignLeft true, the description is aligned to the start of the text, which is the
     * left side in left-to-right languages and the right side in right-to-left ones.
     */
    public DialogOneButtonWithImage(Context context, String titelText, String descText, String button1Text,
                                    View.OnClickListener button1OnClick, Drawable imgViewRecourse, boolean cancelable, boolean textAlignLeft) {


        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button1OnClick = button1OnClick;
        this.cancelable = cancelable;
        this.imgViewRecourse = imgViewRecourse;

        this.textAlignLeft = textAlignLeft;

        this.fadeInAnim = true;
    }

    public void createAndShow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //create a dailog
        builder.setCancelable(cancelable);  //whether the dialog can be cancelled
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.standarddialog_one_button_withimage, null);
        TextView descTV = dialogLayout.findViewById(R.id.desc);

        TextView titelTV = dialogLayout.findViewById(R.id.title);

        Button btn1 = dialogLayout.findViewById(R.id.button1);

        ImageView imgView = dialogLayout.findViewById(R.id.imgView);
        // Set before the texts; the image is always visible, while title and description can be
        // hidden below.
        imgView.setImageDrawable(imgViewRecourse);

        titelTV.setText(titelText);
        // Blank title and description are hidden with GONE, so the dialog can show just the image
        // and the button; null values throw at trim().
        if (titelText.trim().isEmpty()) titelTV.setVisibility(View.GONE);

        descTV.setText(descText);
        if (descText.trim().isEmpty()) descTV.setVisibility(View.GONE);

        if(this.textAlignLeft) {
            // TEXT_ALIGNMENT_TEXT_START follows the text direction rather than fixed left.
            descTV.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }

        btn1.setText(button1Text);


        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; then the button just dismisses. Otherwise the
                // listener runs first while the dialog is still showing.
                if (button1OnClick != null) button1OnClick.onClick(v);
                dialog.dismiss();
            }
        });

        builder.setView(dialogLayout);

        // Built after setView so the layout is part of the dialog.
        dialog = builder.create();
        a_2.a(0, dialog.getWindow());

        // Guarded because getWindow() can be null; set before show() so the entry animation is
        // used.
        if(dialog.getWindow() != null && fadeInAnim) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
        }


        // If the context can no longer show windows, show() throws BadTokenException, which is
        // only logged; nothing reports the failure to the caller.
        try{
            dialog.show();
        } catch(WindowManager.BadTokenException e) {
            Log.v("DraugasD", "Dialog show error");
        }

    }

    /**
     * Read only inside createAndShow, so it must be set beforehand.
     */
    public void set_AnimFadeIn(boolean fadeInAnim) { this.fadeInAnim = fadeInAnim; }

}
