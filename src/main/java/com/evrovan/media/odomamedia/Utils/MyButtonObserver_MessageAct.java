package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * Watches the chat input. While there is something to send (text, or a chosen image waiting in
 * MessageActivity.pendingImageUri) the send button is enabled and blue and the attach button is
 * hidden; otherwise the send button is disabled and grey and the attach button shows - the same
 * states the chat screen sets when an image is chosen or discarded.
 */
public class MyButtonObserver_MessageAct extends MyButtonObserver {

    private final View attachButton;
    private final Activity activity;

    public MyButtonObserver_MessageAct(ImageView sendButton, View attachButton, Activity activity) {
        super(sendButton);
        this.attachButton = attachButton;
        this.activity = activity;
    }

    @Override
    protected void onTextPresence(boolean hasText) {
        boolean canSend = hasText || MessageActivity.pendingImageUri != null;
        sendButton.setEnabled(canSend);
        ((ImageView) sendButton).setColorFilter(ContextCompat.getColor(activity, canSend ? R.color.sky_blue2 : R.color.hint_gray), PorterDuff.Mode.MULTIPLY);
        attachButton.setVisibility(canSend ? View.GONE : View.VISIBLE);
    }
}
