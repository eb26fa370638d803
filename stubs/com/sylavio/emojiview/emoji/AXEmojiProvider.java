package com.sylavio.emojiview.emoji;

/**
 * Stand-in for the emoji library's provider (the library is not served here): the categories of
 * emojis that the emoji panel offers.
 */
public interface AXEmojiProvider {
    AXEmojiCategory[] getCategories();
}
