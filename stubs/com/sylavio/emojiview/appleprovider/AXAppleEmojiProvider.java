package com.sylavio.emojiview.appleprovider;

import android.content.Context;

import com.sylavio.emojiview.emoji.AXEmojiCategory;
import com.sylavio.emojiview.emoji.AXEmojiProvider;
import com.sylavio.emojiview.emoji.Emoji;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the emoji library's Apple emoji provider (the library and its Apple images are not
 * served here): it offers the standard Unicode emojis of a few blocks, drawn by the system's emoji
 * font; the hand gestures come with their five skin-tone variants.
 */
public class AXAppleEmojiProvider implements AXEmojiProvider {

    private static final String[] SKIN_TONES = {"\uD83C\uDFFB", "\uD83C\uDFFC", "\uD83C\uDFFD", "\uD83C\uDFFE", "\uD83C\uDFFF"};

    private final AXEmojiCategory[] categories;

    public AXAppleEmojiProvider(Context context) {
        categories = new AXEmojiCategory[]{
                category("Smileys", range(0x1F600, 0x1F64F, false)),
                category("Gestures", range(0x1F44A, 0x1F450, true)),
                category("Animals", range(0x1F400, 0x1F43F, false)),
                category("Food", range(0x1F345, 0x1F37F, false)),
                category("Travel", range(0x1F680, 0x1F6C5, false)),
        };
    }

    @Override
    public AXEmojiCategory[] getCategories() {
        return categories.clone();
    }

    private static Emoji[] range(int first, int last, boolean skinTones) {
        List<Emoji> emojis = new ArrayList<>();
        for (int codePoint = first; codePoint <= last; codePoint++) {
            String text = new String(Character.toChars(codePoint));
            emojis.add(skinTones ? new Emoji(text, SKIN_TONES) : new Emoji(text));
        }
        return emojis.toArray(new Emoji[0]);
    }

    private static AXEmojiCategory category(String title, Emoji[] emojis) {
        return new AXEmojiCategory() {
            @Override
            public Emoji[] getEmojis() {
                return emojis.clone();
            }

            @Override
            public String getTitle() {
                return title;
            }
        };
    }
}
