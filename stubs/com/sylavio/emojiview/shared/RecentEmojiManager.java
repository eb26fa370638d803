package com.sylavio.emojiview.shared;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylavio.emojiview.emoji.Emoji;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the emoji library's recent emojis (the library is not served here): the last used
 * emojis, newest first, kept in the app's preferences.
 */
public class RecentEmojiManager {

    private static final String PREFERENCES = "emoji-recent-manager";
    private static final String KEY = "recent-emojis";
    private static final String SEPARATOR = "~";
    private static final int MAX = 40;

    private final SharedPreferences preferences;
    private final List<Emoji> recent = new ArrayList<>();

    public RecentEmojiManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String saved = preferences.getString(KEY, "");
        for (String unicode : saved.split(SEPARATOR)) {
            if (!unicode.isEmpty()) {
                recent.add(new Emoji(unicode));
            }
        }
    }

    public List<Emoji> getRecentEmojis() {
        return new ArrayList<>(recent);
    }

    /** Moves the emoji to the front, drops the oldest beyond 40, and saves the list. */
    public void addEmoji(Emoji emoji) {
        recent.remove(emoji);
        recent.add(0, emoji);
        while (recent.size() > MAX) {
            recent.remove(recent.size() - 1);
        }
        StringBuilder saved = new StringBuilder();
        for (Emoji e : recent) {
            if (saved.length() > 0) saved.append(SEPARATOR);
            saved.append(e.getUnicode());
        }
        preferences.edit().putString(KEY, saved.toString()).apply();
    }
}
