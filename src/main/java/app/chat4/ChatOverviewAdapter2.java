/*
 * Backs a RecyclerView list from which the user picks the global chat, a private chat or a group
 * chat; every row shares one layout. The caller supplies three lists indexed by position: ids,
 * items and unread. onBindViewHolder binds straight from items when the unread entry is true.
 * Otherwise it starts a one-shot read of ChatUebersicht/<id>, and the listener (GlobalChatListener
 * or ChatEntryListener2) stores the item, sets the flag and calls back into bindGlobalChat,
 * bindPrivateChat or bindGroupChat. The bind methods load names, pictures and the verified flag
 * with further reads, caching names in nameCache. Tapping a row hands a PickedChat to the callback
 * and backs out of the hosting activity.
 */
package app.chat4;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.chats.ChatOverviewFragment;
import app.chat.ChatItem;
import app.chat.ChatOverview;
import app.chat.ChatRoomMessage;
import app.chat.GroupLastMessage;
import app.chatpicker.PickedChat;
import app.db.DbPaths2;

import com.android.billingclient.api.r_2;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.auth.a_2;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallbackReturn;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder casts each holder to the
 * ChatViewHolder created in onCreateViewHolder.
 */
public class ChatOverviewAdapter2 extends RecyclerView.Adapter {

    /**
     * Row models by position; the listeners replace entries in place once loaded. getItemCount is
     * taken from this list, so ids and unread are read at the same positions.
     */
    public List<ChatItem> items;

    /**
     * Chat id per position: either the literal GLOBAL_CHAT_ID or the key read under
     * ChatUebersicht; it is also used for PickedChat and getItemId.
     */
    public List<String> ids;

    public Context context;

    public StandardEineMethodeCallbackReturn callback;
    // unread muss genauso groß sein wie ids, synchronisiert.
    public List<Boolean> unread;

    public View headerView, placeholderView;

    /**
     * Display names keyed by group id or by the other user's id, both kinds in one map; only
     * successful name reads add entries.
     */
    public Map<String, String> nameCache;

    /**
     * Its activity is backed out of after a pick, so a tap needs host to be attached, since
     * getActivity() is dereferenced directly.
     */
    public ChatOverviewFragment host;

    /**
     * Constructed with 1 and used only by getItemId.
     */
    public r_2 idGenerator;


    /**
     * The caller's lists are stored by reference, so the listeners' set calls and the caller work
     * on the same data.
     */
    public ChatOverviewAdapter2(Context mContext, Activity activity, List<String> idsIn, List<Boolean> unreadIn,
                                List<ChatItem> dataSetMessagesIn, View headerViewIn,
                                StandardEineMethodeCallbackReturn callbackIn, ChatOverviewFragment hostIn, View placeholderViewIn){

        context = mContext;

        callback = callbackIn;

        host = hostIn;

        items = dataSetMessagesIn;
        ids = idsIn;
        unread = unreadIn;

        headerView = headerViewIn;
        placeholderView = placeholderViewIn;

        new HashMap<>();
        nameCache = new HashMap<>();

        idGenerator = new r_2(1);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // One layout for every row, which matches getItemViewType returning 0 for all positions.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chatuebersicht, parent, false);
        return new ChatViewHolder(view, viewType);
    }

    /**
     * group true selects variant 0 of GroupChatPicLoader, false selects variant 1. photoUrl
     * may be null when the database node is missing.
     */
    public void loadProfileImage(String photoUrl, ChatViewHolder target, boolean group){
        if(group){
            GlideUsus.execute(context, new GroupChatPicLoader(photoUrl, target, 0));
        }
        else{
            GlideUsus.execute(context, new GroupChatPicLoader(photoUrl, target, 1));
        }
    }

