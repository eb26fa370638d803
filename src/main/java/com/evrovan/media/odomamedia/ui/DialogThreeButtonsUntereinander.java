/*
 * Shows a modal dialog with an optional title, an optional description and three buttons, from the
 * layout standarddialog_three_buttons_untereinander. Constructors store texts, listeners and
 * flags; setAlignTextLeft and set_AnimFadeIn adjust two more flags and must come before
 * createAndShow. createAndShow inflates the layout, fills and wires the views, then creates and
 * shows the dialog. The dialog is kept in a field so the click handlers can dismiss it after
 * running the caller's listener.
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

@SuppressWarnings("ALL")
public class DialogThreeButtonsUntereinander {

    /**
     * True after either constructor; while true, createAndShow sets the sliding animation style on
     * the window.
     */
    private boolean fadeInAnim;


    private Context context;
    private String titelText, descText;
    private String button1Text, button2Text, button3Text;
    private View.OnClickListener button1OnClick, button2OnClick, button3OnClick;
    private boolean cancelable;

    /**
     * Set by createAndShow before show(), so the button handlers find the current dialog when a
     * click arrives.
     */
    private AlertDialog dialog;

    /**
     * No constructor sets this, so it stays false unless setAlignTextLeft is called before
     * createAndShow.
     */
    private boolean alignTextLeft;

    /**
     * cancelable is fixed to true, so the back key can close the dialog without any listener
     * running.
     */
    public DialogThreeButtonsUntereinander(Context context, String titelText, String descText, String button1Text, String button2Text,
                                           String button3Text, View.OnClickListener button1OnClick,
                                           View.OnClickListener button2OnClick, View.OnClickListener button3OnClick ) {


        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button2Text = button2Text;
        this.button3Text = button3Text;
        this.button1OnClick = button1OnClick;
        this.button2OnClick = button2OnClick;
        this.button3OnClick = button3OnClick;
        this.cancelable = true;
        this.fadeInAnim = true;
    }

    /**
     * The caller chooses cancelable; with false, only the three buttons close the dialog from the
     * user's side.
     */
    public DialogThreeButtonsUntereinander(Context context, String titelText, String descText, String button1Text, String button2Text,
                                           String button3Text,  View.OnClickListener button1OnClick,
                                           View.OnClickListener button2OnClick, View.OnClickListener button3OnClick, boolean cancelable) {


        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button2Text = button2Text;
        this.button3Text = button3Text;
        this.button1OnClick = button1OnClick;
        this.button2OnClick = button2OnClick;
        this.button3OnClick = button3OnClick;
        this.cancelable = cancelable;
        this.fadeInAnim = true;
    }

    public void createAndShow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //create a dailog
        builder.setCancelable(cancelable);  //whether the dialog can be cancelled
        // Inflated without a parent because it is passed to the builder as the dialog's view.
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.standarddialog_three_buttons_untereinander, null);
        TextView descTV = dialogLayout.findViewById(R.id.desc);

        TextView titelTV = dialogLayout.findViewById(R.id.title);


        // Ids button1 to button3 pair with button1Text to button3Text and button1OnClick to
        // button3OnClick in that order.
        Button btn1 = dialogLayout.findViewById(R.id.button1);
        Button btn2 = dialogLayout.findViewById(R.id.button2);
        Button btn3 = dialogLayout.findViewById(R.id.button3);


        titelTV.setText(titelText);
        // Null text throws at trim(); blank text such as "  " is hidden with GONE so it takes no
        // space.
        if (titelText.trim().isEmpty()) titelTV.setVisibility(View.GONE);

        descTV.setText(descText);
        if (descText.trim().isEmpty()) descTV.setVisibility(View.GONE);

        if(this.alignTextLeft) {
            // Gravity.LEFT is an absolute left, so it stays on the left even in right-to-left
            // layouts; when the flag is false the gravity from the layout is kept.
            descTV.setGravity(Gravity.LEFT);
        }

        btn1.setText(button1Text);
        btn2.setText(button2Text);
        btn3.setText(button3Text);



        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any listener may be null, in which case its button only dismisses; a listener
                // that is set runs before the dismiss, while the dialog is still showing.
                if (button1OnClick != null) button1OnClick.onClick(v);
                dialog.dismiss();
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (button2OnClick != null) button2OnClick.onClick(v);
                dialog.dismiss();
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (button3OnClick != null) button3OnClick.onClick(v);
                dialog.dismiss();
            }
        });



        builder.setView(dialogLayout);

        // create() follows setView so the layout ends up in the dialog.
        dialog = builder.create();
        a_2.a(0, dialog.getWindow());

        // The window can be null, so it is checked; the animation is set before show() so the
        // first appearance uses it.
        if(dialog.getWindow() != null && fadeInAnim) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
        }


        // BadTokenException, thrown when the context no longer has a valid window, is logged and
        // swallowed, so the dialog may silently not appear.
        try{
            dialog.show();
        } catch(WindowManager.BadTokenException e) {
            Log.v("DraugasD", "Dialog show error");
        }

    }

    /**
     * Has effect only if called before createAndShow, which reads the flag once while filling the
     * views.
     */
    public void setAlignTextLeft(boolean alignTextLeft) {this.alignTextLeft = alignTextLeft;}

    public void set_AnimFadeIn(boolean fadeInAnim) { this.fadeInAnim = fadeInAnim; }

}
