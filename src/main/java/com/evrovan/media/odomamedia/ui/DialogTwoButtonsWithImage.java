/*
 * Builds and shows an AlertDialog with an image, title, description and two buttons from a custom
 * layout. The constructors only store their values, so setExtraLargeImage has to be called before
 * createAndShow. createAndShow inflates the layout, applies the values, creates the dialog, sets
 * its window animation and then shows it. The dialog field is filled there, and the button
 * handlers read it when tapped.
 */
package com.evrovan.media.odomamedia.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.browseractions.a_2;

import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * DialogTwoButtons with an image above the title (as DialogOneButtonWithImage): e.g. the NSFW
 * warning before joining a group, or the update rocket. Each button runs its listener (null:
 * none) and then closes the dialog. Blank title or description texts are hidden.
 */
public class DialogTwoButtonsWithImage {

    private Context context;
    private String titelText, descText;
    private String button1Text, button2Text;
    private View.OnClickListener button1OnClick, button2OnClick;
    private Drawable image;
    private boolean cancelable;
    private boolean extraLargeImage;

    /**
     * Null until createAndShow runs; each call replaces it with a new dialog.
     */
    private AlertDialog dialog;

    public DialogTwoButtonsWithImage(Context context, String titelText, String descText, String button1Text, String button2Text,
                                     View.OnClickListener button1OnClick, View.OnClickListener button2OnClick, Drawable image) {
        // The shorter constructor makes the dialog cancellable.
        this(context, titelText, descText, button1Text, button2Text, button1OnClick, button2OnClick, image, true);
    }

    public DialogTwoButtonsWithImage(Context context, String titelText, String descText, String button1Text, String button2Text,
                                     View.OnClickListener button1OnClick, View.OnClickListener button2OnClick, Drawable image, boolean cancelable) {
        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button2Text = button2Text;
        this.button1OnClick = button1OnClick;
        this.button2OnClick = button2OnClick;
        this.image = image;
        this.cancelable = cancelable;
    }

    /** Shows the image at twice the normal size. */
    public void setExtraLargeImage(boolean extraLargeImage) {
        this.extraLargeImage = extraLargeImage;
    }

    public void createAndShow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);

        View v = LayoutInflater.from(context).inflate(R.layout.standarddialog_two_buttons_withimage, null);
        ImageView imgView = v.findViewById(R.id.imgView);
        TextView titelLabel = v.findViewById(R.id.title);
        TextView descLabel = v.findViewById(R.id.desc);
        Button button1 = v.findViewById(R.id.button1);
        Button button2 = v.findViewById(R.id.button2);

        imgView.setImageDrawable(image);
        // The size is converted from dp to pixels: on a screen with density 2.0, 160 dp becomes
        // 320 px, and the cast drops any fraction. Width and height are both set, so the image box
        // is square.
        if (extraLargeImage) {
            ViewGroup.LayoutParams params = imgView.getLayoutParams();
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, context.getResources().getDisplayMetrics());
            params.width = size;
            params.height = size;
            imgView.setLayoutParams(params);
        }

        titelLabel.setText(titelText);
        // The title and description must not be null, because trim is called on them. Text made
        // only of spaces hides its label as well.
        if (titelText.trim().isEmpty()) titelLabel.setVisibility(View.GONE);
        descLabel.setText(descText);
        if (descText.trim().isEmpty()) descLabel.setVisibility(View.GONE);

        button1.setText(button1Text);
        button2.setText(button2Text);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View b) {
                // The listener runs first and the dialog closes after it; with a null listener the
                // dialog just closes.
                if (button1OnClick != null) button1OnClick.onClick(b);
                dialog.dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View b) {
                if (button2OnClick != null) button2OnClick.onClick(b);
                dialog.dismiss();
            }
        });

        builder.setView(v);
        // The dialog is assigned before it is shown, so it is already set by the time any button
        // can be tapped.
        dialog = builder.create();
        a_2.a(0, dialog.getWindow());
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
        }

        // BadTokenException means the context's window can no longer host a dialog, for example
        // after its activity has finished. It is only logged, and nothing is shown.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Log.v("DraugasD", "Dialog show error");
        }
    }
}
