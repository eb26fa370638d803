/*
 * Fills one slot of a chat overview list from a database value. It reads the snapshot both as a
 * group entry and as a private entry, and keeps the private form only when it has a first user id.
 * The chosen entry is stored at the listener's index, the slot is marked loaded and the holder is
 * bound. The fragment is then told that a slot finished. A cancelled read still marks the slot
 * loaded, so waiting on every slot does not stall.
 */
package app.chat4;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.chat.ChatOverview;
import app.chat.GroupLastMessage;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class ChatEntryListener implements ValueEventListener {

    public final int index;
    public final ChatOverviewAdapter.ChatViewHolder item;
    public final ChatOverviewAdapter chat;

    public ChatEntryListener(ChatOverviewAdapter chat, int position,
                             ChatOverviewAdapter.ChatViewHolder h) {
        this.chat=chat;
        index=position;
        item=h;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        Log.v("DraugasD", "chatuebersicht  ... bbb: CANCELED");
        chat.chatInfoLoaded.set(index, true);
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot s) {
        if (!s.exists()) { return; }
        // The list can shrink before the read returns, so an index past its end is dropped instead
        // of failing in set.
        if (index >= chat.chatItems.size()) { return; }
        GroupLastMessage groupPost = s.getValue(GroupLastMessage.class);

        ChatOverview post = s.getValue(ChatOverview.class);
        // a private chat has a first user id, otherwise the entry is a group chat
        if ((post != null ? post.getUserID1() : null) == null || TextUtils.isEmpty(post.getUserID1())) {
            chat.chatItems.set(index, groupPost);
            chat.chatInfoLoaded.set(index, true);
            chat.bindGroupChat(item, index, groupPost);
        } else {
            chat.chatItems.set(index, post);
            chat.chatInfoLoaded.set(index, true);
            chat.bindPrivateChat(item, index, post);
        }

        chat.chatsFragmentRef.onChatInfoLoaded();
    }
}
