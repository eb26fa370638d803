/*
 * Fills the global chat description view with the given text plus a message-count line read from
 * one database value. If the read is cancelled, only the plain text is shown.
 */
package app.chat2;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo_GlobalChat;
import com.evrovan.media.odomamedia.Profile.ProfileFragment;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class GlobalChatMessageCountListener implements ValueEventListener {
    public final ActivityGroupInfo_GlobalChat chat;
    public final String text;

    public GlobalChatMessageCountListener(ActivityGroupInfo_GlobalChat chat, String text) {
        this.chat = chat;
        this.text = text;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if (chat == null) return;
        // A missing value counts as 0, so the count line still appears, showing zero.
        long mc_global_chat = 0;
        if (snapshot.exists()) {
            mc_global_chat = (Long) snapshot.getValue();
        }
        // The built string ends with the localized MessageCount label, ": " and the count as
        // formatted by ProfileFragment.PrepareNumberOnlyCommas.
        String newText = android.support.v4.media.c_2.a(androidx.constraintlayout.motion.widget.a_2.a(new StringBuilder(), text,
                "\n\n")).append(chat.getString(R.string.MessageCount)).append(": ")
                .append(ProfileFragment.PrepareNumberOnlyCommas(mc_global_chat)).toString();
        chat.binding.desc.setText(newText);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        chat.binding.desc.setText(text);
    }
}
