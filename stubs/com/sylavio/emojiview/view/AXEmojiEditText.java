package com.sylavio.emojiview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for the emoji library's edit text (the library is not served here): a plain EditText;
 * emojis are shown by the system's emoji font.
 */
public class AXEmojiEditText extends AppCompatEditText {

    public AXEmojiEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
