package app.chat4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ChatItem;
import app.chat.ChatOverview;
import app.chat.ChatRoomMessage;
import app.chat.GroupLastMessage;
import app.chats.ChatsFragment;
import app.db.DbPaths2;

import com.android.billingclient.api.r_2;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.media.odomamedia.ui.OptionMenu_GruppenChat;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter of the chat list (ChatsFragment), on the pattern of ChatOverviewAdapter2, the picker's
 * adapter. chatIds, lastTimestamps, chatInfoLoaded and chatItems are the fragment's parallel lists,
 * kept by reference. chatInfoLoaded.get(position) true means chatItems holds the row's overview
 * entry and it is bound directly; false means ChatUebersicht/<id> is read first (ChatEntryListener,
 * RoomInfoListener for the global chat). A tap opens the chat in MessageActivity; a long press on
 * a group row opens the group's option sheet (pin, delete from the list, leave).
 */
public class ChatOverviewAdapter extends RecyclerView.Adapter {

    public Context context;
    public Activity activity;
    public List<String> chatIds;
    public List<Long> lastTimestamps;
    public List<Boolean> chatInfoLoaded;
    public List<ChatItem> chatItems;
    public ChatsFragment chatsFragmentRef;
    public View emptyView;
    public ArrayList<String> pinnedIds;
    /** The user whose chats are listed: the current user, or another one in a moderator's view. */
    public String userId;
    public boolean isViewingOtherUser;

    /** Group and user names by id; only successful reads are kept. */
    public Map<String, String> nameCache;

    public r_2 idGenerator;

    public ChatOverviewAdapter(Context context, Activity activity, List<String> chatIds, List<Long> lastTimestamps,
                               List<Boolean> unreadFlags, List<ChatItem> chatItems, ChatsFragment fragment,
                               View emptyView, List<String> pinnedIds, String userId, boolean isViewingOtherUser) {
        this.context = context;
        this.activity = activity;
        this.chatIds = chatIds;
        this.lastTimestamps = lastTimestamps;
        this.chatInfoLoaded = unreadFlags;
        this.chatItems = chatItems;
        this.chatsFragmentRef = fragment;
        this.emptyView = emptyView;
        this.pinnedIds = pinnedIds == null ? new ArrayList<>() : new ArrayList<>(pinnedIds);
        this.userId = userId;
        this.isViewingOtherUser = isViewingOtherUser;
        this.nameCache = new HashMap<>();
        this.idGenerator = new r_2(1);
    }

    /** Shows the empty hint while the list has no chat. */
    public void updateEmptyView() {
        if (emptyView == null) return;
        emptyView.setVisibility(chatItems.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chatuebersicht, parent, false);
        return new ChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ChatViewHolder holder = (ChatViewHolder) viewHolder;
        String chatId = chatIds.get(position);

        holder.pinnedIndicator.setVisibility(pinnedIds.contains(chatId) ? View.VISIBLE : View.GONE);
        holder.typingHintView.setVisibility(View.GONE);
        holder.previewWrapper.setVisibility(View.VISIBLE);
        holder.unreadCountView.setVisibility(View.GONE);
        holder.seenCheckView.setVisibility(View.GONE);
        holder.verifiedBadge.setVisibility(View.GONE);

        ChatItem chatItem = chatItems.get(position);
        if (chatId.equals("GLOBAL_CHAT_ID")) {
            if (chatInfoLoaded.get(position) && chatItem instanceof ChatRoomMessage) {
                bindGlobalChat(holder, position, (ChatRoomMessage) chatItem);
            } else {
                DbPaths2.childPath("ChatUebersicht", "GLOBAL_CHAT_ID").addListenerForSingleValueEvent(new RoomInfoListener(this, position, holder));
            }
        } else if (chatInfoLoaded.get(position) && chatItem instanceof ChatOverview) {
            bindPrivateChat(holder, position, (ChatOverview) chatItem);
        } else if (chatInfoLoaded.get(position) && chatItem instanceof GroupLastMessage) {
            bindGroupChat(holder, position, (GroupLastMessage) chatItem);
        } else {
            DbPaths2.childPath("ChatUebersicht", chatId).addListenerForSingleValueEvent(new ChatEntryListener(this, position, holder));
        }
    }

