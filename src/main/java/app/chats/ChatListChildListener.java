package app.chats;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

/**
 * Keeps the chat list in step with ChatUebersichtListe/<uid>: one child per chat, its value the
 * negated time of the last message. Each change goes into the fragment's "new" lists, which are
 * sorted pinned first and newest first and then handed to the adapter by updateAdapter2.
 */
public class ChatListChildListener implements ChildEventListener {
    public final ChatsFragment fragment;

    public ChatListChildListener(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
        String chatId = snapshot.getKey();
        if (fragment.newChatIds.contains(chatId)) return;
        fragment.newChatIds.add(chatId);
        fragment.newTimestamps.add(timestampOf(snapshot));
        // false: the row's overview entry is not loaded yet, the adapter reads it when binding
        fragment.newUnreadFlags.add(false);
        fragment.newChatItems.add(null);
        // A private chat's id is both uids joined, so it holds the list owner's uid; every other
        // id is a group.
        if (!chatId.contains(fragment.userId) && !fragment.chatGroupIds.contains(chatId)) {
            fragment.chatGroupIds.add(chatId);
        }
        update();
    }

    @Override
    public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
        int index = fragment.newChatIds.indexOf(snapshot.getKey());
        if (index < 0) {
            onChildAdded(snapshot, previousChildName);
            return;
        }
        // A new message: the new time and a fresh read of the overview entry.
        fragment.newTimestamps.set(index, timestampOf(snapshot));
        fragment.newUnreadFlags.set(index, false);
        fragment.newChatItems.set(index, null);
        update();
    }

    @Override
    public void onChildRemoved(@NonNull DataSnapshot snapshot) {
        String chatId = snapshot.getKey();
        int index = fragment.newChatIds.indexOf(chatId);
        if (index < 0) return;
        fragment.newChatIds.remove(index);
        fragment.newTimestamps.remove(index);
        fragment.newUnreadFlags.remove(index);
        fragment.newChatItems.remove(index);
        fragment.chatGroupIds.remove(chatId);
        update();
    }

    @Override
    public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        Log.e("DraugasD", "ChatUebersichtListe: " + error.getMessage());
        if (fragment.binding != null) fragment.hideProgress();
        if (fragment.getActivity() != null) {
            UtilActivity.showPlainToast(fragment.getActivity(), fragment.getString(R.string.loading_failed));
        }
    }

    private void update() {
        fragment.sortNewChatsPinnedFirst();
        fragment.updateAdapter2();
    }

    private static long timestampOf(DataSnapshot snapshot) {
        Object value = snapshot.getValue();
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}
