/*
 * Shows a database value's text form in a text view; the snapshot must hold a non-null value.
 */
package app.chat4;

import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;

public final class SnapshotTextBinder {

    public static void bindText(DataSnapshot dataSnapshot, TextView chat_users_online_tv) {
        String text = dataSnapshot.getValue().toString();
        chat_users_online_tv.setText(text);
    }
}