    /**
     * Name and logo are fixed. The unread number is GlobalChat/MessageCount minus the count the
     * user has seen (GlobalChat/<uid>/LastMessageCount, written by MessageActivity).
     */
    public void bindGlobalChat(ChatViewHolder holder, int position, ChatRoomMessage message) {
        holder.nameView.setBackgroundResource(0);
        holder.nameView.setText(context.getString(R.string.Global_Chat));
        GlideUsus.execute(context, new GlobalChatLogoLoader(holder));
        bindLastMessage(holder, message.getLastMessage(), message.getLastMessageTimestamp());
        if (!isViewingOtherUser) {
            showUnreadCount(holder, DbPaths2.childPath("GlobalChat", "MessageCount"),
                    Home.getRootReference().child("GlobalChat").child(userId).child("LastMessageCount"));
        }

        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("userid", "GLOBAL_CHAT_ID");
        intent.putExtra("chatuebersicht_id", "GLOBAL_CHAT_ID");
        setOpenChat(holder, position, intent);
        holder.wrapper.setOnLongClickListener(null);
    }

    /**
     * Group name (cached) and picture, the last message with a check when the user sent it, and
     * the unread number: ChatGruppen/<id>/Dynamisch/MessageCount minus the count the user has seen
     * (NutzerDaten/<uid>/MessageCount).
     */
    public void bindGroupChat(ChatViewHolder holder, int position, GroupLastMessage message) {
        if (message == null) {
            Log.e("DraugasD", "chatUebersicht == null (position=" + position + ")");
            return;
        }
        final String groupId = message.getGroupID() != null ? message.getGroupID() : chatIds.get(position);

        bindName(holder, groupId, Home.getRootReference().child("ChatGruppen").child(groupId).child("Infos").child("Name"));
        Home.getRootReference().child("ChatGruppen").child(groupId).child("Infos").child("Bild").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String url = snapshot.exists() ? String.valueOf(snapshot.getValue()) : null;
                GlideUsus.execute(context, new UserChatPicLoader(url, holder, 0));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        bindLastMessage(holder, message.getLastMessage(), message.getLastMessageTimestamp());
        holder.seenCheckView.setVisibility(userId.equals(message.getLastMessageUID()) ? View.VISIBLE : View.GONE);
        if (!isViewingOtherUser) {
            showUnreadCount(holder, ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupId, "Dynamisch", "MessageCount"),
                    Home.getRootReference().child("ChatGruppen").child(groupId).child("NutzerDaten").child(userId).child("MessageCount"));
        }

        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("chatuebersicht_id", groupId);
        intent.putExtra("istChatGruppe", true);
        setOpenChat(holder, position, intent);

