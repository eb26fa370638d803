/*
 * Handles the one-shot database read of a single private or group chat overview entry for one row
 * of ChatOverviewAdapter2. On success it decides from the snapshot which kind of chat the entry
 * is, writes the decoded item into the adapter's items list at the stored position, flags that
 * position in unread, hides the placeholder and calls the matching bind method with the stored
 * holder. A cancelled read only flags the position and hides the placeholder.
 */
package app.chat4;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import app.chat.ChatOverview;
import app.chat.GroupLastMessage;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class ChatEntryListener2 implements ValueEventListener {
    public final ChatOverviewAdapter2 adapter;
    public final int position;
    public final ChatOverviewAdapter2.ChatViewHolder holder;

    public ChatEntryListener2(ChatOverviewAdapter2 adapter, int position, ChatOverviewAdapter2.ChatViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }


    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        Log.v("DraugasD", "chatuebersicht  ... bbb: CANCELED");

        // With the flag set, the next onBindViewHolder for this position binds from items instead
        // of starting another read.
        adapter.unread.set(position, true);

        adapter.placeholderView.setVisibility(View.GONE);
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

        if(!dataSnapshot.exists())
            return;

        GroupLastMessage groupMessage = dataSnapshot.getValue(GroupLastMessage.class);

        // The same snapshot is mapped into both model types; a non-empty userID1 is what marks it
        // as a private chat, and anything else is treated as a group entry.
        ChatOverview temp = dataSnapshot.getValue(ChatOverview.class);

        /**
         * Update array
         */

        if(temp != null && temp.getUserID1() != null && !TextUtils.isEmpty(temp.getUserID1())){
            adapter.items.set(position, temp);

            adapter.unread.set(position, true);

            adapter.placeholderView.setVisibility(View.GONE);


            adapter.bindPrivateChat(holder, position, temp);
        }
        else{
            // If groupMessage is null, bindGroupChat logs and returns without touching the holder.
            adapter.items.set(position, groupMessage);

            adapter.unread.set(position, true);

            adapter.placeholderView.setVisibility(View.GONE);


            adapter.bindGroupChat(holder, position, groupMessage);
        }

    }
}