    /**
     * Binds the global chat row from resources only: fixed name, app logo, no seen check and no
     * verified badge; items is read only when the row is tapped.
     */
    public void bindGlobalChat(ChatViewHolder holder, int position){
        // Clears any text_init_bar loading background left on a recycled holder by a pending
        // private or group name read.
        holder.nameView.setBackgroundResource(0);
        holder.nameView.setText(context.getString(R.string.Global_Chat));
        holder.seenCheckView.setVisibility(View.GONE);
        holder.verifiedBadge.setVisibility(View.GONE);

        GlideUsus.execute(context, new a_2(R.drawable.applogo, holder));

        holder.wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, so the click reads ids and items at that
                // index.
                PickedChat toOpen = new PickedChat(ids.get(position), items.get(position));
                callback.einfachesCallback(toOpen);
                host.getActivity().onBackPressed();
            }
        });
    }

    /**
     * Binds a group row from a GroupLastMessage: seen check when the current user sent the last
     * message, name and picture from ChatGruppen/<groupId>/Infos, and timestamp and preview from
     * the model.
     */
    public void bindGroupChat(ChatViewHolder holder, int position, GroupLastMessage chatUebersicht){
        if(chatUebersicht == null){
            Log.e("DraugasD", "chatUebersicht == null (position=" + position + ")");
            return;
        }

        final String groupId = chatUebersicht.getGroupID();

        // getLastMessageUID must not be null here, because equals is called on it.
        if(chatUebersicht.getLastMessageUID().equals(Home.getCurrentUserId())) {
            holder.seenCheckView.setVisibility(View.VISIBLE);
        } else {
            holder.seenCheckView.setVisibility(View.GONE);
        }
        holder.verifiedBadge.setVisibility(View.GONE);

        holder.nameView.setBackgroundResource(0);


        // A cached name skips the read. Names that came back missing or cancelled are never
        // cached, so they are read again on each bind.
        if(nameCache.containsKey(groupId)){
            holder.nameView.setBackgroundResource(0);
            holder.nameView.setText(nameCache.get(groupId));
        }
        else{
            // While the name loads, a blank string over text_init_bar draws a placeholder bar. The
            // answer is written into the holder only while it still shows this group.
            holder.nameView.setText("                             ");
            holder.nameView.setBackgroundResource(R.drawable.text_init_bar);
            // onBindViewHolder clears the tag before every bind. A rebind that hits the cache
            // therefore leaves it null, and a rebind that misses overwrites it; either way a late
            // answer for this group fails the tag checks below.
            holder.nameView.setTag(groupId);

            Home.getRootReference().child("ChatGruppen").child(groupId).child("Infos").child("Name").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if(!groupId.equals(holder.nameView.getTag())) return;
                    holder.nameView.setBackgroundResource(0);
                    if(dataSnapshot.exists()){
                        SnapshotTextBinder.bindText(dataSnapshot, holder.nameView);
                        // The cache keeps getValue().toString(), which a later cache hit shows
                        // directly in place of SnapshotTextBinder's output.
                        nameCache.put(groupId, dataSnapshot.getValue().toString());
                    }
                    else{
                        holder.nameView.setText("-");
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    if(!groupId.equals(holder.nameView.getTag())) return;
                    holder.nameView.setText("-");
                }
            });
        }


        // The picture is read on every bind rather than cached like the name; a missing Bild node
        // leads to a null URL with the group variant.
        Home.getRootReference().child("ChatGruppen").child(groupId).child("Infos").child("Bild").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String photoAsString = null;
                if(dataSnapshot.exists()){
                    photoAsString = dataSnapshot.getValue().toString();
                }
                loadProfileImage(photoAsString, holder,true);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


        // The timestamp is cast to Long, so the model must hold a Long there; any other numeric
        // type throws ClassCastException.
        holder.timestampView.setText(StringFormatStuff.getFormattedTimeFromTimeStamp((Long) chatUebersicht.getLastMessageTimestamp(),
                false, context, true, true));

        holder.previewView.setBackgroundResource(0);
        holder.previewView.setText(chatUebersicht.getLastMessage());

        holder.wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickedChat toOpen = new PickedChat(ids.get(position), items.get(position));
                callback.einfachesCallback(toOpen);
                host.getActivity().onBackPressed();
            }
        });



    }

    /**
     * Binds a private chat row: the other participant's id drives the name read from
     * Users/<uid>/username, the two-step picture lookup and the verifiedusers check.
     */
    public void bindPrivateChat(ChatViewHolder holder, int position, ChatOverview chatUebersicht){
        if(chatUebersicht == null){
            Log.e("DraugasD", "chatUebersicht == null (position=" + position + ")");
            return;
        }

        String otherUserID = "";
        // getUserID1 must not be null. If the current user is neither participant, userID1 is
        // treated as the other side.
        if(chatUebersicht.getUserID1().equals(Home.getCurrentUserId())){
            otherUserID = chatUebersicht.getUserID2();
        }
        else{
            otherUserID = chatUebersicht.getUserID1();
        }

        chatUebersicht.isLastMessageFromUser1();

        final String uid = otherUserID;

        // Same cache and tag scheme as bindGroupChat, keyed by the other user's id instead of a
        // group id.
        if(nameCache.containsKey(otherUserID)){
            holder.nameView.setBackgroundResource(0);
            holder.nameView.setText(nameCache.get(uid));
        }
        else{
            holder.nameView.setText("                             ");
            holder.nameView.setBackgroundResource(R.drawable.text_init_bar);
            holder.nameView.setTag(uid);

            ValueEventListener getNameListener = new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if(!uid.equals(holder.nameView.getTag())) return;
                    holder.nameView.setBackgroundResource(0);
                    if(dataSnapshot.exists()){
                        SnapshotTextBinder.bindText(dataSnapshot, holder.nameView);
                        nameCache.put(uid, dataSnapshot.getValue().toString());
                    }
                    else{
                        holder.nameView.setText("-");
                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    if(!uid.equals(holder.nameView.getTag())) return;
                    holder.nameView.setBackgroundResource(0);
                    holder.nameView.setText("-");
                }
            };

            Home.getRootReference().child("Users").child(uid).child("username").addListenerForSingleValueEvent(getNameListener);

        }

        // ProfilePhotoListener answers this scaled photo read by reading Users/<uid>/profilePhoto,
        // and ProfilePhotoCheckListener then loads that value with the non-group variant.
        Home.getRootReference()
                .child("BilderSkaliert").child(uid).child("profilePhoto").child("Gross")
                .addListenerForSingleValueEvent(new ProfilePhotoListener(this, uid, holder));


        holder.timestampView.setText(StringFormatStuff.getFormattedTimeFromTimeStamp((Long) chatUebersicht.getLastMessageTimestamp(),
                false, context, true, true));

        holder.previewView.setBackgroundResource(0);
        holder.previewView.setText(chatUebersicht.getLastMessage());


        holder.wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickedChat toOpen = new PickedChat(ids.get(position), items.get(position));
                callback.einfachesCallback(toOpen);
                host.getActivity().onBackPressed();
            }
        });

        // Private rows never show the seen check, unlike group rows, where it depends on the last
        // sender.
        holder.seenCheckView.setVisibility(View.GONE);

        // VERIFIED
        holder.verifiedBadge.setVisibility(View.GONE);

        // Any node under verifiedusers/<uid> shows the badge. It was hidden just above, so a
        // recycled holder does not show the previous row's badge while this read is pending.
        Home.getRootReference().child("verifiedusers").child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()) {
                    holder.verifiedBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.verifiedBadge.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * unread true means the item at this position is ready to bind; false means it still has to be
     * read, and the listener stores it, sets the flag and binds.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ChatViewHolder holder = (ChatViewHolder) viewHolder;
        // Clearing the tag drops any name answer still pending from the holder's previous row,
        // because the name listeners compare the tag to their own id.
        holder.nameView.setTag(null);


        // The id must not be null here, because equals is called on it.
        final String chatPartnerUIDOrNull = (ids.get(position));

        final boolean isGlobalChat = chatPartnerUIDOrNull.equals("GLOBAL_CHAT_ID");


        holder.previewWrapper.setVisibility(View.GONE);


        if(isGlobalChat){
            if(unread.get(position)){

                placeholderView.setVisibility(View.GONE);

                ChatItem chatItem = items.get(position);

                if(chatItem instanceof ChatRoomMessage) { // Why should this be a CHECK???
                    ChatRoomMessage temp = (ChatRoomMessage) items.get(position);

                    bindGlobalChat(holder, position);
                }
                else{
                    Log.e("DraugasD", "FEHLER BEI GLOBALER CHAT (nicht instance von ChatUebersichtChatRoom) (chatuebersicht): " + chatItem);
                }

            }
            else{
                DbPaths2.childPath("ChatUebersicht", "GLOBAL_CHAT_ID").addListenerForSingleValueEvent(new GlobalChatListener(this, position, holder));
            }
        }
        else{
            if(unread.get(position)){

                placeholderView.setVisibility(View.GONE);

                ChatItem chatItem = items.get(position);

                // The runtime type of the stored item, not its id, decides whether the row binds
                // as a private or a group chat.
                if(chatItem instanceof ChatOverview) {
                    bindPrivateChat(holder, position, (ChatOverview) items.get(position));
                }
                else if(chatItem instanceof GroupLastMessage){
                    bindGroupChat(holder, position, (GroupLastMessage) items.get(position));
                }
                else{
                    Log.e("DraugasD", "FEHLER BEI ERKENNEN OB PRIVATER ODER GRUPPEN CHAT (chatuebersicht): "
                            + chatItem + ", " + chatPartnerUIDOrNull);
                }

            }
            else{
                DbPaths2.childPath("ChatUebersicht", chatPartnerUIDOrNull).addListenerForSingleValueEvent(new ChatEntryListener2(this, position, holder));
            }
        }

    }



    /**
     * Holds the row views, looked up once per inflated layout, so the bind methods can reach them
     * directly.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, timestampView, previewView;
        public ImageView profileImage, verifiedBadge, seenCheckView;
        public View wrapper, previewWrapper, typingHintView;

        public ChatViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            nameView = itemView.findViewById(R.id.username);
            wrapper = itemView.findViewById(R.id.wrapper_alles);
            timestampView = itemView.findViewById(R.id.timestamp);
            previewView = itemView.findViewById(R.id.messagePreview);
            profileImage = itemView.findViewById(R.id.profileImage);
            verifiedBadge = itemView.findViewById(R.id.verified);

            TextView unreadCountView = itemView.findViewById(R.id.numberHowManyNewMessages);
            seenCheckView = itemView.findViewById(R.id.seenCheck);
            typingHintView = itemView.findViewById(R.id.isTypingHint);
            TextView isTypingTextView = itemView.findViewById(R.id.isTypingText);
            ImageView pinnedIndicator = itemView.findViewById(R.id.pinnedIndicator);
            previewWrapper = itemView.findViewById(R.id.messagePreviewWrapper);


        }


    }

    /**
     * With a single view type, any recycled holder can be reused for global, private or group
     * rows, so each bind resets the visibility and background it depends on.
     */
    @Override
    public int getItemViewType(int position) {

        return 0;

    }

    /**
     * Global chat rooms get fixed negative ids from their ChatRegion ordinal: ordinal 0 gives -1,
     * ordinal 5 gives -6, and anything higher gives -7. Every other row takes its id from
     * idGenerator with its entry in ids.
     */
    @Override
    public long getItemId(int position) {
        final ChatItem chatItem = items.get(position);

        if(chatItem instanceof ChatRoomMessage){
            int intValueOfEnum = -6;
            MessageActivity.ChatRegion chatRoom = ((ChatRoomMessage) chatItem).getChatRoom();

            // each chat room gets a fixed negative id by its enum position
            switch (chatRoom.ordinal()){
                case 0:
                    intValueOfEnum = -1;
                    break;
                case 1:
                    intValueOfEnum = -2;
                    break;
                case 2:
                    intValueOfEnum = -3;
                    break;
                case 3:
                    intValueOfEnum = -4;
                    break;
                case 4:
                    intValueOfEnum = -5;
                    break;
                case 5:
                    intValueOfEnum = -6;
                    break;
                default:
                    // Ordinals 6 and above all map to -7.
                    intValueOfEnum = -7;
                    break;
            }

            return (long) intValueOfEnum;
        }
        else if(chatItem instanceof ChatOverview){
            // The ChatOverview branch and the fallback make the same call, so private and group
            // rows are keyed only by their chat id.
            return idGenerator.c(ids.get(position));
        }
        else{
            return idGenerator.c(ids.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
