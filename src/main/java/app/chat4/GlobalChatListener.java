/*
 * Handles the one-shot read of the global chat's ChatUebersicht entry for one ChatOverviewAdapter2
 * row. An existing snapshot is decoded to a ChatRoomMessage and copied into a new message whose
 * region is forced to GLOBAL. The copy is stored in the adapter's items at the row's position and
 * the row is flagged in unread so later binds skip the read. Finally the placeholder is hidden and
 * bindGlobalChat runs. A cancelled read only flags the row and hides the placeholder.
 */
package app.chat4;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import app.chat.ChatRoomMessage;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class GlobalChatListener implements ValueEventListener {
    public final ChatOverviewAdapter2 adapter;
    public final int position;
    public final ChatOverviewAdapter2.ChatViewHolder holder;

    public GlobalChatListener(ChatOverviewAdapter2 adapter, int position, ChatOverviewAdapter2.ChatViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        Log.v("DraugasD", "chatuebersicht  ... bbb: CANCELED");

        adapter.unread.set(position, true);

        adapter.placeholderView.setVisibility(View.GONE);
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

        // A missing entry leaves the unread flag unset, so the next bind of this row reads again.
        if(!dataSnapshot.exists())
            return;

        Context mContext = adapter.context;

        // The context is needed for the default message text; without it nothing is stored and the
        // row stays unflagged.
        if(mContext == null)
            return;

        // Default message, replaced below by the decoded snapshot.
        ChatRoomMessage prada = new ChatRoomMessage(
                mContext.getString(R.string.the_first_ever_global_chat), -1L, "", MessageActivity.ChatRegion.GLOBAL);

        if(dataSnapshot.exists()){
            prada = dataSnapshot.getValue(ChatRoomMessage.class);

            // Entries stored without a chat room value are treated as GLOBAL.
            if(prada.getChatRoom() == null){
                prada.setChatRoom(MessageActivity.ChatRegion.GLOBAL);
            }
        }

        /**
         * Update array
         */
        ChatRoomMessage globalChatUebersichtteee = new ChatRoomMessage(prada.getLastMessage(), prada.getLastMessageTimestamp(),
                prada.getLastMessageUID(), MessageActivity.ChatRegion.GLOBAL);

        // Because the stored copy's region is always GLOBAL, getItemId gives this row the fixed id
        // of GLOBAL's ordinal.
        adapter.items.set(position, globalChatUebersichtteee);

        adapter.unread.set(position, true);

        adapter.placeholderView.setVisibility(View.GONE);


        /// Alles KLAR FÜR AUFBAU/AKTUALISIERUNG

        adapter.bindGlobalChat(holder, position);
    }
}
