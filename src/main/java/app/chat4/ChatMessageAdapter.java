/*
 * Binds a mixed chat list of date banners, info banners, seen and typing indicators, group hints,
 * and sent or received messages to RecyclerView rows. getItemViewType picks a code per item,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Message rows get
 * reply previews, emoji sizing, sender name and avatar read from the Firebase database, a
 * long-press option menu built from the viewer's rights, like and dislike counters, and bubble
 * shapes that depend on whether the neighbouring rows share a sender. Binding reads shared state
 * (selectedMessageIds, highlightedPosition, userNameCache, pendingLikeIds), which toggleSelection,
 * toggleLike, deleteMessage and the listener classes handed this adapter change.
 * incrementDislikeCounter counts dislikes per target user in SharedPreferences and can post a
 * MuteDialogRunnable.
 */
package app.chat4;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.StringUsus;
import com.evrovan.media.odomamedia.Utils.StringsUtilOD;
import com.evrovan.media.odomamedia.Utils.customizedesign.CustomTextDesign;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.media.odomamedia.models.ChatBasisklasse;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;
import com.evrovan.media.odomamedia.ui.ChatMessageStyleOptionMenu;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.chat.ChatMessage;
import app.chat.SenderChatMessage;
import app.dispatch.ActionTask;
import app.chatitems.DateBanner;
import app.chatitems.InfoBanner;
import app.chatitems.SeenIndicator;
import app.chatitems.TypingIndicator;
import app.moderation.ModActions;
import app.db.DbPaths2;

public class ChatMessageAdapter extends RecyclerView.Adapter {



    //variables
    public String user1Uid, user2Uid, chatRoomId;
    /**
     * likesDisabled makes toggleLike return false before any database read. selectionActive is set
     * when toggleSelection adds an ID and cleared when the selection becomes empty.
     */
    public boolean likesDisabled, selectionActive;
    /**
     * Derived once in the constructor from its flags. showSenderInfo decides whether avatar, name
     * and verified badge are loaded and shown. isAdmin and isModerator decide which extra options
     * the message menu offers.
     */
    public boolean showSenderInfo, isPublic, isAdmin, isModerator ;
    public Context context;
    public Activity activity;
    /**
     * Indexed by adapter position: getItemViewType, getItemId and onBindViewHolder all read the
     * same index, so the list must not change without a matching notify call. deleteMessage
     * replaces entries in place.
     */
    public List<ChatBasisklasse> messages;
    public String currentUserUid;
    /**
     * Static, so the value assigned by the most recent constructor call is shared by every adapter
     * instance. deleteMessage puts it into the moderation log entry.
     */
    public static String chatKey;
    /**
     * Keyed by sender UID. When a name is present, binding shows it at once instead of reading
     * Users/<uid>/fullName from the database.
     */
    public Map<String, String> userNameCache;

    public com.android.billingclient.api.r_2 stableIds;

    /**
     * Row position drawn with the highlight background. The constructor starts it at
     * Integer.MIN_VALUE, which no position can equal, so nothing is highlighted until it is set.
     */
    public int highlightedPosition;
    /**
     * Set while a tap in selection mode toggled a row; the tap's single-tap confirmation then
     * clears it (MessageGestureListener) instead of opening the menu.
     */
    public boolean showAvatars;
    public boolean alreadyScrolledToHighlightedMessage;

    /**
     * Holds message IDs rather than positions, and binding matches each row by ID, so a selection
     * stays with its message when rows shift.
     */
    public List<String> selectedMessageIds;

    /**
     * IDs of messages whose like toggle is still waiting for its database read. toggleLike refuses
     * a second toggle for an ID in this set, and both read callbacks remove it.
     */
    private final Set<String> pendingLikeIds = new HashSet<>();

    /**
     * Looks up every view any of the layouts might contain. findViewById returns null for an ID
     * the inflated layout lacks, so for banner, indicator and hint holders only the views their
     * bind branch uses are guaranteed to exist.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        // message is for all view types
        public View wrapper;
        public FrameLayout bubbleFrame;
        public TextView messageText, timestampText;

        // sender info, shown on the left
        public ImageView userImage, verifiedBadge;
        public TextView senderName;

        /**
         * Assigned on every message bind. It is read back when the touch listener for the row is
         * built.
         */
        public ChatNachrichtBasisklasse message;


        //only for messages
        public TextView replyText;
        public TextView replyFromText;
        public ProgressBar imageLoading;
        public ImageView messageImage;
        /**
         * Its bottom margin is raised while the like counter is visible, so the counter does not
         * overlap the next row.
         */
        public View rowWrapper;
        public View likeWrapper, thumbsUpWrapper, thumbsDownWrapper;
        public TextView likeCount, dislikeCount;
        public View editedHint;
        public View forwardedHint;
        /**
         * Rebuilt on every bind, with options matching the viewer's rights for the message
         * currently in this holder.
         */
        public ChatMessageStyleOptionMenu optionMenu;

        /**
         * Both are recomputed on every bind, so a recycled holder never keeps the previous
         * message's state.
         */
        public boolean isHighlighted , isSelected;

        // view type: 0 message left, 1 message right, 2 date banner, 3 info banner, 4 seen indicator, 5 typing indicator, 6 hint
        public int viewType;

        /**
         * Looks up all IDs whatever the view type. The viewType stored here, not the layout, is
         * what onBindViewHolder branches on.
         */
        public MessageViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            this.viewType = viewType;

            //wrapper for highlight
            wrapper = itemView.findViewById(R.id.wrapper_alles);

            //messagetext
            messageText = itemView.findViewById(R.id.showMessage);