        if (isViewingOtherUser) {
            holder.wrapper.setOnLongClickListener(null);
            return;
        }
        holder.wrapper.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!(activity instanceof FragmentActivity)) return false;
                OptionMenu_GruppenChat menu = OptionMenu_GruppenChat.newInstance();
                menu.setInfo(groupId, null);
                menu.setChatsFragRef(chatsFragmentRef);
                menu.setChatsFragmentRef_Position(holder.getAdapterPosition());
                menu.show(((FragmentActivity) activity).getSupportFragmentManager(), "optionmenu");
                return true;
            }
        });
    }

    /**
     * The other user's name, picture and verified badge, the last message with a check when the
     * user sent it and the other has seen it, and the user's new-message counter (-1 read, n for
     * n + 1 new messages).
     */
    public void bindPrivateChat(ChatViewHolder holder, int position, ChatOverview overview) {
        if (overview == null) {
            Log.e("DraugasD", "chatUebersicht == null (position=" + position + ")");
            return;
        }
        boolean isUser1 = userId.equals(overview.getUserID1());
        final String otherUserId = isUser1 ? overview.getUserID2() : overview.getUserID1();

        bindName(holder, otherUserId, Home.getRootReference().child("Users").child(otherUserId).child("username"));
        Home.getRootReference().child("Users").child(otherUserId).child("profilePhoto").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String url = snapshot.exists() ? String.valueOf(snapshot.getValue()) : null;
                GlideUsus.execute(context, new UserChatPicLoader(url, holder, 1));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        Home.getRootReference().child("verifiedusers").child(otherUserId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                holder.verifiedBadge.setVisibility(snapshot.exists() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        bindLastMessage(holder, overview.getLastMessage(), overview.getLastMessageTimestamp());
        boolean lastMessageIsMine = overview.isLastMessageFromUser1() == isUser1;
        boolean seenByOther = isUser1 ? overview.isLastMessageSeenByUser2() : overview.isLastMessageSeenByUser1();
        holder.seenCheckView.setVisibility(lastMessageIsMine && seenByOther ? View.VISIBLE : View.GONE);

        int counter = isUser1 ? overview.getCountNewMessagesUser1() : overview.getCountNewMessagesUser2();
        int newMessages = counter > -1 ? counter + 1 : 0;
        if (newMessages > 0 && !isViewingOtherUser) {
            holder.unreadCountView.setText(String.valueOf(newMessages));
            holder.unreadCountView.setVisibility(View.VISIBLE);
        }

        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("userid", otherUserId);
        intent.putExtra("chatuebersicht_id", chatIds.get(position));
        intent.putExtra("new_messages", String.valueOf(newMessages));
        setOpenChat(holder, position, intent);
        holder.wrapper.setOnLongClickListener(null);
    }

    private void bindName(ChatViewHolder holder, String id, Query nameRef) {
        if (nameCache.containsKey(id)) {
            holder.nameView.setBackgroundResource(0);
            holder.nameView.setText(nameCache.get(id));
            return;
        }
        holder.nameView.setText("                             ");
        holder.nameView.setBackgroundResource(R.drawable.text_init_bar);
        nameRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                holder.nameView.setBackgroundResource(0);
                if (snapshot.exists()) {
                    SnapshotTextBinder.bindText(snapshot, holder.nameView);
                    nameCache.put(id, String.valueOf(snapshot.getValue()));
                } else {
                    holder.nameView.setText("-");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                holder.nameView.setBackgroundResource(0);
                holder.nameView.setText("-");
            }
        });
    }

    private void bindLastMessage(ChatViewHolder holder, String lastMessage, Object timestamp) {
        holder.previewView.setBackgroundResource(0);
        holder.previewView.setText(lastMessage);
        if (timestamp instanceof Long && (Long) timestamp > 0) {
            holder.timestampView.setText(StringFormatStuff.getFormattedTimeFromTimeStamp((Long) timestamp, false, context, true, true));
        } else {
            holder.timestampView.setText("");
        }
    }

    /** Reads the total and the seen message count once and shows the difference when positive. */
    private void showUnreadCount(ChatViewHolder holder, Query totalRef, Query seenRef) {
        final int boundPosition = holder.getAdapterPosition();
        totalRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot total) {
                final long totalCount = total.getValue() instanceof Number ? ((Number) total.getValue()).longValue() : 0L;
                seenRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot seen) {
                        if (holder.getAdapterPosition() != boundPosition) return;
                        long seenCount = seen.getValue() instanceof Number ? ((Number) seen.getValue()).longValue() : 0L;
                        long unread = totalCount - seenCount;
                        if (unread > 0) {
                            holder.unreadCountView.setText(String.valueOf(unread));
                            holder.unreadCountView.setVisibility(View.VISIBLE);
                        } else {
                            holder.unreadCountView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /**
     * A tap opens the chat. MessageActivity reports back to the list, by the row's position, once
     * the chat is read. A moderator looking at another user's list opens it read-only as that user.
     */
    private void setOpenChat(ChatViewHolder holder, int position, Intent intent) {
        holder.wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isViewingOtherUser) {
                    intent.putExtra("isThisModCheck", true);
                    intent.putExtra("myUID", userId);
                } else {
                    intent.putExtra("chatsFragmentRef_Position", holder.getAdapterPosition());
                    MessageActivity.chatsFragmentListener = chatsFragmentRef;
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        if (chatIds.get(position).equals("GLOBAL_CHAT_ID")) return -1L;
        return idGenerator.c(chatIds.get(position));
    }

    @Override
    public int getItemCount() {
        return chatItems.size();
    }

    public class ChatViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, timestampView, previewView, unreadCountView, typingTextView;
        public ImageView profileImage, verifiedBadge, seenCheckView, pinnedIndicator;
        public View wrapper, previewWrapper, typingHintView;

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.username);
            wrapper = itemView.findViewById(R.id.wrapper_alles);
            timestampView = itemView.findViewById(R.id.timestamp);
            previewView = itemView.findViewById(R.id.messagePreview);
            profileImage = itemView.findViewById(R.id.profileImage);
            verifiedBadge = itemView.findViewById(R.id.verified);
            unreadCountView = itemView.findViewById(R.id.numberHowManyNewMessages);
            seenCheckView = itemView.findViewById(R.id.seenCheck);
            typingHintView = itemView.findViewById(R.id.isTypingHint);
            typingTextView = itemView.findViewById(R.id.isTypingText);
            pinnedIndicator = itemView.findViewById(R.id.pinnedIndicator);
            previewWrapper = itemView.findViewById(R.id.messagePreviewWrapper);
        }
    }

    /** Loads the app logo, the global chat's picture, into a row. */
    public static final class GlobalChatLogoLoader implements GlideUsus.Interface {
        public final ChatViewHolder holder;

        public GlobalChatLogoLoader(ChatViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void doIfValidContext(com.bumptech.glide.RequestManager requestManager) {
            requestManager.load(R.drawable.applogo).into(holder.profileImage);
        }
    }
}
