package com.evrovan.media.odomamedia.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * "Please wait" dialog shown while the app works (uploads, loading, clearing the cache): the
 * DialogWarteAbbrechbar layout without its close button, and by default not cancellable with back
 * or an outside touch, so the caller dismisses it when the work is done. Its text can change
 * while it shows (e.g. upload progress).
 */
public class DialogWarte extends DialogWarteAbbrechbar {

    private String message;

    public DialogWarte(Context context) {
        super(context, false);
    }

    public DialogWarte(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    public DialogWarte(Context context, String titelText) {
        super(context, titelText, false);
    }

    @Override
    public void createAndShow() {
        super.createAndShow();
        // The views exist once the dialog is shown; a dialog that could not be shown has none.
        View button = dialog.findViewById(R.id.button);
        if (button != null) button.setVisibility(View.GONE);
        if (message != null) showMessage();
    }

    public void setMessage(String message) {
        this.message = message;
        if (dialog != null) showMessage();
    }

    private void showMessage() {
        TextView titelLabel = dialog.findViewById(androidx.media.R.id.title);
        if (titelLabel == null) return;
        titelLabel.setText(message);
        titelLabel.setVisibility(message.trim().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
