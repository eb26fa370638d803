package app.chats;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Watches GlobalChat/MessageCount. Each new global message marks the global chat's row as not
 * loaded, so the adapter reads its last message again.
 */
public class GlobalChatCountListener implements ValueEventListener {
    public final ChatsFragment fragment;

    public GlobalChatCountListener(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        int newIndex = fragment.newChatIds.indexOf("GLOBAL_CHAT_ID");
        if (newIndex >= 0) fragment.newUnreadFlags.set(newIndex, false);
        int index = fragment.chatIds.indexOf("GLOBAL_CHAT_ID");
        if (index >= 0 && fragment.adapter != null) {
            fragment.unreadFlags.set(index, false);
            fragment.adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
