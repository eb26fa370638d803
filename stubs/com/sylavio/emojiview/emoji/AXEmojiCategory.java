package com.sylavio.emojiview.emoji;

/**
 * Stand-in for the emoji library's category (the library is not served here): a titled group of
 * emojis.
 */
public interface AXEmojiCategory {
    Emoji[] getEmojis();

    String getTitle();
}
