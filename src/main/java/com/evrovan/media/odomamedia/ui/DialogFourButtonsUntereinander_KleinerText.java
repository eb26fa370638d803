/*
 * Builds and shows a modal dialog with an optional title, an optional description and four
 * buttons, the same way as DialogFourButtonsUntereinander. The only difference is the layout: it
 * inflates standarddialog_four_buttons_untereinander_textklein. That layout must therefore supply
 * the ids title, desc and button1 to button4. Constructors store state, createAndShow inflates the
 * layout, wires the buttons, creates and shows the dialog, and keeps it in a field for the click
 * handlers. Call set_AnimFadeIn before createAndShow if it should take effect.
 */
package com.evrovan.media.odomamedia.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.browser.browseractions.a_2;

import com.evrovan.nnkphbs.truthsocialmedia.R;

@SuppressWarnings("ALL")
public class DialogFourButtonsUntereinander_KleinerText {

    /**
     * Defaults to true from either constructor; while true, createAndShow sets the sliding window
     * animation style.
     */
    private boolean fadeInAnim;


    private Context context;
    private String titelText, descText;
    private String button1Text, button2Text, button3Text, button4Text;
    private View.OnClickListener button1OnClick, button2OnClick, button3OnClick, button4OnClick;
    private boolean cancelable;

    /**
     * Holds the dialog from the latest createAndShow; the button handlers read it at click time to
     * dismiss.
     */
    private AlertDialog dialog;

    /**
     * Fixes cancelable to true, so pressing back closes the dialog without any button listener
     * being called.
     */
    public DialogFourButtonsUntereinander_KleinerText(Context context, String titelText, String descText, String button1Text, String button2Text,
                                                      String button3Text, String button4Text, View.OnClickListener button1OnClick,
                                                      View.OnClickListener button2OnClick, View.OnClickListener button3OnClick,
                                                      View.OnClickListener button4OnClick) {


        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button2Text = button2Text;
        this.button3Text = button3Text;
        this.button4Text = button4Text;
        this.button1OnClick = button1OnClick;
        this.button2OnClick = button2OnClick;
        this.button3OnClick = button3OnClick;
        this.button4OnClick = button4OnClick;
        this.cancelable = true;
        this.fadeInAnim = true;
    }

    /**
     * Lets the caller choose cancelable; passing false means the back key cannot close the dialog,
     * leaving only the buttons.
     */
    public DialogFourButtonsUntereinander_KleinerText(Context context, String titelText, String descText, String button1Text, String button2Text,
                                                      String button3Text, String button4Text, View.OnClickListener button1OnClick,
                                                      View.OnClickListener button2OnClick, View.OnClickListener button3OnClick,
                                                      View.OnClickListener button4OnClick, boolean cancelable) {


        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button2Text = button2Text;
        this.button3Text = button3Text;
        this.button4Text = button4Text;
        this.button1OnClick = button1OnClick;
        this.button2OnClick = button2OnClick;
        this.button3OnClick = button3OnClick;
        this.button4OnClick = button4OnClick;
        this.cancelable = cancelable;
        this.fadeInAnim = true;
    }

    public void createAndShow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //create a dailog
        builder.setCancelable(cancelable);  //whether the dialog can be cancelled
        // This layout resource is what sets this class apart; findViewById would return null for
        // any id it lacks, and the setText calls below would then throw.
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.standarddialog_four_buttons_untereinander_textklein, null);
        TextView descTV = dialogLayout.findViewById(R.id.desc);

        TextView titelTV = dialogLayout.findViewById(R.id.title);


        // Ids map in order: button1 gets button1Text and button1OnClick, through button4 with
        // button4Text and button4OnClick, whatever the local variable names say.
        Button backBtn = dialogLayout.findViewById(R.id.button1);
        Button deleteBtn = dialogLayout.findViewById(R.id.button2);
        Button cancelBtn = dialogLayout.findViewById(R.id.button3);

        Button editBtn = dialogLayout.findViewById(R.id.button4);

        titelTV.setText(titelText);
        // A whitespace-only title such as "  " trims to empty, so the TextView is hidden with
        // GONE; a null title throws NullPointerException here.
        if (titelText.trim().isEmpty()) titelTV.setVisibility(View.GONE);

        descTV.setText(descText);
        // Same rule for the description: blank hides it, null throws.
        if (descText.trim().isEmpty()) descTV.setVisibility(View.GONE);

        backBtn.setText(button1Text);
        deleteBtn.setText(button2Text);
        cancelBtn.setText(button3Text);
        editBtn.setText(button4Text);


        // Listener first, dismiss second, so the listener runs while the dialog is still on
        // screen; a null listener throws here before dismiss is reached.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button1OnClick.onClick(v);
                dialog.dismiss();
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button2OnClick.onClick(v);
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button3OnClick.onClick(v);
                dialog.dismiss();
            }
        });

        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button4OnClick.onClick(v);
                dialog.dismiss();
            }
        });

        builder.setView(dialogLayout);

        // Must follow setView, otherwise the created dialog would not contain the layout.
        dialog = builder.create();
        a_2.a(0, dialog.getWindow());

        // Only applied when a window exists and fadeInAnim is on; it is written before show() so
        // the first appearance uses it.
        if(dialog.getWindow() != null && fadeInAnim) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
        }


        // A BadTokenException, thrown when the context can no longer host a window, is caught and
        // logged, so the dialog silently fails to appear.
        try{
            dialog.show();
        } catch(WindowManager.BadTokenException e) {
            Log.v("DraugasD", "Dialog show error");
        }

    }

    /**
     * Must be called before createAndShow; the flag is only read while the dialog is being built.
     */
    public void set_AnimFadeIn(boolean fadeInAnim) { this.fadeInAnim = fadeInAnim; }

}
