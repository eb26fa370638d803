/*
 * Fills the global chat's slot in the overview list from its last-message record. With no record
 * it uses a placeholder text, timestamp -1 and an empty sender. Either way, a new entry set to the
 * GLOBAL region is stored at the index, the slot is marked loaded and bound, and the fragment is
 * told. A cancelled read only marks the slot loaded.
 */
package app.chat4;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import app.chat.ChatRoomMessage;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class RoomInfoListener implements ValueEventListener{

    public final int index;
    public final ChatOverviewAdapter.ChatViewHolder item;
    public final ChatOverviewAdapter chat;

    public RoomInfoListener(ChatOverviewAdapter chat, int position,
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
        // A slot past the current list end, or a missing context, ends the callback without
        // marking the slot loaded.
        if (index >= chat.chatItems.size()) { return; }
        Context context = chat.context;
        if (context == null) {return; }

        ChatRoomMessage post = new ChatRoomMessage(
                context.getString(R.string.the_first_ever_global_chat),
                -1L,
                "",
                MessageActivity.ChatRegion.GLOBAL);
        if (s.exists()) {
            post = s.getValue(ChatRoomMessage.class);
            if (post.getChatRoom() == null) {
                post.setChatRoom(MessageActivity.ChatRegion.GLOBAL);
            }
        }
        // The copy drops whatever room the record held, so the bound entry is always GLOBAL.
        ChatRoomMessage updated = new ChatRoomMessage(post.getLastMessage(),
                post.getLastMessageTimestamp(),
                post.getLastMessageUID(),
                MessageActivity.ChatRegion.GLOBAL);
        chat.chatItems.set(index, updated);
        chat.chatInfoLoaded.set(index, true);

        chat.bindGlobalChat(item, index, updated);
        chat.chatsFragmentRef.onChatInfoLoaded();
    }
}
