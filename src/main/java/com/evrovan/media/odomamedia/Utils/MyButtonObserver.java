package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches a message input: its send button is enabled only while the input holds more than
 * blanks. The other MyButtonObserver_* watchers change what follows from that.
 */
public class MyButtonObserver implements TextWatcher {

    protected final View sendButton;

    public MyButtonObserver(View sendButton, Activity activity) {
        this(sendButton);
    }

    protected MyButtonObserver(View sendButton) {
        this.sendButton = sendButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextPresence(s.toString().trim().length() > 0);
    }

    protected void onTextPresence(boolean hasText) {
        sendButton.setEnabled(hasText);
    }
}
