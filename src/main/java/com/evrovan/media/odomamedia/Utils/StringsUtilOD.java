package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.db.DbPaths2;

/**
 * Mentions ("@username") and links in posts, comments, bios and chat messages.
 */
public class StringsUtilOD {

    /**
     * "@" followed by username characters; an "@" inside a word (an e-mail address) is no mention.
     */
    private static final Pattern MENTION = Pattern.compile("(?<![A-Za-z0-9_.])@([A-Za-z0-9_.]+)");

    /**
     * The app's own links (OpenSocialMedia.HUB_LINK_START and the older marker); a link ends at
     * white space or at the no-break spaces that pad a chat message.
     */
    private static final Pattern HUB_LINK = Pattern.compile("(?i)(" + Pattern.quote(OpenSocialMedia.HUB_LINK_START)
            + "|" + Pattern.quote(OpenSocialMedia.HUB_LINK_START_OLD) + ")[^\\s\\u00A0]+");

    /**
     * The usernames mentioned in the text, each once, in lower case as the UsernameList stores
     * them; a dot that ends a mention ends the sentence, not the name.
     */
    public static List<String> getTags(String text) {
        List<String> usernames = new ArrayList<>();
        Matcher m = MENTION.matcher(text);
        while (m.find()) {
            String name = mentionedName(m);
            if (!name.isEmpty() && !usernames.contains(name)) usernames.add(name);
        }
        return usernames;
    }

    private static String mentionedName(Matcher m) {
        String name = m.group(1);
        while (name.endsWith(".")) name = name.substring(0, name.length() - 1);
        return name.toLowerCase();
    }

    /**
     * Makes each mention in the text view clickable: it opens that user's profile, or says that
     * the user does not exist.
     */
    public static void setTags(TextView textView, final Context context, final Activity activity) {
        SpannableString text = SpannableString.valueOf(textView.getText());
        Matcher m = MENTION.matcher(text);
        boolean found = false;
        while (m.find()) {
            final String username = mentionedName(m);
            if (username.isEmpty()) continue;
            int end = m.start() + 1 + username.length();
            text.setSpan(new PlainClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    openProfileOfUsername(username, context, activity);
                }
            }, m.start(), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        if (found) {
            textView.setText(text);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Makes web addresses and the app's own links in the text view clickable; a click goes to
     * OpenSocialMedia.openExternalLink (app links open inside the app, others after asking).
     */
    public static void setLinkclickEvent(TextView textView, final Context context, final AppCompatActivity activity) {
        SpannableString text = SpannableString.valueOf(textView.getText());
        boolean found = addLinkSpans(text, Patterns.WEB_URL.matcher(text), context, activity);
        found |= addLinkSpans(text, HUB_LINK.matcher(text), context, activity);
        if (found) {
            textView.setText(text);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private static boolean addLinkSpans(SpannableString text, Matcher m, final Context context, final AppCompatActivity activity) {
        boolean found = false;
        while (m.find()) {
            if (text.getSpans(m.start(), m.end(), ClickableSpan.class).length > 0) continue;
            final String link = m.group();
            text.setSpan(new PlainClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    OpenSocialMedia.openExternalLink(link, context, activity);
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        return found;
    }

    /** Looks the name up in UsernameList (dots stored as "@") and opens the profile. */
    private static void openProfileOfUsername(String username, final Context context, final Activity activity) {
        DbPaths2.childPath("UsernameList", username.replace(".", "@")).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (!snapshot.exists()) {
                    UtilActivity.showPlainToast(activity, context.getString(R.string.user_does_not_exist));
                    return;
                }
                Intent intent = new Intent(context, UserSearchProfileActivity.class);
                intent.putExtra("SearchedUserid", snapshot.getValue().toString());
                if (activity != null) activity.startActivity(intent);
                else context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /** A link in the text's link colour, without underline. */
    private abstract static class PlainClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }
}
