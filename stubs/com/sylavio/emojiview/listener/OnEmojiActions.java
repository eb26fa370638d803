package com.sylavio.emojiview.listener;

import android.view.View;

import com.sylavio.emojiview.emoji.Emoji;

/**
 * Stand-in for the emoji library's emoji actions (the library is not served here): a tap or a long
 * press on an emoji of the panel, of the recent row or of a variant popup.
 */
public interface OnEmojiActions {
    void onClick(View view, Emoji emoji, boolean fromRecent, boolean fromVariant);

    boolean onLongClick(View view, Emoji emoji, boolean fromRecent, boolean fromVariant);
}