            //left
            userImage =  itemView.findViewById(R.id.user_img);
            //right
            timestampText =  itemView.findViewById(R.id.timestamp_message_right);

            verifiedBadge = itemView.findViewById(R.id.verified___message);

            //only left
            senderName = itemView.findViewById(R.id.message_left_sendername);

            replyText = itemView.findViewById(R.id.replymessage);
            replyFromText = itemView.findViewById(R.id.replymessageFrom);
            bubbleFrame = itemView.findViewById(R.id.framewrapper);
            imageLoading = itemView.findViewById(R.id.message_image_loading);
            messageImage = itemView.findViewById(R.id.message_image);
            ImageView isTypingImage = itemView.findViewById(R.id.isTypingImage);
            rowWrapper = itemView.findViewById(R.id.wrapperX);
            likeWrapper = itemView.findViewById(R.id.likeWrapper);
            thumbsUpWrapper = itemView.findViewById(R.id.wrapThumbsUp);
            thumbsDownWrapper = itemView.findViewById(R.id.wrapThumbsDown);
            likeCount = itemView.findViewById(R.id.likeCount);
            dislikeCount = itemView.findViewById(R.id.dislikeCount);
            editedHint = itemView.findViewById(R.id.editedHint);
            forwardedHint = itemView.findViewById(R.id.forwardedHint);

