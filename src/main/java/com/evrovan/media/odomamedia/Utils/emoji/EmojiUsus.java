package com.evrovan.media.odomamedia.Utils.emoji;

import android.app.Activity;
import android.view.View;

import com.sylavio.emojiview.view.AXEmojiEditText;
import com.sylavio.emojiview.view.AXEmojiPopupLayout;

/**
 * The chat's emoji keyboard: the popup layout above the message input holds the emoji page, which
 * types into the focused input; the emoji button shows or hides it.
 */
public class EmojiUsus {

    public static void initEmojiStuff(Activity activity, View emojiButton, AXEmojiEditText messageInput, final AXEmojiPopupLayout emojiPopup) {
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageInput.requestFocus();
                emojiPopup.toggle();
            }
        });
    }
}
