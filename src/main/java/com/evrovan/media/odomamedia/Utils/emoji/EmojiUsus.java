package com.evrovan.media.odomamedia.Utils.emoji;

import android.app.Activity;
import android.view.View;

import com.sylavio.emojiview.view.AXEmojiEditText;
import com.sylavio.emojiview.view.AXEmojiPopupLayout;
import com.sylavio.emojiview.view.AXEmojiView;

/**
 * The chat's emoji keyboard: an emoji page that types into the message input sits in the popup
 * layout above the input, and the emoji button shows or hides it (the popup switches with the
 * soft keyboard).
 */
public class EmojiUsus {

    public static void initEmojiStuff(Activity activity, View emojiButton, AXEmojiEditText messageInput, final AXEmojiPopupLayout emojiPopup) {
        AXEmojiView emojiView = new AXEmojiView(activity);
        emojiView.setEditText(messageInput);
        emojiPopup.initPopupView(emojiView);

        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiPopup.toggle();
            }
        });
    }
}
