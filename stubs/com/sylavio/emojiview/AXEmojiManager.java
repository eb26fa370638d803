package com.sylavio.emojiview;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import com.sylavio.emojiview.emoji.AXEmojiProvider;
import com.sylavio.emojiview.emoji.Emoji;
import com.sylavio.emojiview.listener.EditTextInputListener;
import com.sylavio.emojiview.listener.EmojiVariantCreatorListener;
import com.sylavio.emojiview.shared.RecentEmojiManager;
import com.sylavio.emojiview.variant.AXSimpleEmojiVariantPopup;

/**
 * Stand-in for the emoji library's manager (the library is not served here): install sets the
 * provider of emojis once for the app; the emoji panel takes from it the emojis, the recent list,
 * the variant popup and the way an emoji goes into the edit text.
 */
public final class AXEmojiManager {

    private static AXEmojiManager instance;

    private final AXEmojiProvider provider;
    private final RecentEmojiManager recentEmoji;
    private final EmojiVariantCreatorListener variantCreator = AXSimpleEmojiVariantPopup::new;
    private final EditTextInputListener inputListener = AXEmojiManager::insert;

    private AXEmojiManager(Context context, AXEmojiProvider provider) {
        this.provider = provider;
        this.recentEmoji = new RecentEmojiManager(context);
    }

    public static void install(Context context, AXEmojiProvider provider) {
        instance = new AXEmojiManager(context, provider);
    }

    public static boolean isInstalled() {
        return instance != null;
    }

    public static AXEmojiManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AXEmojiManager.install() was not called");
        }
        return instance;
    }

    public AXEmojiProvider getEmojiProvider() {
        return provider;
    }

    public RecentEmojiManager getRecentEmoji() {
        return recentEmoji;
    }

    public EmojiVariantCreatorListener getEmojiVariantCreatorListener() {
        return variantCreator;
    }

    public EditTextInputListener getEditTextInputListener() {
        return inputListener;
    }

    /** Replaces the edit text's selection with the emoji, or adds it at the end when there is none. */
    private static void insert(EditText editText, Emoji emoji) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            text.append(emoji.getUnicode());
        } else {
            text.replace(Math.min(start, end), Math.max(start, end), emoji.getUnicode());
        }
    }
}
