/*
 * Builds and shows a modal dialog from the layout standarddialog_four_buttons_untereinander, with
 * an optional title, an optional description and four buttons. A constructor only stores texts,
 * listeners and flags; nothing is inflated until createAndShow runs. createAndShow fills the views
 * and wires each button to run its listener and then dismiss the dialog. The dialog it creates is
 * kept in a field so those click handlers, which run later, can reach it. set_AnimFadeIn only
 * matters if it is called before createAndShow.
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
public class DialogFourButtonsUntereinander {

    /**
     * Both constructors set this to true, so unless it is switched off, createAndShow gives the
     * window R.style.SlidingDialogAnimation.
     */
    private boolean fadeInAnim;


    private Context context;
    private String titelText, descText;
    private String button1Text, button2Text, button3Text, button4Text;
    private View.OnClickListener button1OnClick, button2OnClick, button3OnClick, button4OnClick;
    private boolean cancelable;

    /**
     * Assigned in createAndShow after the click handlers are attached but before show(), so by the
     * time a button can be clicked the handlers find it set.
     */
    private AlertDialog dialog;

    /**
     * Cancelable is fixed to true here, so the back key can close the dialog without any of the
     * four listeners running.
     */
    public DialogFourButtonsUntereinander(Context context, String titelText, String descText, String button1Text, String button2Text,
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
     * Same as the constructor above, except the caller picks cancelable; with false the back key
     * no longer closes the dialog and the user has to press one of the buttons.
     */
    public DialogFourButtonsUntereinander(Context context, String titelText, String descText, String button1Text, String button2Text,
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
        // Inflated with no parent because the view is handed to the builder further down, which
        // attaches it to the dialog.
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.standarddialog_four_buttons_untereinander, null);
        TextView descTV = dialogLayout.findViewById(R.id.desc);

        TextView titelTV = dialogLayout.findViewById(R.id.title);


        // The local names do not follow positions; only the ids count, so button1 to button4 take
        // button1Text to button4Text and the matching listeners in that order.
        Button backBtn = dialogLayout.findViewById(R.id.button1);
        Button deleteBtn = dialogLayout.findViewById(R.id.button2);
        Button cancelBtn = dialogLayout.findViewById(R.id.button3);

        Button editBtn = dialogLayout.findViewById(R.id.button4);

        titelTV.setText(titelText);
        // titelText and descText must be non-null because trim() is called on them; a blank value
        // such as "   " trims to "" and the view is set to GONE so it leaves no gap.
        if (titelText.trim().isEmpty()) titelTV.setVisibility(View.GONE);

        descTV.setText(descText);
        if (descText.trim().isEmpty()) descTV.setVisibility(View.GONE);

        backBtn.setText(button1Text);
        deleteBtn.setText(button2Text);
        cancelBtn.setText(button3Text);
        editBtn.setText(button4Text);


        // Each handler calls the caller's listener first and then dismisses; there is no null
        // check, so all four listeners must be non-null or a click throws NullPointerException and
        // the dialog stays open.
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

        // create() comes after setView so the built dialog holds the inflated layout; getWindow()
        // may return null, which the check below guards.
        dialog = builder.create();
        a_2.a(0, dialog.getWindow());

        // Set on the window attributes before show() so the animation applies when the window
        // first appears.
        if(dialog.getWindow() != null && fadeInAnim) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
        }


        // show() throws BadTokenException when the context's window token is no longer valid, for
        // example an Activity that is finishing; the error is only logged, and the caller gets no
        // sign that nothing was shown.
        try{
            dialog.show();
        } catch(WindowManager.BadTokenException e) {
            Log.v("DraugasD", "Dialog show error");
        }

    }

    /**
     * Has no effect on a dialog that is already shown; it only changes what the next createAndShow
     * call does.
     */
    public void set_AnimFadeIn(boolean fadeInAnim) { this.fadeInAnim = fadeInAnim; }

}
