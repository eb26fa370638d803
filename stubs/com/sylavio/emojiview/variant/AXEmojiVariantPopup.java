package com.sylavio.emojiview.variant;

import android.view.View;

import com.sylavio.emojiview.emoji.Emoji;
import com.sylavio.emojiview.listener.OnEmojiActions;

/**
 * Stand-in for the emoji library's variant popup (the library is not served here): shows the
 * variants of an emoji next to the emoji's view and reports the chosen one.
 */
public abstract class AXEmojiVariantPopup {

    protected final View rootView;
    protected final OnEmojiActions listener;

    public AXEmojiVariantPopup(View rootView, OnEmojiActions listener) {
        this.rootView = rootView;
        this.listener = listener;
    }

    public abstract boolean isShowing();

    public abstract void show(View clickedView, Emoji emoji, boolean fromRecent);

    public abstract void dismiss();
}
