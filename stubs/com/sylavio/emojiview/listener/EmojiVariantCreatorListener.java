package com.sylavio.emojiview.listener;

import android.view.View;

import com.sylavio.emojiview.variant.AXEmojiVariantPopup;

/**
 * Stand-in for the emoji library's variant popup factory (the library is not served here).
 */
public interface EmojiVariantCreatorListener {
    AXEmojiVariantPopup create(View rootView, OnEmojiActions listener);
}