            isSelected = false;
        }

    }

    /**
     * Banner, indicator and hint rows return early, setting at most their text. Message rows set
     * every visibility, colour, text and listener they use, because holders are recycled between
     * messages of the same view type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Bind the data to the view holder

        MessageViewHolder h = (MessageViewHolder) holder;

        // Compares positions, not message IDs, so the highlight belongs to a row index while it
        // lasts.
        h.isHighlighted = position == highlightedPosition;

        boolean isDateBanner, isInfoBanner, isSeenIndicator, isTypingIndicator, isHint;
        isDateBanner = h.viewType == 2;
        isInfoBanner = h.viewType == 3;
        isSeenIndicator = h.viewType == 4;
        isTypingIndicator = h.viewType == 5;
        isHint = h.viewType == 6;

        ChatBasisklasse chatMessage = messages.get(position);


        if(isDateBanner) {
            DateBanner dateBanner = (DateBanner) chatMessage;
            h.messageText.setText(dateBanner.getDate());
            return;
        }

        if(isInfoBanner) {
            InfoBanner infoBanner = (InfoBanner) chatMessage;
            h.messageText.setText(infoBanner.getText());
            return;
        }


        // Seen and typing indicator rows show their inflated layout unchanged.
        if(isSeenIndicator) {
            SeenIndicator seenIndicator = (SeenIndicator) chatMessage;
            return;
        }

        if(isTypingIndicator) {
            TypingIndicator typingIndicator = (TypingIndicator) chatMessage;
            return;
        }


        // A hint code has the form code%&%arg%-%arg. For example, 3%&%X%-%Y gives code 3 and the
        // arguments X and Y, which fill the removed-from-group string.
        if(isHint){
            String text = "";
            ChatNachrichtBasisklasse cm = (ChatNachrichtBasisklasse) chatMessage;
            String hintCodeGesamt = cm.getHintCode();
            String[] hintCodeArray = hintCodeGesamt.split("%&%"); //index: 0 hintcode, 1 args
            // A code without an argument part splits into a single element and shows Error.
            // String.split drops trailing empty strings, so 1%&% lands here as well.
            if(hintCodeArray.length == 1) {
                //something went wrong
                h.messageText.setText("Error");
                return;
            } else{


                // A non-numeric code makes Integer.valueOf throw NumberFormatException out of the
                // bind.
                int hintCode = Integer.valueOf(hintCodeArray[0]);
                String argsGesamt = hintCodeArray[1];
                String[] argsArray = argsGesamt.split("%-%");

                switch (hintCode){
                    case 0: //Name has changed group infos
                        // A missing argument is replaced by the literal LoadingFailed, so short
                        // argument lists never index past the array.
                        String name = argsArray.length < 1 ? "LoadingFailed" : argsArray[0];
                        text = String.format(context.getString(R.string.x_Changed_Group_Infos), name);
                        break;
                    case 1: //Name has joined the group
                        String name1 = argsArray.length < 1 ? "LoadingFailed" : argsArray[0];
                        text = String.format(context.getString(R.string.x_Joined_Group), name1);
                        break;
                    case 2: //Name has left the group
                        String name2 = argsArray.length < 1 ? "LoadingFailed" : argsArray[0];
                        text = String.format(context.getString(R.string.x_Left_Group), name2);
                        break;
                    case 3: //xy has removed yz from group

                        String name3 = argsArray.length < 1 ? "LoadingFailed" : argsArray[0];
                        String name4 = argsArray.length < 2 ? "LoadingFailed" : argsArray[1];

                        text = String.format(context.getString(R.string.x_Removed_y_Group), name3, name4);
                        break;
                    default:
                        text = "                ";
                        break;
                }
            }


            h.messageText.setText(text);
            return;
        }

        //if app runs until here, it is no banner and no seen banner, so it is a chat message
        ChatNachrichtBasisklasse chatMessageTemp;
        // Any row reaching this point must be a ChatMessage or a SenderChatMessage. Any other type
        // throws ClassCastException on the cast below.
        if (chatMessage instanceof ChatMessage) {
            chatMessageTemp = (ChatMessage) chatMessage;
        } else {
            chatMessageTemp = (SenderChatMessage) chatMessage;
        }
        // Now, chatMessageTemp is of either type ChatMessage or SenderChatMessage

        h.message = chatMessageTemp;

        // select
        h.isSelected = selectedMessageIds.contains(chatMessageTemp.getMessageID());

        // A null text is treated as empty, so the full binding still runs on the recycled holder.
        if(chatMessageTemp.getMessage() == null) chatMessageTemp.setMessage("");

        // Read once here. These values fill the counters and are also captured by the vote and
        // gesture listeners built further down.
        long countLikes = chatMessageTemp.getCountLikes();
        long  countDislikes = chatMessageTemp.getCountDislikes();

        // A null URL becomes empty and is trimmed, so a URL made only of spaces counts as no
        // image.
        String imageURLTemp = chatMessageTemp.getImageURL();
        if(imageURLTemp == null) imageURLTemp = "";
        imageURLTemp = imageURLTemp.trim();


        boolean hasImage = !TextUtils.isEmpty(imageURLTemp) ;
        String imageURL = imageURLTemp;

        //check if edited
        if(chatMessageTemp.isEdited()) h.editedHint.setVisibility(View.VISIBLE);
        else h.editedHint.setVisibility(View.GONE);

        //check if forwarded
        if(chatMessageTemp.isForwarded()) h.forwardedHint.setVisibility(View.VISIBLE);
        else h.forwardedHint.setVisibility(View.GONE);


        // the hints below the edited and forwarded hint
        // case 1: no reply -> both hidden
        // case 2: only reply, no hint from -> hint from stays hidden
        // case 3: only hint from -> reply text hidden
        // case 4: both visible

        String replyTemp, hintFrom;
        replyTemp = chatMessageTemp.getReplyMessage();
        hintFrom = chatMessageTemp.getReplyMessageFrom();

        // case 1
        if(replyTemp == null) {
            h.replyText.setVisibility(View.GONE);
            h.replyFromText.setVisibility(View.GONE);

        } else {

            replyTemp = replyTemp.trim();
            if(TextUtils.isEmpty(replyTemp)) {
                // case 2
                h.replyText.setVisibility(View.GONE);
            } else {
                // case 4
                h.replyText.setVisibility(View.VISIBLE);
                h.replyText.setText(replyTemp);
            }
            if(hintFrom == null || TextUtils.isEmpty(hintFrom.trim())){
                // case 3
                h.replyFromText.setVisibility(View.GONE);
            } else {
                // case 4
                h.replyFromText.setVisibility(View.VISIBLE);
                h.replyFromText.setText(hintFrom);
            }

        }


        //if user click on it, scroll to the replied message
        String messageIdToScrollTO = chatMessageTemp.getReplyMessageID();

        // Created on every bind, including rows without a reply, so a recycled holder never keeps
        // the previous message's scroll target.
        h.replyText.setOnClickListener(new ReplyClickListener(this, messageIdToScrollTO, h, hintFrom));

        // Selection wins over highlight: a selected row gets neither the highlight colour nor its
        // timed reset.
        if(h.isSelected) {
            h.wrapper.setBackgroundResource(R.color.message_selected_background);

        } else {
            h.wrapper.setBackgroundResource(R.color.transparent);

            // if highlited view
            if(h.isHighlighted) {
                h.wrapper.setBackgroundResource(R.color.message_highlited_background);
                // new Handler() binds to the calling thread's looper, here the UI thread, so
                // HighlightRunnable runs there 1500 ms later.
                new Handler().postDelayed(new HighlightRunnable(this, h), 1500);
            }

        }

        // emojiAmount is how many non-breaking spaces (char 160) are appended to the text.
        // Emoji-only text longer than 2 chars gets 12 at 21sp, up to 2 chars gets 5 at 42sp, and
        // other text gets 16 at the configured size. length() counts UTF-16 units: one emoji
        // stored as a surrogate pair has length 2 and gets 42sp, while two such emojis have length
        // 4 and get 21sp.
        int emojiAmount;
        String messageTemp = chatMessageTemp.getMessage();
        if(StringUsus.isEmoji(messageTemp)){
            int anzEmojis = messageTemp.length();
            if(anzEmojis > 2){
                emojiAmount = 12;
                h.messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);

            } else{
                emojiAmount = 5;
                h.messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

            }
        } else {
            emojiAmount = 16;
            CustomTextDesign.setTextSizeForChatMessage(context, h.messageText);
        }



        // Empty text with no image is how a deleted message looks, since deleteMessage blanks
        // both. Left rows get the gray icon and colour, right rows the white ones.
        if (chatMessageTemp.getMessage().equals("") && imageURL.equals("")) {
            if(h.viewType == 0) {
                h.messageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat_ic_deleted, 0, 0, 0);
                h.messageText.setTextColor(ContextCompat.getColor(context, R.color.hint_gray_chatdeleted));
            } else {
                h.messageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat_ic_deleted_weiss, 0, 0, 0);
                h.messageText.setTextColor(ContextCompat.getColor(context, R.color.white_chatdeleted));
            }

            h.messageText.setText(repeatString(" ", 2) + context.getString(R.string.deleted_message) + repeatString((char)160 + "", emojiAmount));

        }
        else{
            // Clears the deleted icon that a recycled holder may still carry.
            h.messageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if(h.viewType == 0)
                h.messageText.setTextColor(ContextCompat.getColor(context, R.color.textcolor));
            else
                h.messageText.setTextColor(ContextCompat.getColor(context, R.color.white_chat_schrift));

            h.messageText.setText(android.support.v4.media.c_2.a(messageTemp).append(repeatString((char)160 + "", emojiAmount)).toString());
        }

        // Runs after setText, because both helpers take the TextView and work on the text it now
        // holds.
        StringsUtilOD.setTags(h.messageText, context, this.activity);

        // make links clickable
        StringsUtilOD.setLinkclickEvent(h.messageText, context, MessageActivity.instance);

        // The timestamp must be a Long here. Any other runtime type throws ClassCastException.
        Long timestamp = (Long) chatMessageTemp.getTimestamp();
        h.timestampText.setText(StringFormatStuff.getFormattedTimeFromTimeStamp(timestamp, false, context, true, true, true));

        //UserImage
        if (showSenderInfo && h.viewType == 0) {

            // Only left-side rows in chats with sender info show sender details. Each bind starts
            // up to three single-value reads for the sender UID (photo, name on a cache miss,
            // verified flag), and their listeners fill the views when the reads return.
            h.userImage.setVisibility(View.VISIBLE);

            h.senderName.setVisibility(View.VISIBLE);

            GlideUsus.execute(context, new com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2(h));

            Home.getRootReference().child("Users").child(getSenderUid(chatMessageTemp)).child("profilePhoto")
                    .addListenerForSingleValueEvent(new ImageLoadListener2(this, h));

            // A cached name is shown directly with its placeholder background cleared. Otherwise a
            // run of spaces on a bar background holds the space until the fullName read returns.
            if (userNameCache.containsKey(getSenderUid(chatMessageTemp))) {
                h.senderName.setBackgroundResource(0);
                h.senderName.setText(userNameCache.get(getSenderUid(chatMessageTemp)));
            } else {
                h.senderName.setText("                             ");
                h.senderName.setBackgroundResource(R.drawable.text_init_bar_nostroke);
                Home.getRootReference().child("Users").child(getSenderUid(chatMessageTemp)).child("fullName")
                        .addListenerForSingleValueEvent(new CountCacheListener(this, h, chatMessageTemp));
            }

            // check if sender is verified
            Home.getRootReference().child("verifiedusers").child(getSenderUid(chatMessageTemp))
                    .addListenerForSingleValueEvent(new VisibilityListener(this, h));
        }

        // Reads back the bound text, so the deleted-message label is what gets copied for a
        // deleted message. String.trim only strips chars up to U+0020, so the U+00A0 padding has
        // to be removed by the loop below.
        String copyableText = h.messageText.getText().toString().trim();

        // clean copyableText. Remove the space characters that are added at the end of every text to be able to add the times at the right side
        while (copyableText.endsWith((char) 160 + "")) {
            copyableText = copyableText.substring(0, copyableText.length() - 1);
        }

        // Each listener captures this bind's message, position or text, so a menu opened later
        // acts on the message bound at this time.
        DeleteMessageClickListener dmcl = new DeleteMessageClickListener(this, chatMessageTemp, position);
        CopyTextClickListener ctcl = new CopyTextClickListener(this, copyableText);
        QuickReplyClickListener qrcl = new QuickReplyClickListener(this, copyableText);
        EditMessageClickListener emcl = new EditMessageClickListener(this, chatMessageTemp);
        ForwardMessageClickListener forwardMessageClickListener = new ForwardMessageClickListener(this, chatMessageTemp, position);
        MentionUserClickListener mentionUserClickListener = new MentionUserClickListener(this, chatMessageTemp);
        ReplyPrivatelyClickListener replyPrivatelyClickListener = new ReplyPrivatelyClickListener(this, chatMessageTemp);
        ReportUserClickListener reportUserClickListener = new ReportUserClickListener(this, chatMessageTemp);
        MuteUserClickListener muteUserClickListener = new MuteUserClickListener(this, chatMessageTemp);
        DownloadImageClickListener downloadImageClickListener = new DownloadImageClickListener(this, imageURL);

        // Three parallel lists: the option at index i uses listeners[i] and icons[i], so every
        // option must be added to all three together, in the same order.
        ArrayList<String> menuOptions = new ArrayList<>();
        ArrayList<View.OnClickListener> listeners = new ArrayList<>();
        ArrayList<Drawable> icons = new ArrayList<>();

        menuOptions.add(context.getString(R.string.reply));
        listeners.add(qrcl);
        icons.add(context.getResources().getDrawable(R.drawable.ic_reply3_gespiegelt));

        if(hasImage) {
            menuOptions.add(context.getString(R.string.download_image));
            listeners.add(downloadImageClickListener);
            icons.add(context.getResources().getDrawable(R.drawable.bottomsheet_ic_download));
        }

        if(isAdmin || (isModerator && !getSenderUid(chatMessageTemp).equals(Home.getCurrentUserId()))){
            // In the global chat for any message, in a group chat only for messages someone else
            // sent.
            menuOptions.add(context.getString(R.string.ReplyPrivately));
            listeners.add(replyPrivatelyClickListener);
            icons.add(context.getResources().getDrawable(R.drawable.ic_avatar));
        }

        // Copy appears only when there is text, so image-only and deleted messages lack it.
        if(!TextUtils.isEmpty(chatMessageTemp.getMessage())) {
            menuOptions.add(context.getString(R.string.copy_text));
            listeners.add(ctcl);
            icons.add(context.getResources().getDrawable(R.drawable.ic_copy));
        }

        menuOptions.add(context.getString(R.string.Forward));
        listeners.add(forwardMessageClickListener);
        icons.add(context.getResources().getDrawable(R.drawable.ic_reply3));

        menuOptions.add(context.getString(R.string.mention_user));
        listeners.add(mentionUserClickListener);
        icons.add(context.getResources().getDrawable(R.drawable.ic_at));

        // Editing is offered only on the viewer's own messages.
        if (getSenderUid(chatMessageTemp).equals(currentUserUid)) {
            menuOptions.add(context.getString(R.string.EditMessage));
            listeners.add(emcl);
            icons.add(context.getResources().getDrawable(R.drawable.ic_set_edit_cut));
        }

        // admins can delete any message, users only their own; messages without text and image can't be deleted

        if((Home.isAdmin ||
                (getSenderUid(chatMessageTemp).equals(currentUserUid)))
                && (!chatMessageTemp.getMessage().equals("") || !imageURL.equals(""))
        ) {
            menuOptions.add(context.getString(R.string.delete));
            listeners.add(dmcl);
            icons.add(context.getResources().getDrawable(R.drawable.ic_set_delete));
        }

        if(!getSenderUid(chatMessageTemp).equals(currentUserUid)){
            menuOptions.add(context.getString(R.string.report));
            listeners.add(reportUserClickListener);
            icons.add(context.getResources().getDrawable(R.drawable.ic_set_bug));

        }

        // Muting is offered only when the isAdmin field is set, and never for the viewer's own
        // messages.
        if(isAdmin && !getSenderUid(chatMessageTemp).equals(currentUserUid)){
            menuOptions.add(context.getString(R.string.mute_user_feed));
            listeners.add(muteUserClickListener);
            icons.add(context.getResources().getDrawable(R.drawable.ic_set_muted));
        }

        // This one menu instance is reached both from the image long-press and from the text
        // gesture listener below.
        ChatMessageStyleOptionMenu cmsom = new ChatMessageStyleOptionMenu(context, menuOptions, icons, listeners);
        h.optionMenu = cmsom;

        // like and dislike only if someone else than yourself sent the message
        if(!this.getSenderUid(chatMessageTemp).equals(this.currentUserUid)) {
            MessageVoteClickListener mvcl = new MessageVoteClickListener(this, h, chatMessageTemp, countLikes);
            MessageDislikeClickListener MDcl = new MessageDislikeClickListener(this, h, chatMessageTemp, countDislikes);
            cmsom.setOnLikeClick(mvcl); cmsom.setOnDislikeClick(MDcl);
        }
        // images
        if(hasImage) {
            // The spinner is shown before loading starts. ActionTask receives this holder and the
            // URL.
            h.imageLoading.setVisibility(View.VISIBLE);

            GlideUsus.execute(context, new ActionTask(this, imageURL, h));

            h.messageImage.setOnClickListener(new FullscreenImageOpener(this, imageURL));

            // Long-pressing the image opens the same menu as the message text.
            h.messageImage.setOnLongClickListener(new MessageLongClickListener(this, cmsom));

            if(chatMessageTemp.getMessage() != null) {
                Objects.requireNonNull(chatMessageTemp.getMessage().trim());
            }

        } else {

            // Hides both views so a recycled holder that last showed an image does not keep it.
            h.messageImage.setVisibility(View.GONE);
            h.imageLoading.setVisibility(View.GONE);
        }

        // likes

        Resources r = context.getResources();
        // normmargin is 0 dp. Any reaction raises the row's bottom margin to 18 dp, which is 54 px
        // on a screen with density 3.0.
        int normmargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, r.getDisplayMetrics());
        int distanceToBubbleWithLikeCounter = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, r.getDisplayMetrics());

        h.likeCount.setText(countLikes + "");
        h.dislikeCount.setText(countDislikes + "");

        // show like counter / element if at least one user reacted
        if(countLikes <= 0 && countDislikes <= 0) {
            h.likeWrapper.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams rowParams = (ViewGroup.MarginLayoutParams) h.rowWrapper.getLayoutParams();
            rowParams.bottomMargin = normmargin;
            h.rowWrapper.setLayoutParams((rowParams));
        }

        else {
            h.likeWrapper.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams rowParams = (ViewGroup.MarginLayoutParams) h.rowWrapper.getLayoutParams();
            rowParams.bottomMargin = distanceToBubbleWithLikeCounter;
            h.rowWrapper.setLayoutParams((rowParams));

            if(countLikes > 0) {
                h.thumbsUpWrapper.setVisibility(View.VISIBLE);
            } else {
                h.thumbsUpWrapper.setVisibility(View.GONE);
            }
            if(countDislikes > 0) {
                h.thumbsDownWrapper.setVisibility(View.VISIBLE);
            } else {
                h.thumbsDownWrapper.setVisibility(View.GONE);
            }
        };


        // listener that activates when user touches the textMessage
        TextView textView = h.messageText;
        ChatNachrichtBasisklasse c = h.message;
        ChatMessageStyleOptionMenu cm = h.optionMenu;
        long curCountLikes = c.getCountLikes();

        // MessageTouchListener passes touches on the text to this GestureDetector.
        // MessageGestureListener gets the holder, menu, position, message and like count to act on
        // taps.
        View.OnTouchListener l = new MessageTouchListener(this,
                new GestureDetector(context , new MessageGestureListener(this, h, cm, position, c, curCountLikes)));

        textView.setOnTouchListener(l);


        // Hidden here for chats without sender info. The bubble logic below can set the avatar
        // visible again, so the last check in this method hides the sender views once more.
        if(!this.showSenderInfo) {
            h.userImage.setVisibility(View.GONE);

        }
        // open the sender's profile on avatar click
        h.userImage.setOnClickListener(new UserProfileOpener(this, chatMessageTemp));

        // rounded corners

        boolean isLastMessage, isFirstMessage;
        // isLastMessage is true when the following row is a message from the same sender, and
        // isFirstMessage when the preceding row is. A banner or indicator between two messages
        // fails the instanceof test and splits the run.
        String currentSender = this.getSenderUid(chatMessageTemp);
        //test if same user sent next message. But only if there is a next message, i.e. not at the last position
        isLastMessage = (messages.size() > position + 1 && messages.get(position + 1) instanceof  ChatNachrichtBasisklasse && currentSender.equals(this.getSenderUid((ChatNachrichtBasisklasse) messages.get(position + 1))));
        //test if same user sent prev message. But only if there is a prev message, i.e. not at the first position
        isFirstMessage = (position != 0 && messages.get(position - 1) instanceof  ChatNachrichtBasisklasse && currentSender.equals(this.getSenderUid((ChatNachrichtBasisklasse) messages.get(position - 1))));


        // Neighbours from the same sender are 1 dp apart, others 5 dp. On a screen with density
        // 2.0 that is 2 px versus 10 px, and the int cast truncates, so 1 dp at density 1.5
        // becomes 1 px.
        float d = context.getResources().getDisplayMetrics().density;
        int distanceNeighbours = (int )( 1 * d);
        int normalDistance = (int )( 5 * d);
        int distanceNorthernNeighbour = isFirstMessage ? distanceNeighbours : normalDistance;
        int distanceSouthernNeighbour = isLastMessage ? distanceNeighbours : normalDistance;

        h.wrapper.setPadding(
                normalDistance,
                distanceNorthernNeighbour,
                normalDistance,
                distanceSouthernNeighbour
        );

        // same sender before and after this message
        if(isLastMessage && isFirstMessage) {
            // Middle of a run: no name or badge, and a bubble without a tail. INVISIBLE keeps the
            // avatar's space, so the bubbles stay aligned with the avatar shown at the bottom of
            // the run.
            h.senderName.setVisibility(View.GONE);
            h.verifiedBadge.setVisibility(View.GONE);
            h.userImage.setVisibility(View.INVISIBLE);

            Drawable drawable;

            if(h.viewType == 0) {
                drawable = ContextCompat.getDrawable(context, R.drawable.bubble_left_notail);
            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.bubble_right_notail);
            }
            h.bubbleFrame.setBackground(drawable);

            // if last message of a person
        } else if (!isLastMessage) {

            // No following message from this sender, so the avatar and the tailed bubble are
            // shown. The name is shown only if no preceding message from the sender exists either,
            // which means a run shows its name once, at the top.
            Drawable drawable;
            if(isFirstMessage) {
                h.userImage.setVisibility(View.VISIBLE);
                h.senderName.setVisibility(View.GONE);
                h.verifiedBadge.setVisibility(View.GONE);
                if(h.viewType == 0) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.bubble_left_tail);
                } else {
                    drawable = ContextCompat.getDrawable(context, R.drawable.bubble_right_tail);
                }
            } else {
                h.userImage.setVisibility(View.VISIBLE);
                h.senderName.setVisibility(View.VISIBLE);
                if(h.viewType == 0) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.bubble_left_tail);
                } else {
                    drawable = ContextCompat.getDrawable(context, R.drawable.bubble_right_tail);
                }
            }
            h.bubbleFrame.setBackground(drawable);
        } else {
            // Top of a run with more messages below from the same sender: name shown, avatar space
            // kept but invisible, and no tail.
            Drawable drawable;
            h.senderName.setVisibility(View.VISIBLE);
            h.userImage.setVisibility(View.INVISIBLE);
            if(h.viewType == 0) {
                drawable = ContextCompat.getDrawable(context, R.drawable.bubble_left_notail);
            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.bubble_right_notail);
            }

            h.bubbleFrame.setBackground(drawable);
        }
        // Final override: it runs after the bubble logic, so no branch above can show sender views
        // in chats without sender info.
        if(!this.showSenderInfo){
            h.senderName.setVisibility(View.GONE);
            h.verifiedBadge.setVisibility(View.GONE);
            h.userImage.setVisibility(View.GONE);
        }





    }

    /**
     * Maps view type codes to layouts. Any code other than 1 to 6 falls through to the left
     * message layout with type 0, so every holder's viewType is one that onBindViewHolder handles.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout for each view type and create a view holder
        if(viewType == 2){
            View view = LayoutInflater.from(context).inflate(R.layout.chat_datumbanner_layout, parent, false);
            return new MessageViewHolder(view, viewType);
        } else if(viewType == 6){
            View view = LayoutInflater.from(context).inflate(R.layout.chat_hintmessage_layout, parent, false);
            return new MessageViewHolder(view, viewType);
        } else if(viewType == 3){
            View view = LayoutInflater.from(context).inflate(R.layout.chat_newmessages_layout, parent, false);
            return new MessageViewHolder(view, viewType);
        } else if(viewType == 4){
            View view = LayoutInflater.from(context).inflate(R.layout.chat_seen_indikator, parent, false);
            return new MessageViewHolder(view, viewType);
        } else if(viewType == 5){
            View view = LayoutInflater.from(context).inflate(R.layout.chat_typing_indikator, parent, false);
            return new MessageViewHolder(view, viewType);
        } else if(viewType == 1){
            View view = LayoutInflater.from(context).inflate(R.layout.msg_item_right, parent, false);
            return new MessageViewHolder(view, 1);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.msg_item_left, parent, false);
            return new MessageViewHolder(view, 0);
        }


    }

    public ChatMessageAdapter(Context context, List<ChatBasisklasse> messages, boolean isGlobalChat, boolean isGroupChat, String chatKey, String uidUser1, String uidUser2, boolean isCurrentUserFirst, String chatRoomId, Activity activity, String currentUserUid, boolean likesDisabled) {

        this.currentUserUid = currentUserUid;
        this.likesDisabled = likesDisabled;

        this.context = context;
        this.activity = activity;
        this.messages = messages;

        this.chatKey = chatKey;

        // isAdmin means the global chat and isModerator a group chat (MessageActivity passes
        // isGlobalChat and isGroupChat); the admin right to delete any message is Home.isAdmin.
        this.isAdmin = isGlobalChat;
        this.isModerator = isGroupChat;

        // sender avatar and name are shown in the global chat and in group chats
        this.showSenderInfo = isGroupChat || isGlobalChat;

        // be able to determine who is the sender of an message
        this.user1Uid = uidUser1;
        this.user2Uid = uidUser2;

        // isPublic means the current user is user1 of a private chat
        this.isPublic = isCurrentUserFirst;

        // the key under Chats/ of this chat's messages
        this.chatRoomId = chatRoomId;

        // cache of sender names
        userNameCache = new HashMap<String, String>();

        stableIds = new com.android.billingclient.api.r_2(1);

        highlightedPosition = Integer.MIN_VALUE;
        alreadyScrolledToHighlightedMessage = false;

        this.selectedMessageIds = new ArrayList<String>();

    }


    /**
     * Applies the helper call times times, starting from an empty string. If times is zero or
     * negative the loop never runs and the result is the empty string.
     */
    public static String repeatString(String str, int times) {
        String currentString = "";
        for(int i = 0; i < times; i++) currentString = androidx.appcompat.view.a_2.a(currentString, str);
        return currentString;
    }

    /**
     * Counts dislikes given to targetUid in a cycle of four stored values: reaching 4 stores 0
     * instead. The dialog is posted when the value before the increment was 1, that is on the 2nd,
     * 6th, 10th and so on dislike. Tracing from 0: 0→1, 1→2 with dialog, 2→3, 3→0, 0→1, 1→2 with
     * dialog. commit writes synchronously before the dialog is scheduled 1000 ms later.
     */
    public void incrementDislikeCounter(String targetUid){
        String key = androidx.appcompat.view.a_2.a("KEY___COUNT_DISLIKES_GIVEN_TO___", targetUid);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.context.getApplicationContext());
        int dislikes = sp.getInt(key, 0);
        int previousDislikes = dislikes;
        dislikes++;
        if(dislikes % 4 == 0) dislikes = 0;
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, dislikes);
        editor.commit();
        if(previousDislikes % 4 == 1) new Handler().postDelayed(new MuteDialogRunnable(this, targetUid) , 1000);
    }

    /**
     * A ChatMessage stores only whether user1 sent it, which is resolved to one of the two UIDs
     * passed to the constructor. Any other type is cast to SenderChatMessage and returns its own
     * sender UID.
     */
    public String getSenderUid(ChatNachrichtBasisklasse chatMessage){
        if(chatMessage instanceof ChatMessage) {
            if (((ChatMessage) chatMessage).isMessageFromUser1()) {

                return this.user1Uid;
            } else {

                return this.user2Uid;
            }
        }
        return ((SenderChatMessage) chatMessage).getSenderUID();
    }

    /**
     * Returns false without a request when likes are disabled, the message is the user's own,
     * or a toggle for this message is still pending.
     * true only means the read was started, and the toggle happens in the callback. An existing
     * like is removed and the counter is decremented; otherwise a like is stored and the counter
     * is incremented.
     */
    public boolean toggleLike(MessageViewHolder holder, ChatNachrichtBasisklasse chatMessage, long currentCountLikes){

            if(this.likesDisabled) return false;
            // you can't like your own message
            if(this.currentUserUid.equals(this.getSenderUid(chatMessage))) return false;
            // Set.add returns false when the ID is already present, so a single call both detects
            // a pending toggle and reserves the ID.
            if(!pendingLikeIds.add(chatMessage.getMessageID())) return false;

            //does it exist yet?

            DbPaths2.childPath("ChatInteraction","MessageLikes").child(chatMessage.getMessageID()).child(currentUserUid).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Released as soon as the read answers, before the writes, so the next tap
                    // starts a new read.
                    pendingLikeIds.remove(chatMessage.getMessageID());

                    // ANIMATION likecounter

                    holder.likeCount.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pulse_like_message));

                    if(snapshot.exists()) {
                        // The local count is derived from the value captured at bind time, while
                        // the server field changes through ServerValue.increment. A message bound
                        // with 5 likes and an existing like becomes 4 locally, and the server
                        // subtracts 1 from whatever it holds.
                        long newCountLikes = currentCountLikes - 1;

                        chatMessage.setCountLikes(newCountLikes);

                        // update countLikes
                        Home.getRootReference().child("Chats").child(ChatMessageAdapter.this.chatRoomId)
                                .child(chatMessage.getMessageID()).child("countLikes")
                                .setValue(ServerValue.increment(-1L));

                        Home.getRootReference().child("ChatInteraction")
                                .child("MessageLikes").child(chatMessage.getMessageID())
                                .child(currentUserUid).removeValue();

                        holder.likeCount.setText(newCountLikes + "");


                    } else {
                        long newCountLikes = currentCountLikes + 1;
                        chatMessage.setCountLikes(newCountLikes);

                        // update countLikes
                        Home.getRootReference().child("Chats").child(ChatMessageAdapter.this.chatRoomId)
                                .child(chatMessage.getMessageID()).child("countLikes")
                                .setValue(ServerValue.increment(1L));

                        Home.getRootReference().child("ChatInteraction")
                                .child("MessageLikes").child(chatMessage.getMessageID())
                                .child(currentUserUid).setValue(Boolean.TRUE);

                        // A non-positive result leaves the label as it was. For example, a bound
                        // count of -1 plus one gives 0.
                        if(newCountLikes <= 0) return;

                        holder.likeCount.setText(newCountLikes + "");

                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // A cancelled read also releases the ID, otherwise the message could never be
                    // toggled again.
                    pendingLikeIds.remove(chatMessage.getMessageID());
                }
            });


        return true;
    }

    /**
     * Blanks text, image URL and reply, then overwrites the whole message node with the local
     * object. Binding afterwards shows the row as deleted, because both text and image are empty.
     */
    public void deleteMessage(ChatNachrichtBasisklasse message, int position){
        // Remove all content from the message object of the specific message ID in the chats/chatRoomId database

        message.setMessage("");
        message.setImageURL("");
        message.setReplyMessage("");

        // Replace message object in networked structure
        Home.getRootReference().child("Chats").child(chatRoomId)
                .child(message.getMessageID()).setValue(message);

        // notifyDataSetChanged rebinds every visible row, not just this position.
        messages.set(position , message);
        notifyDataSetChanged();

        // Logs action code 3 with the chat key and the message ID, separated by " $%& ".
        ModActions.logModAction(3, ChatMessageAdapter.this.chatKey + " $%& " + message.getMessageID());
    }


    @Override
    public int getItemCount() {

        return messages.size();
    }

    /**
     * Message rows pass their message ID to stableIds. Other rows get fixed values: -1 for the
     * seen indicator, a date banner's timestamp (or -2 if the timestamp is null or not a Long), -3
     * for info banners, and -4 for anything else, including the typing indicator.
     */
    @Override
    public long getItemId(int position) {
        ChatBasisklasse cb = this.messages.get(position);

        if(cb instanceof ChatNachrichtBasisklasse) {
            ChatNachrichtBasisklasse cM = (ChatNachrichtBasisklasse) cb;
            String messageId = cM.getMessageID();
            return stableIds.c(messageId);

        }
        if(cb instanceof SeenIndicator){
            return -1;
        }
        if(cb instanceof DateBanner) {
            try {
                return (Long)((DateBanner)cb).getTimestamp();
            }catch (Exception e){
                return -2;
            }
        }

        if(cb instanceof InfoBanner) {
            return -3;
        }

        return -4;
    }

    /**
     * Banners and indicators are checked first. A SenderChatMessage with any hint code becomes
     * type 6 before its sender is checked. Sent messages are type 1 and received ones type 0.
     */
    @Override
    public int getItemViewType(int position) {
        ChatBasisklasse chatBasisklasse = messages.get(position);


        if (chatBasisklasse instanceof InfoBanner) {
            return 3;
        }

        if (chatBasisklasse instanceof DateBanner) {
            return 2;
        }

        if(chatBasisklasse instanceof SeenIndicator) {
            return 4;
        }

        if(chatBasisklasse instanceof TypingIndicator) {
            return 5;
        }

        if (chatBasisklasse instanceof SenderChatMessage){
            SenderChatMessage msg = (SenderChatMessage) chatBasisklasse;
            if(!TextUtils.isEmpty(msg.getHintCode())){
                return 6;
            }
            else{
                // in seiner view:

                //wenn sender == currentuser muss er rechts sein, weil es ja seine nachricht ist
                if (msg.getSenderUID().equals(currentUserUid)) {
                    return 1;
                } else {
                    //von seiner sicht geht nachricht von jemand anderem weg
                    return 0;
                }
            }

        }



        // Any item that is none of the types checked above reaches this cast and throws
        // ClassCastException.
        ChatMessage msg = (ChatMessage) chatBasisklasse;

        //wenn sender == currentuser muss er rechts sein, weil es ja seine nachricht ist
        if (getSenderUid(msg).equals(currentUserUid)) {
            return 1;
        }
        else {
            //von seiner sicht geht nachricht von jemand anderem weg
            return 0;
        }
    }

    /**
     * Ignores out-of-range positions and non-message rows. Otherwise it toggles the message ID in
     * selectedMessageIds, rebinds that row so its background changes, and reports the new count to
     * MessageActivity.
     */
    public void toggleSelection(int position){


            if(position >= messages.size()) return;

            ChatBasisklasse cb = messages.get(position);
            if(!(cb instanceof ChatNachrichtBasisklasse)) return;

            ChatNachrichtBasisklasse cM = (ChatNachrichtBasisklasse) cb;

            String messageId = cM.getMessageID();

            if(this.selectedMessageIds.contains(messageId)) {
                // was selected
                // is being deselected
                for(int i=0; i < this.selectedMessageIds.size(); i++) {
                    if(selectedMessageIds.get(i).equals(messageId)) {
                        this.selectedMessageIds.remove(i);

                        this.notifyItemChanged(position);

                        break;
                    }
                }

                // Emptying the selection ends selection mode and tells the activity to switch back
                // to its info bar.
                if(this.selectedMessageIds.isEmpty()) {
                    this.selectionActive = false;
                    MessageActivity.instance.switchToInfoBar();
                }

            } else {

                // will be selected
                this.selectedMessageIds.add(messageId);

                this.notifyItemChanged(position);

                this.selectionActive = true;
            }



        // Reached after every toggle that passed the guards, so the shown count always follows the
        // list.
        MessageActivity.instance.updateSelectedCount(this.selectedMessageIds.size());
    }
}
