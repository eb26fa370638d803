package com.evrovan.media.odomamedia.Utils;

import android.content.Context;
import android.view.View;

/**
 * Watches the comment input: the send button is enabled only while the input holds more than
 * blanks; the optional second view (null when there is none) shows only while it is empty.
 */
public class MyButtonObserver_Comments extends MyButtonObserver {

    private final View viewWhenEmpty;

    public MyButtonObserver_Comments(View sendButton, View viewWhenEmpty, Context context) {
        super(sendButton);
        this.viewWhenEmpty = viewWhenEmpty;
    }

    @Override
    protected void onTextPresence(boolean hasText) {
        super.onTextPresence(hasText);
        if (viewWhenEmpty != null) {
            viewWhenEmpty.setVisibility(hasText ? View.GONE : View.VISIBLE);
        }
    }
}
