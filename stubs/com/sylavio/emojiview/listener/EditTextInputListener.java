package com.sylavio.emojiview.listener;

import android.widget.EditText;

import com.sylavio.emojiview.emoji.Emoji;

/**
 * Stand-in for the emoji library's text input hook (the library is not served here): puts a
 * chosen emoji into the edit text.
 */
public interface EditTextInputListener {
    void input(EditText editText, Emoji emoji);
}
