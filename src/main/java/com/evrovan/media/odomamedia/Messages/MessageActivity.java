/*
 * Runs one chat screen for three kinds of conversation: a one-to-one chat, a group chat and the
 * shared region chats, chosen from the launching intent's extras. onCreate binds the layout and
 * checks login and email verification. For group chats it first loads the member ids, and for
 * other chats it checks the partner's message restrictions, before setUpUI_Alles wires the
 * buttons, the listeners and the paged message list. OnScrollLoadMoreHelper2 pages messages in
 * from Chats, and its callbacks add date, unread and seen items to chatItems. A send passes rate,
 * spam and block checks, then sendMessageOrImage either uploads the picked image or calls
 * sendMessage, which writes the message, push triggers, counters and overview rows. Long-lived
 * database listeners live in listenerManager: they are dropped in onPause and onDestroy and
 * reactivated in onResume, and drafts and read counts are saved on pause.
 */
package com.evrovan.media.odomamedia.Messages;

import app.chats.ChatListCallbacks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.chat.ChatMessage;
import app.chat.ChatRoomMessage;
import app.chat.GroupLastMessage;
import app.chat.SenderChatMessage;

import app.chatitems.DateBanner;
import app.chatitems.InfoBanner;
import app.chatitems.SeenIndicator;

import com.sylavio.emojiview.view.AXEmojiEditText;
import com.sylavio.emojiview.view.AXEmojiPopupLayout;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.e_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.StorageReference;
import com.ironsource.mediationsdk.IronSource;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Login;
import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo;
import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo_GlobalChat;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.ActivityWithImageLoading;
import com.evrovan.media.odomamedia.Utils.DarkModeUsus;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.ImageLoadingUsusCallbacks;
import com.evrovan.media.odomamedia.Utils.LinearLayoutManagerWrapper;
import com.evrovan.media.odomamedia.Utils.MyButtonObserver_MessageAct;
import com.evrovan.media.odomamedia.Utils.OnScrollLoadMoreHelper2;
import com.evrovan.media.odomamedia.Utils.OnScrollLoadMore_CallbacksNeu;
import com.evrovan.media.odomamedia.Utils.PathUtil;
import com.evrovan.media.odomamedia.Utils.ScrollUsus;
import com.evrovan.media.odomamedia.Utils.SpamErkenner;
import com.evrovan.media.odomamedia.Utils.TimeLimits;
import com.evrovan.media.odomamedia.Utils.content.MutedUsers;
import com.evrovan.media.odomamedia.Utils.emoji.EmojiUsus;
import com.evrovan.media.odomamedia.Utils.firebase.ImmerListenerManager;
import com.evrovan.media.odomamedia.Utils.firebase.InvertiereKey;
import com.evrovan.media.odomamedia.Utils.intern.ImageSaver;
import com.evrovan.media.odomamedia.Utils.intern.ListPersist;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.media.odomamedia.models.ChatBasisklasse;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogOneButtonWithImage;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.media.odomamedia.ui.OptionMenu1;
import com.evrovan.media.odomamedia.ui.OptionMenu_GlobalChat;
import com.evrovan.media.odomamedia.ui.OptionMenu_GruppenChat;
import com.evrovan.media.odomamedia.ui.SwipeReply;
import com.evrovan.media.odomamedia.ui.premium.PremiumAlerts;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.accounts.EmailVerifyDialog;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import app.ui.binding.EmojiPickerBinding;
import app.ui.binding.ChatInputBinding3;

import app.db.DbPaths2;
import app.db.DbPaths3;

import app.chat3.DailyLimitReachedListener;
import app.chat3.DailyLimitWindowListener;
import app.chat3.BannedUserListener;
import app.chat3.CopyTextClickListener;
import app.chat3.ForwardClickListener;
import app.chat3.HideProgressRunnable;
import app.chat3.MessageActionClickListener;
import app.chat3.MessageSender;
import app.chat3.MuteChatClickListener;
import app.chat3.OnlineStatusChecker;
import app.chat3.SendMessageListener;
import app.chat3.TypingIndicatorWatcher;
import app.chat3.UnmuteChatClickListener;
import app.chat3.UploadCompleteListener;
import app.chat3.UploadFailureListener;
import app.chat3.UploadProgressListener;
import app.chat3.ViewMessageClickListener;

import app.chat4.ChatMessageAdapter;
import app.chat4.ChildRefs;
import app.chat4.SnapshotTextBinder;

public class MessageActivity extends ActivityWithImageLoading {

  /**
   * Region chats. sendMessage turns an overview id such as USA_CHAT_ID into a constant by removing
   * the _CHAT_ID suffix and calling valueOf. Each constant name must therefore match that prefix
   * exactly, or valueOf throws IllegalArgumentException.
   */
  public enum ChatRegion {
    GLOBAL, USA, EUROPE, ASIAN, AFRICA, AUSTRALIA
  }

  /**
   * Static handle to the open screen, set in onCreate only after the login and email checks pass.
   * The static focusMessageInput uses it to reach the input method service, so that method depends
   * on this being set first.
   */
  public static MessageActivity instance;

  /**
   * Holds the long-lived database listeners under string keys. Every listener added here is
   * removed in onPause and onDestroy and made active again by makeAllListenersActive in onResume,
   * so these listeners only run while the screen is in the foreground.
   */
  public ImmerListenerManager listenerManager;

  public ChatInputBinding3 binding;
  public DatabaseReference rootRef;
  public Intent intent;

  /**
   * myUid is the viewing user, which in read-only mode may be another user's id taken from the
   * intent. otherUserId is the chat partner or a region chat id. chatUebersichtId is the chat's
   * key under Chats and ChatUebersicht. chatId holds the same value, except that GLOBAL_CHAT_ID
   * becomes GlobalChat.
   */
  public String myUid, otherUserId, chatId, chatUebersichtId;

  /**
   * Becomes true when the first page of messages has been handled. After that, sendMessage clears
   * the unread banner state, and the blocked-user listener may refresh the greeting gif.
   */
  public boolean isInitialLoadDone = false;
  /**
   * Records whether the jump-to-bottom button is slid in, so the scroll listener plays each slide
   * animation only when this state actually changes.
   */
  public boolean isScrollButtonShown = false;
  public boolean isGlobalChat = false;
  /**
   * Set from the istChatGruppe extra, and also forced to true when the screen is opened from a
   * group chat push. It picks the message class, the database paths and the listeners used
   * throughout.
   */
  public boolean isGroupChat;
  public boolean isOpenedFromPush; //wurde MessageActivity von einer Push Notification geöffnet?

  /**
   * The adapter shows chatItems, and the paging helper fills the same list. The list mixes
   * messages with DateBanner, InfoBanner and SeenIndicator entries, so code that reads it checks
   * each entry's type before casting.
   */
  public ChatMessageAdapter chatAdapter;
  public List<ChatBasisklasse> chatItems;

  // ID der Reply Message
  public String replyMessageId;

  /**
   * Unread count passed by the launcher as text. setUpUI_Alles parses it into unreadCount, which
   * stays 0 when the extra is missing or not a number. sendMessage sets unreadCount to -1 so the
   * unread banner cannot be placed again.
   */
  public String unreadMessagesExtra;
  public int unreadCount = 0;

  /**
   * Counts the dated messages handled by the before-insert paging hook since the last initial
   * load. It is compared with unreadCount to decide where the new-messages banner goes.
   */
  public long messageCountLoaded = 0L;

  // On Scroll load more
  public static boolean isAtBottom = true;
  /**
   * Pages messages into chatItems and the adapter. It is created once in setUpUI_Alles, and its
   * own listener is released in onDestroy.
   */
  public OnScrollLoadMoreHelper2 scrollLoadHelper;

  /**
   * Value shown in the selection bar. It starts at 1 because a selection begins with one message,
   * and clearSelection puts it back to 1.
   */
  public int selectedCount = 1;

  /**
   * Time of the last scroll state change. The timer started in setUpUI_Alles compares the current
   * time against it every 700 ms.
   */
  public static long lastScrollTime;

  /**
   * Static, so code outside this instance can reach them. lastMessageDate holds the date of the
   * previously handled message and is reset to null on each initial load, so the first message of
   * a load gets no date banner.
   */
  public static LinearLayoutManagerWrapper layoutManager;
  public static Date lastMessageDate;

  /**
   * Static view holding the reply preview text. Its content decides whether a sent message carries
   * a reply id, and a watcher shows or hides the reply bar from it.
   */
  public static TextView messageText;
  /**
   * Name of whoever is typing in a shared chat, taken from the database. An empty value means
   * nobody else is typing.
   */
  public String typingUserName = "";

  // Wenn Gruppe
  public List<String> groupMemberIds;

  // Mutierte Nutzer, keine Nachrichten von denen im Chat zeigen
  public ArrayList<String> mutedUids;
  /**
   * Both lists are loaded from preferences in setUpUI_Alles before the paging helper is created.
   * The before-insert hook drops group and region messages whose sender appears in either list.
   */
  public ArrayList<String> tempMutedUsers;

  /**
   * isSending blocks a second send while one is running. isScrollToBottomPending makes the next
   * page callback scroll to the end even when the list is scrolled up, so the user's own new
   * message comes into view.
   */
  public boolean isSending = false;
  public boolean isScrollToBottomPending = false;

  /**
   * Static listener set from elsewhere. notifyChatsFragmentPosition reports this chat's list
   * position to it when the launch intent carried one.
   */
  public static ChatListCallbacks chatsFragmentListener;

  /**
   * Static, so it counts sends across all chat screens. sendMessage keeps it between 0 and 11 and
   * loads an interstitial each time it wraps back to 0.
   */
  public static int messageSendCounter;

  /**
   * Texts from the launch intent that pre-fill the input. A forwarded message opens a send dialog;
   * otherwise initMessage is used, and a saved draft is the last fallback.
   */
  public String forwardedMessage;
  public String initMessage;
  /**
   * When privateReplyToUid is present it is shown as the reply preview. privateReplyFromUid is
   * stored in the next sent message and then cleared.
   */
  public String privateReplyToUid;
  public String privateReplyFromUid;

  /**
   * Set from the isThisModCheck extra. It disables the input, hides the input container and makes
   * most click handlers return early, and a tap on the chat header first asks whether to leave
   * this mode.
   */
  public boolean isReadOnlyMode;

  // Sender
  public boolean isCurrentUserFirst;

  /**
   * Mirrors whether this chat's entry exists under the user's muted-chat settings. The mute button
   * click reads it to decide whether to offer mute or unmute.
   */
  public boolean isChatMuted = false;

  /**
   * Set by the listener on the partner's seen flag. When true and the newest private message is
   * the user's own, a SeenIndicator is appended to the list.
   */
  public boolean lastMessageSeenByOther;

  /**
   * Kept as a field because the intro dialog's done button dismisses it from inside its own click
   * listener.
   */
  public AlertDialog introDialog;

  /**
   * pendingImageUri is the picked image waiting to be sent; while it is non-null, a send uploads
   * the image instead of posting text. pendingImageUrl is the image URL that sendMessage stores in
   * the message, and it is cleared together with the URI.
   */
  public static Uri pendingImageUri;
  public String pendingImageUrl;

  // Edittext Message Input
  public static EditText messageInput;

  /**
   * Static reply preview text. It is set from privateReplyToUid when a private reply opens the
   * screen, and emptied when the reply is cancelled.
   */
  public static String replyText;

  // Hides the date shown while scrolling; stopped in onDestroy
  public Timer dateHideTimer;


  /**
   * Each back press closes only the innermost layer: first the emoji popup, then an active message
   * selection, and only then the screen itself. When the screen came from a push and Home was
   * never created, Home is started before the screen closes.
   */
  @Override
  public void onBackPressed() {
    if (binding.emojiPopup.isShowing()){
      binding.emojiPopup.dismiss();
      return;
    }

    //Wenn nachrichtenauswahl offen, diese zuerst schließen
    if (chatAdapter != null && chatAdapter.selectionActive){
      clearSelection();
      switchToInfoBar();
      return;
    }

    if (isOpenedFromPush && !Home.activityCreated) openHomeScreen();
    super.onBackPressed();
  }

  /**
   * Binds every view of the layout, then checks sign-in and email verification. It reads the chat
   * parameters from the intent and starts UI setup along one of three paths, depending on the chat
   * kind.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.v("DraugasD","MessageActivity: onCreate");
    View rootView = getLayoutInflater().inflate(R.layout.activity_message, null, false);

    //Views des Layouts holen, fehlt eine --> Exception mit deren ID
    int missingId = R.id.MessageActivity_bottom;
    // missingId is set to each id just before that id is looked up. When a lookup returns null,
    // the break leaves the block and the code after it throws with that id's resource name; for
    // example, a layout without editText fails naming editText. Only a layout with all views
    // reaches the return at the end of the block.
    bindViews: {
      LinearLayout messageActivityBottom = ViewBindings.findChildViewById(rootView, R.id.MessageActivity_bottom);
      if (messageActivityBottom == null) break bindViews;
      missingId = R.id.NoMessagesYet_gif;
      ImageView noMessagesYetGif = ViewBindings.findChildViewById(rootView, R.id.NoMessagesYet_gif);
      if (noMessagesYetGif == null) break bindViews;
      missingId = R.id.NoMessagesYet_text;
      TextView noMessagesYetText = ViewBindings.findChildViewById(rootView, R.id.NoMessagesYet_text);
      if (noMessagesYetText == null) break bindViews;
      missingId = R.id.NoMessagesYet_Wrapper;
      LinearLayout noMessagesYetWrapper = ViewBindings.findChildViewById(rootView, R.id.NoMessagesYet_Wrapper);
      if (noMessagesYetWrapper == null) break bindViews;
      missingId = R.id.ProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.ProgressBar);
      if (progressBar == null) break bindViews;
      missingId = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, R.id.adView);
      if (adView == null) break bindViews;
      missingId = R.id.addImageButton;
      ImageButton addImageButton = ViewBindings.findChildViewById(rootView, R.id.addImageButton);
      if (addImageButton == null) break bindViews;
      missingId = R.id.blocked_unblockbutton;
      ImageView blockedUnblockButton = ViewBindings.findChildViewById(rootView, R.id.blocked_unblockbutton);
      if (blockedUnblockButton == null) break bindViews;
      missingId = R.id.blocked_unblockbutton_wrapper;
      LinearLayout blockedUnblockButtonWrapper = ViewBindings.findChildViewById(rootView, R.id.blocked_unblockbutton_wrapper);
      if (blockedUnblockButtonWrapper == null) break bindViews;
      missingId = R.id.bugfix_fool______bottom;
      TextView bugfixBottom = ViewBindings.findChildViewById(rootView, R.id.bugfix_fool______bottom);
      if (bugfixBottom == null) break bindViews;
      missingId = R.id.cancel_message_image;
      ImageView cancelMessageImage = ViewBindings.findChildViewById(rootView, R.id.cancel_message_image);
      if (cancelMessageImage == null) break bindViews;
      missingId = R.id.cancel_reply;
      ImageView cancelReply = ViewBindings.findChildViewById(rootView, R.id.cancel_reply);
      if (cancelReply == null) break bindViews;
      missingId = R.id.chatBackgroundImage;
      ImageView chatBackgroundImage = ViewBindings.findChildViewById(rootView, R.id.chatBackgroundImage);
      if (chatBackgroundImage == null) break bindViews;
      missingId = R.id.datumsanzeige_onscroll;
      TextView datumsanzeigeOnScroll = ViewBindings.findChildViewById(rootView, R.id.datumsanzeige_onscroll);
      if (datumsanzeigeOnScroll == null) break bindViews;
      missingId = R.id.editText;
      AXEmojiEditText editText = ViewBindings.findChildViewById(rootView, R.id.editText);
      if (editText == null) break bindViews;
      missingId = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, R.id.editText2);
      if (editText2 == null) break bindViews;
      missingId = R.id.edittextwrapper;
      LinearLayout editTextWrapper = ViewBindings.findChildViewById(rootView, R.id.edittextwrapper);
      if (editTextWrapper == null) break bindViews;
      missingId = R.id.edittextwrapper_big;
      RelativeLayout editTextWrapperBig = ViewBindings.findChildViewById(rootView, R.id.edittextwrapper_big);
      if (editTextWrapperBig == null) break bindViews;
      missingId = R.id.emojiButton;
      ImageButton emojiButton = ViewBindings.findChildViewById(rootView, R.id.emojiButton);
      if (emojiButton == null) break bindViews;
      missingId = R.id.emojiPopupLayout;
      AXEmojiPopupLayout emojiPopupLayout = ViewBindings.findChildViewById(rootView, R.id.emojiPopupLayout);
      if (emojiPopupLayout == null) break bindViews;
      missingId = R.id.emojiPopupLayoutWrap;
      LinearLayout emojiPopupLayoutWrap = ViewBindings.findChildViewById(rootView, R.id.emojiPopupLayoutWrap);
      if (emojiPopupLayoutWrap == null) break bindViews;
      missingId = R.id.emojibarwrapper;
      View emojiBarWrapperView = ViewBindings.findChildViewById(rootView, R.id.emojibarwrapper);
      if (emojiBarWrapperView == null) break bindViews;
      // The emoji bar view is wrapped in its own generated binding, and that binding, not the
      // plain view, is passed to ChatInputBinding3.
      EmojiPickerBinding emojiBarWrapper = EmojiPickerBinding.bind(emojiBarWrapperView);
      missingId = R.id.emojiwrapper;
      LinearLayout emojiWrapper = ViewBindings.findChildViewById(rootView, R.id.emojiwrapper);
      if (emojiWrapper == null) break bindViews;
      missingId = R.id.endtoendEncryptedHint;
      LinearLayout endToEndEncryptedHint = ViewBindings.findChildViewById(rootView, R.id.endtoendEncryptedHint);
      if (endToEndEncryptedHint == null) break bindViews;
      missingId = R.id.fullname;
      TextView fullname = ViewBindings.findChildViewById(rootView, R.id.fullname);
      if (fullname == null) break bindViews;
      missingId = R.id.goBack;
      ImageButton goBack = ViewBindings.findChildViewById(rootView, R.id.goBack);
      if (goBack == null) break bindViews;
      missingId = R.id.isTypingHint;
      LinearLayout isTypingHint = ViewBindings.findChildViewById(rootView, R.id.isTypingHint);
      if (isTypingHint == null) break bindViews;
      missingId = R.id.isTypingImage;
      ImageView isTypingImage = ViewBindings.findChildViewById(rootView, R.id.isTypingImage);
      if (isTypingImage == null) break bindViews;
      missingId = R.id.isTypingText;
      TextView isTypingText = ViewBindings.findChildViewById(rootView, R.id.isTypingText);
      if (isTypingText == null) break bindViews;
      missingId = R.id.lastseen;
      TextView lastSeen = ViewBindings.findChildViewById(rootView, R.id.lastseen);
      if (lastSeen == null) break bindViews;
      missingId = R.id.message_image_preview;
      ImageView messageImagePreview = ViewBindings.findChildViewById(rootView, R.id.message_image_preview);
      if (messageImagePreview == null) break bindViews;
      missingId = R.id.muteOptions;
      ImageButton muteOptions = ViewBindings.findChildViewById(rootView, R.id.muteOptions);
      if (muteOptions == null) break bindViews;
      missingId = R.id.namestuff_wrapper;
      RelativeLayout nameStuffWrapper = ViewBindings.findChildViewById(rootView, R.id.namestuff_wrapper);
      if (nameStuffWrapper == null) break bindViews;
      missingId = R.id.new_messages_came_in;
      TextView newMessagesCameIn = ViewBindings.findChildViewById(rootView, R.id.new_messages_came_in);
      if (newMessagesCameIn == null) break bindViews;
      missingId = R.id.options;
      ImageButton options = ViewBindings.findChildViewById(rootView, R.id.options);
      if (options == null) break bindViews;
      missingId = R.id.optionsRightWrapper;
      LinearLayout optionsRightWrapper = ViewBindings.findChildViewById(rootView, R.id.optionsRightWrapper);
      if (optionsRightWrapper == null) break bindViews;
      missingId = R.id.optionsSelectWrapper;
      LinearLayout optionsSelectWrapper = ViewBindings.findChildViewById(rootView, R.id.optionsSelectWrapper);
      if (optionsSelectWrapper == null) break bindViews;
      missingId = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, R.id.profileImage);
      if (profileImage == null) break bindViews;
      missingId = R.id.rechtsButtonWrap;
      LinearLayout rechtsButtonWrap = ViewBindings.findChildViewById(rootView, R.id.rechtsButtonWrap);
      if (rechtsButtonWrap == null) break bindViews;
      missingId = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) break bindViews;
      missingId = R.id.reply_message;
      TextView replyMessage = ViewBindings.findChildViewById(rootView, R.id.reply_message);
      if (replyMessage == null) break bindViews;
      missingId = R.id.reply_wrapper;
      LinearLayout replyWrapper = ViewBindings.findChildViewById(rootView, R.id.reply_wrapper);
      if (replyWrapper == null) break bindViews;
      missingId = R.id.scrollbottom_button;
      ImageButton scrollBottomButton = ViewBindings.findChildViewById(rootView, R.id.scrollbottom_button);
      if (scrollBottomButton == null) break bindViews;
      missingId = R.id.selectButton_Copy;
      ImageButton selectButtonCopy = ViewBindings.findChildViewById(rootView, R.id.selectButton_Copy);
      if (selectButtonCopy == null) break bindViews;
      missingId = R.id.selectButton_Forward;
      ImageButton selectButtonForward = ViewBindings.findChildViewById(rootView, R.id.selectButton_Forward);
      if (selectButtonForward == null) break bindViews;
      missingId = R.id.selectButton_Select;
      ImageButton selectButtonSelect = ViewBindings.findChildViewById(rootView, R.id.selectButton_Select);
      if (selectButtonSelect == null) break bindViews;
      missingId = R.id.selectedCount;
      TextSwitcher selectedCountSwitcher = ViewBindings.findChildViewById(rootView, R.id.selectedCount);
      if (selectedCountSwitcher == null) break bindViews;
      missingId = R.id.sendButton;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, R.id.sendButton);
      if (sendButton == null) break bindViews;
      missingId = R.id.send_img_wrapper;
      LinearLayout sendImgWrapper = ViewBindings.findChildViewById(rootView, R.id.send_img_wrapper);
      if (sendImgWrapper == null) break bindViews;
      missingId = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) break bindViews;
      missingId = R.id.trennbar_ganzunten;
      TableRow trennbarGanzUnten = ViewBindings.findChildViewById(rootView, R.id.trennbar_ganzunten);
      if (trennbarGanzUnten == null) break bindViews;
      missingId = R.id.unselectAll;
      ImageButton unselectAll = ViewBindings.findChildViewById(rootView, R.id.unselectAll);
      if (unselectAll == null) break bindViews;
      missingId = R.id.user_blocked_info;
      TextView userBlockedInfo = ViewBindings.findChildViewById(rootView, R.id.user_blocked_info);
      if (userBlockedInfo == null) break bindViews;
      missingId = R.id.wrapperInfoBar;
      RelativeLayout wrapperInfoBar = ViewBindings.findChildViewById(rootView, R.id.wrapperInfoBar);
      if (wrapperInfoBar == null) break bindViews;
      missingId = R.id.wrapperSelectBar;
      RelativeLayout wrapperSelectBar = ViewBindings.findChildViewById(rootView, R.id.wrapperSelectBar);
      if (wrapperSelectBar == null) break bindViews;

      // The layout root must be a RelativeLayout, both for this cast and for the binding
      // constructor.
      RelativeLayout rootLayout = (RelativeLayout) rootView;
      binding = new ChatInputBinding3(rootLayout, messageActivityBottom, noMessagesYetGif, noMessagesYetText,
          noMessagesYetWrapper, progressBar, adView, addImageButton, blockedUnblockButton,
          blockedUnblockButtonWrapper, bugfixBottom, cancelMessageImage, cancelReply, chatBackgroundImage,
          datumsanzeigeOnScroll, editText, editText2, editTextWrapper, editTextWrapperBig,
          emojiButton, emojiPopupLayout, emojiPopupLayoutWrap, emojiBarWrapper, emojiWrapper,
          endToEndEncryptedHint, fullname, goBack, isTypingHint,
          isTypingImage, isTypingText, lastSeen, messageImagePreview, muteOptions,
          nameStuffWrapper, newMessagesCameIn, options, optionsRightWrapper,
          optionsSelectWrapper, profileImage, rechtsButtonWrap, recyclerView,
          replyMessage, replyWrapper, scrollBottomButton, selectButtonCopy,
          selectButtonForward, selectButtonSelect, selectedCountSwitcher, sendButton,
          sendImgWrapper, toolbar, trennbarGanzUnten, unselectAll,
          userBlockedInfo, wrapperInfoBar, wrapperSelectBar);
      setContentView(rootLayout);

      DarkModeUsus.loadDarkModeSettings(this);

      // isAtBottom is static, so it is reset here; otherwise a value left by an earlier chat
      // screen would carry over.
      isAtBottom = true; //wir starten ganz unten

      //default listeners initialisieren
      listenerManager = new ImmerListenerManager();

      // A click on this button closes the screen. When the chat came from a push and Home does not
      // exist yet, Home is started first.
      binding.sendButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          //Wenn App von Push geöffnet, Jetzt ganz normal HomeActivity öffnen
          if (isOpenedFromPush && !Home.activityCreated) openHomeScreen();

          finish();
        }
      });

      // The screen starts with the left container shown and the right one hidden. switchToInfoBar
      // later fades back to this same state.
      binding.rightContainer.setVisibility(View.GONE);
      binding.leftContainer.setVisibility(View.VISIBLE);


      FirebaseAuth auth = FirebaseAuth.getInstance();

      // nicht eingeloggt --> Login
      if (auth.getCurrentUser() == null) {
        // A user who is not signed in is sent to Login, and the screen ends before any intent data
        // is read.
        auth.signOut();
        startActivity((new Intent(this, Login.class)));
        finish();
        return;
      }

      // reload = get isEmailVerified updated
      auth.getCurrentUser().reload();
      // Without a verified email only the verify dialog is shown. None of the chat setup in the
      // else branch runs, so the chat fields and instance stay unset.
      if (!auth.getCurrentUser().isEmailVerified()) EmailVerifyDialog.showEmailVerifyDialog(this, true); // open EmailVerify dialog
      else {

        // The input is kept in a static field so that static helpers such as focusMessageInput can
        // reach it.
        messageInput = binding.messageInput;

        intent = getIntent();
        otherUserId = intent.getStringExtra("userid");

        isReadOnlyMode = intent.getBooleanExtra("isThisModCheck",false);

        // Only read-only mode may take the viewing uid from the intent. In every other case, or
        // when that extra is missing, the signed-in user's uid is used.
        myUid = isReadOnlyMode ? intent.getStringExtra("myUID") : null;
        if (myUid == null) myUid = auth.getCurrentUser().getUid();

        chatUebersichtId = intent.getStringExtra("chatuebersicht_id");

        //null, oder Nachricht vom Forward Teil
        forwardedMessage = intent.getStringExtra("ForwardedMessage");

        unreadMessagesExtra = intent.getStringExtra("new_messages");
        initMessage = intent.getStringExtra("initMessage");
        isGroupChat = intent.getBooleanExtra("istChatGruppe", false);
        privateReplyToUid = intent.getStringExtra("privatelyReplyingTo");
        privateReplyFromUid = intent.getStringExtra("privatelyReplyingFrom");
        String openPushNotify = intent.getStringExtra("isOpenPushNotify");
        // Push-related extras arrive as the string true rather than as booleans, so they are
        // compared as text.
        isOpenedFromPush = openPushNotify != null && openPushNotify.equals("true");

        //Von Push Notification einer Chat Gruppe geöffnet
        String openPushGroupChat = intent.getStringExtra("istChatGruppe_OpenPush");
        // A group chat push can mark the chat as a group even when the istChatGruppe boolean extra
        // is absent.
        if (openPushGroupChat != null && openPushGroupChat.equals("true")) isGroupChat = true;

        // The chatuebersicht_id extra must be present, because equals is called on it on the next
        // line.
        chatId = chatUebersichtId;

        //Global Chat...
        if (chatId.equals("GLOBAL_CHAT_ID")) chatId = "GlobalChat";

        // isGlobalChat is still false here, so every non-group chat takes this branch. The branch
        // decides from otherUserId whether this is one of the six region chats.
        if (!isGroupChat && !isGlobalChat) {
          isGlobalChat = otherUserId.equals("GLOBAL_CHAT_ID") || otherUserId.equals("USA_CHAT_ID") || otherUserId.equals("EUROPE_CHAT_ID") ||
              otherUserId.equals("ASIAN_CHAT_ID") || otherUserId.equals("AFRICA_CHAT_ID") || otherUserId.equals("AUSTRALIA_CHAT_ID");

          // The two ids are ordered with String.compareTo; for example, a1 and b2 put the current
          // user a1 first. This order selects the user1 or user2 field variants used by every
          // later read and write.
          if (myUid.compareTo(otherUserId) < 0) isCurrentUserFirst = true;
          else isCurrentUserFirst = false;

          //User Restrictions prüfen
          pruefeObDMRestriktionenErlauben(rootLayout);
        }
        else if (isGlobalChat) setUpUI_Alles(rootLayout);
        //Daten für Gruppen Chat
        else if (isGroupChat) {

          //Group members Daten holen
          groupMemberIds = new ArrayList<>();
          // Member ids are the keys under ChatGruppen/<id>/Mitglieder. The UI is set up only after
          // they are loaded, because sendMessage loops over groupMemberIds.
          ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
              for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                String memberId = dataSnapshot.getKey();
                groupMemberIds.add(memberId);
              }
              setUpUI_Alles(rootLayout);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
              if (MessageActivity.this == null) return;
              View.OnClickListener okListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  //Wenn App von Push geöffnet, Jetzt ganz normal HomeActivity öffnen
                  if (isOpenedFromPush && !Home.activityCreated) openHomeScreen();

                  finish();
                }
              };
              String errorText = MessageActivity.this.getString(R.string.error_occurred);
              new DialogOneButton(MessageActivity.this, "", errorText, MessageActivity.this.getString(R.string.ok_caps),okListener,false).createAndShow();
            }
          };
          // A single read, so later membership changes are not seen while the screen stays open.
          Home.getRootReference().child("ChatGruppen").child(chatUebersichtId).child("Mitglieder").addListenerForSingleValueEvent(listener);
        }


        // Set only on the verified path, so focusMessageInput can rely on it only after this
        // point.
        instance = MessageActivity.this;

        // The ban and chat-limit listeners are skipped in read-only mode and when the partner id
        // equals this fixed id. Each one is registered with listenerManager, so it follows the
        // pause and resume cycle.
        if ((otherUserId == null || !otherUserId.equals("nwnqQ1LieaaofxvtAg9ojOBRIeD2")) && !isReadOnlyMode) {
          DatabaseReference rootRef2 = Home.getDatabaseRoot();

          BannedUserListener bannedUserListener = new BannedUserListener(MessageActivity.this);
          listenerManager.addListener("IMMERLISTENER___BANNEDUSERS_HASH",bannedUserListener, rootRef2.child("BannedUsers").child(myUid));

          //Chat Sperre für 24 Stunden
          DailyLimitWindowListener limitWindowListener = new DailyLimitWindowListener(MessageActivity.this);
          DatabaseReference dailyChattingLimitRef = DbPaths2.childPath("UserLimits","Blocked");
          listenerManager.addListener("IMMERLISTENER___BLOCKEDCHATTING24H_HASH",limitWindowListener,ChildRefs.childPath(dailyChattingLimitRef,myUid,"Chatting","For24Hours"));

          //Dauerhafte Chat Sperre
          DailyLimitReachedListener limitReachedListener = new DailyLimitReachedListener(MessageActivity.this);
          Log.v("DraugasD","ReachedDailyChattingLimit Bug: Adding...");
          listenerManager.addListener("IMMERLISTENER___BLOCKEDCHATTINGPERM_HASH",limitReachedListener,ChildRefs.childPath(DbPaths2.childPath("UserLimits","Blocked"),myUid,"Chatting","Permanently"));
        }
        // In read-only mode the input is disabled and its container hidden. Send and attach
        // handlers also return early on this flag.
        if (isReadOnlyMode) {
          binding.messageInput.setEnabled(false);
          binding.inputContainer.setVisibility(View.GONE);
        }
      }
      return;
    }
    // Reached only through one of the breaks in bindViews, with missingId naming the view that was
    // not found.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Builds the chat once its kind is known and, for groups, its member ids are loaded. It wires
   * buttons and swipe-to-reply, loads the header name and picture, and starts paging. It also
   * registers the typing, block, seen and mute listeners and fills the input from a forward,
   * initMessage or a draft. Each call adds new watchers, a new adapter and a new timer to the same
   * views.
   */
  public void setUpUI_Alles(View v) {
    binding.menuButton.setOnClickListener(new MessageActionClickListener(MessageActivity.this));
    binding.shareButton.setOnClickListener(new ViewMessageClickListener(MessageActivity.this));
    binding.deleteButton.setOnClickListener(new CopyTextClickListener(MessageActivity.this));
    binding.forwardButton.setOnClickListener(new ForwardClickListener(this));

    // The reply preview view is stored in the static messageText field, which the swipe handler,
    // sendMessage and the reply watchers all use.
    messageText = binding.typingView;


    binding.messageList.setHasFixedSize(true);
    // The list fills from the bottom, so the newest messages sit at the end and stay visible.
    layoutManager = new LinearLayoutManagerWrapper(this);
    layoutManager.setStackFromEnd(true);
    binding.messageList.setLayoutManager(layoutManager);

    GlideUsus.execute(MessageActivity.this, rm -> rm.load(R.raw.istyping).into(binding.typingIndicator));

    // Swiping a message shows it as the reply preview; banners and other non-message items are
    // ignored. An image message is shown as the photo label, followed by a colon and the text when
    // there is any, for example <photo label>: hi. The message id goes into replyMessageId for
    // sendMessage.
    SwipeReply swipeController = new SwipeReply(this, new SwipeReply.SwipeControllerActions() {
      @Override
      public void showReplyUI(int position) {
        ChatBasisklasse chatBasisklasse = chatItems.get(position);
        if (!(chatBasisklasse instanceof ChatNachrichtBasisklasse)) return;
        ChatNachrichtBasisklasse chatNachrichtBasisklasse = (ChatNachrichtBasisklasse)chatBasisklasse;

        String message = chatNachrichtBasisklasse.getMessage();
        message = message.trim();

        String imageURL = chatNachrichtBasisklasse.getImageURL();
        if (imageURL != null && !imageURL.trim().isEmpty()) {
          String picStr = getString(R.string.photo);
          if (!message.isEmpty()) message = picStr + ": " + message;
          else message = picStr;
        }

        String msgID = chatNachrichtBasisklasse.getMessageID();

        messageText.setText(message);
        replyMessageId = msgID;

        focusMessageInput();
      }
    });

    // Both mute lists must be loaded before the paging helper below starts, because the
    // before-insert hook reads them for every shared chat message.
    mutedUids = ListPersist.getStringArrayPref(this, "Feed_MutedUIDs");
    tempMutedUsers = MutedUsers.getTempMutedUsers(this);

    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeController);
    itemTouchHelper.attachToRecyclerView(binding.messageList);

    // A missing extra makes parseInt throw. The exception is caught and unreadCount stays at 0, so
    // no unread banner matches.
    try{
      unreadCount = Integer.parseInt(unreadMessagesExtra);
    }
    catch (Exception e){
      e.printStackTrace();
    }

    // A one-to-one chat with oneself closes immediately.
    if (!isGroupChat) {
      if (otherUserId.equals(myUid)) {
        finish();
        return;
      }
    }

    //Chat Nachrichten Hintergrundbild laden, wenn nötig
    try {
      // The chat background is loaded from the saved file chat_img_bg_saving.png only when the
      // user turned the setting on. If the setting is off, the file is missing or anything throws,
      // the image is hidden and actionRow is shown instead.
      SharedPreferences prefs3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
      boolean hatNutzerEingestelltDasState = prefs3.getBoolean("KEY___BOOL_SET_CHAT_BG",false);

      if (hatNutzerEingestelltDasState) {
        //lade Bild in ImageView mediaIcon, falls der Nutzer eins eingestellt hat, sonst nicht
        Bitmap b = new ImageSaver(this).
        setFileName("chat_img_bg_saving.png").
        setDirectoryName("images").
        load();
        if (b != null){
          //Bild laden
          binding.mediaIcon.setImageBitmap(b);
          binding.mediaIcon.setVisibility(View.VISIBLE);
          binding.actionRow.setVisibility(View.INVISIBLE);
        }
        else{
          binding.mediaIcon.setVisibility(View.GONE);
          binding.actionRow.setVisibility(View.VISIBLE);
        }
      }
      else{
        binding.mediaIcon.setVisibility(View.GONE);
        binding.actionRow.setVisibility(View.VISIBLE);
      }
    }
    catch (Exception e){
      e.printStackTrace();

      binding.mediaIcon.setVisibility(View.GONE);
      binding.actionRow.setVisibility(View.VISIBLE);
    }

    // Set here and used by the paging callbacks and by sendMessage, so it must be assigned before
    // scrollLoadHelper is created.
    rootRef = Home.getRootReference();

    //Chat Namen setzen
    if (isGlobalChat) {
      // Region chats use fixed titles; no name is read from the database.
      binding.counterView.setText(getString(R.string.Global_Chat));

      binding.footerSubtitle.setText(getString(R.string.app_name) + " " + getString(R.string.Global_Chat));
    }
    else if (!isGroupChat) {
      // A one-to-one chat shows the partner's fullName, or a dash when that value does not exist.
      Home.getRootReference().child("Users").child(otherUserId).child("fullName").addListenerForSingleValueEvent(new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
          if (dataSnapshot.exists()) {
            String fullName = dataSnapshot.getValue().toString();
            binding.counterView.setText(fullName);
          }
          else {
            binding.counterView.setText("-");
          }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {
        }
      });
    }
    else {
      // A group chat reads its name from ChatGruppen/<id>/Infos/Name and shows a dash on a missing
      // value or on error.
      Query query = ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"),chatUebersichtId,"Infos","Name");
      query.addListenerForSingleValueEvent(new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
          if (snapshot.exists()) {
            SnapshotTextBinder.bindText(snapshot,binding.counterView);
          }
          else binding.counterView.setText("-");

        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
          binding.counterView.setText("-");
        }
      });
      binding.footerSubtitle.setText(getString(R.string.GroupChat));
    }

    // The flag is written before the dialog is shown, so the introduction appears only on the
    // first chat screen ever opened, even if the user leaves without pressing done.
    boolean isOpenWork = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("KEY___FIRST_TIME_CHAT_OPEN",true);

    if (isOpenWork) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
      SharedPreferences.Editor editor = prefs.edit();

      editor.putBoolean("KEY___FIRST_TIME_CHAT_OPEN", false);
      editor.commit();

      //Zeige Einführungsdialog
      AlertDialog.Builder mBuilder = new AlertDialog.Builder(MessageActivity.this);
      mBuilder.setCancelable(false);
      View mView = LayoutInflater.from(MessageActivity.this).inflate(R.layout.chat_introduction_dialog, null);
      TextView dialogTitle = (TextView) mView.findViewById(androidx.media.R.id.title);

      TextView doneButton = (TextView) mView.findViewById(R.id.button);
      doneButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          introDialog.dismiss();
        }
      });

      mBuilder.setView(mView);
      // The dialog is created before its window is passed to the call below, and it is shown last.
      introDialog = mBuilder.create();

      //Fenster des Dialogs einrichten
      androidx.browser.browseractions.a_2.a(0, introDialog.getWindow());

      introDialog.show();
    }

    EmojiUsus.initEmojiStuff(this, binding.emojiButton, binding.messageInput, binding.emojiPopup);

    // Tapping the header opens chat info. In read-only mode it first asks whether to leave reading
    // mode, and only a yes opens the info screen.
    binding.footerContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (isReadOnlyMode) {
          View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              openChatInfo();
            }
          };
          String text = getString(R.string.nutzerlupe_read_ch_leave_reading_mode);
          new DialogTwoButtons(MessageActivity.this, "", text, getString(R.string.cancel), getString(R.string.yes), null,okListener).createAndShow();
        }
        else openChatInfo();
      }
    });
    binding.userAvatar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isReadOnlyMode) {
          View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              openChatInfo();
            }
          };
          String text = getString(R.string.nutzerlupe_read_ch_leave_reading_mode);
          new DialogTwoButtons(MessageActivity.this, "", text, getString(R.string.cancel), getString(R.string.yes), null,okListener).createAndShow();
        }
        else openChatInfo();
      }
    });


    //Wenn Nutzer auf + Bildbutton drückt
    binding.attachButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Pictures need an account older than 24 hours, that is 86,400,000 ms. Once an account has
        // passed this check, the result is cached in preferences, so later taps open the chooser
        // without reading timestampJoined. A failed database read also opens the chooser.
        if (isReadOnlyMode) return;

        //Bilder erst erlaubt, wenn Account älter als 24 Stunden
        boolean darfNutzerBildEinfuegen = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("KEY___DARF_NUTZER_BILD_IN_CHATRAUM",false);

        //Erlaubt
        if (darfNutzerBildEinfuegen) {
          openImageChooser();
        }
        else {
          Home.getRootReference().child("Users").child(myUid).child("timestampJoined").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
              if (snapshot.exists()) {
                long time = (Long) snapshot.getValue();

                // A stored 0 is replaced by a fixed constant before the age difference is
                // computed.
                if (time == 0) time = 1641419038660L;

                long currentTime = System.currentTimeMillis();
                long diff = currentTime - time;

                // For example, an account that joined 90,000,000 ms ago passes and opens the
                // chooser, while one that joined 3,600,000 ms ago gets the too-new dialog.
                if (diff > 86400000L) {
                  //Erlaubt
                  SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                  SharedPreferences.Editor editor = prefs.edit();

                  editor.putBoolean("KEY___DARF_NUTZER_BILD_IN_CHATRAUM", true);
                  editor.commit();

                  //Öffne Auswahl
                  openImageChooser();
                }
                else {
                  if (MessageActivity.this != null) {
                    String text = getString(R.string.image_zu_frisch_zu_senden);
                    new DialogOneButton(MessageActivity.this, "", text, getString(R.string.ok_caps),null,false).createAndShow();

                  }
                }
              }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
              //Öffne trotzdem wenn fail
              openImageChooser();
            }
          });
        }
      }
    });

    // This watcher switches the send and attach buttons as the input text changes.
    messageInput.addTextChangedListener(new MyButtonObserver_MessageAct(binding.moreButton,binding.attachButton,this));

    //Sender UIDs
    String user1UID;
    String user2UID;
    // user1 is whichever uid sorts first, matching isCurrentUserFirst. The adapter uses this order
    // to decide on which side each private message is drawn.
    if (isCurrentUserFirst) {
      user1UID = myUid;
      user2UID = otherUserId;
    }
    else {
      user1UID = otherUserId;
      user2UID = myUid;
    }

    // A new list is created here and shared by reference with both the adapter and the paging
    // helper. Replacing the list later would disconnect them.
    chatItems = new ArrayList<>();

    String chatUebersichtID;
    // Group and region chats use the overview id as it is. A one-to-one chat's id is built by
    // MessageSender.chatIdFor from both user ids.
    if (isGlobalChat || isGroupChat) chatUebersichtID = chatUebersichtId;
    else chatUebersichtID = MessageSender.chatIdFor(myUid, otherUserId);

    ChatMessageAdapter localAdapter = new ChatMessageAdapter(MessageActivity.this, chatItems, isGlobalChat, isGroupChat, chatUebersichtID, user1UID,user2UID,isCurrentUserFirst,chatUebersichtId,this,myUid,isReadOnlyMode);
    chatAdapter = localAdapter;
    // Stable ids must be enabled before the adapter is attached to the list.
    localAdapter.setHasStableIds(true);
    binding.messageList.setAdapter(chatAdapter);

    //Ab viel Scroll laden wir weitere Daten
    OnScrollLoadMore_CallbacksNeu callbacks = new OnScrollLoadMore_CallbacksNeu() {
      @Override
      public void vorDemLaden(boolean isInitial) {
        // An initial load starts from scratch, so the date chain and the counter used for the
        // unread banner start over.
        if (isInitial) {
          lastMessageDate = null;
          messageCountLoaded = 0L;
        }

        DatabaseReference ref = rootRef.child("Chats").child(chatUebersichtId);
        ValueEventListener listener = new ValueEventListener() {
          @Override
          public void onDataChange(@NonNull DataSnapshot snapshot) {
            if (!snapshot.exists()){
              //Das passiert bei neuen Chats
              List<ChatBasisklasse> chatList = new ArrayList<>();
              List<String> chatKeyList = new ArrayList<>();
              nachDemLaden(true,chatList, chatKeyList, false);
            }
          }

          @Override
          public void onCancelled(@NonNull DatabaseError error) {
          }
        };
        // Reads at most one child, only to learn whether the chat has any messages. For a new
        // chat, nachDemLaden is called with empty lists, so the spinner hides and the greeting gif
        // shows. When messages exist, this read does nothing.
        ref.limitToFirst(1).addListenerForSingleValueEvent(listener);
      }

      @Override
      public boolean macheMitItemBevorEsInListeKommt(DataSnapshot dataSnapshot, OnScrollLoadMoreHelper2.NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG nachricht_art, List geladene_items, List geladene_keys, boolean is_initial) {
        ChatNachrichtBasisklasse chatNachrichtBasisklasse;

        // A SeenIndicator at the end of the batch is removed with its key before another message
        // is handled, so the indicator never stays above a newer message.
        if (geladene_items.size() > 0 && geladene_items.get(geladene_items.size()-1) instanceof SeenIndicator) {
          geladene_items.remove(geladene_items.size() - 1);
          geladene_keys.remove(geladene_keys.size() - 1);
        }

        //Lade Nachrichten Klasse beachten
        if (isGlobalChat || isGroupChat) {
          // Shared chats parse into SenderChatMessage, which carries the sender uid needed for the
          // mute filter. Private messages only record whether they came from user1.
          SenderChatMessage senderChatMessage = dataSnapshot.getValue(SenderChatMessage.class);

          //Wenn von gemuteten User, ignoriere Nachricht
          String senderUID = senderChatMessage.getSenderUID();
          // Returning false here keeps the message out of the list, and it is not counted either.
          if (mutedUids.contains(senderUID) || tempMutedUsers.contains(senderUID)) return false;

          chatNachrichtBasisklasse = senderChatMessage;
        }
        else {
          ChatMessage chatMessage = dataSnapshot.getValue(ChatMessage.class);
          chatNachrichtBasisklasse = chatMessage;
        }

        // A message without a timestamp still enters the list, but it skips the date banner and
        // does not raise messageCountLoaded.
        if (chatNachrichtBasisklasse.getTimestamp() == null) return true;

        long timestampMS = (Long) chatNachrichtBasisklasse.getTimestamp();
        Date messageDate = new Date(timestampMS);

        // A date banner at index 0 of the batch is removed first, so only one banner sits at the
        // top; the check below may add a fresh one there.
        if (lastMessageDate != null) {
          //Erst Datum in Banner wieder entfernen, falls vorhanden
          if (geladene_items.size() > 0 && geladene_items.get(0) instanceof DateBanner) {
            geladene_items.remove(0);
            geladene_keys.remove(0);
          }
        }

        if (lastMessageDate != null) {

          // Days are compared as yyyyMMdd strings, so two messages on the same calendar day match
          // whatever their times. A banner is only considered when the day changes between
          // consecutive messages.
          SimpleDateFormat dateCurrentMsg = new SimpleDateFormat("yyyyMMdd");
          boolean istBanner = !( dateCurrentMsg.format(messageDate).equals(dateCurrentMsg.format(lastMessageDate)));

          //Wenn ein Banner eingefügt werden soll...
          if (istBanner) {

            // For INIT and ONSCROLL the banner goes to the top and shows lastMessageDate's day.
            // For NEU it is appended after the current message with that message's day. Each
            // banner gets the INVALIDER_KEY key so the key list keeps the same length and order as
            // the item list.
            if (nachricht_art == OnScrollLoadMoreHelper2.NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG.INIT) {
              DateBanner dateBanner = new DateBanner(StringFormatStuff.getFormattedDateFromTimeStamp(lastMessageDate.getTime(),MessageActivity.this),timestampMS);
              //am Anfang einfügen
              geladene_items.add(0,dateBanner);
              geladene_keys.add(0,"INVALIDER_KEY");
            }
            else if (nachricht_art == OnScrollLoadMoreHelper2.NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG.NEU) {
              DateBanner dateBanner = new DateBanner(StringFormatStuff.getFormattedDateFromTimeStamp(messageDate.getTime(),MessageActivity.this),timestampMS);
              //am Ende einfügen
              geladene_items.add(dateBanner);
              geladene_keys.add("INVALIDER_KEY");
            }
            else if (nachricht_art == OnScrollLoadMoreHelper2.NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG.ONSCROLL) {
              DateBanner dateBanner = new DateBanner(StringFormatStuff.getFormattedDateFromTimeStamp(lastMessageDate.getTime(),MessageActivity.this),timestampMS);
              //am Anfang einfügen
              geladene_items.add(0,dateBanner);
              geladene_keys.add(0,"INVALIDER_KEY");
            }
          }
        }

        // Updated only for dated messages, so the next comparison is made against the last message
        // that had a timestamp.
        lastMessageDate = messageDate;
        // This count is what macheMitItemNachdemEsInListeKommt compares with unreadCount.
        ++messageCountLoaded;

        return true;
      }

      @Override
      public void macheMitItemNachdemEsInListeKommt(DataSnapshot dataSnapshot, OnScrollLoadMoreHelper2.NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG nachricht_art, List geladene_items, List geladene_keys) {
        // The banner is added once the running count reaches unreadCount; for example, with 3
        // unread it goes to the top of the batch after the third counted message. The text is
        // singular when the count is 1 and plural otherwise. Messages arriving live (NEU) never
        // get a banner, and an unreadCount of -1 after sending never matches.
        if (messageCountLoaded == unreadCount) {
          if (unreadCount == 1) {
            InfoBanner banner;
            if (nachricht_art == OnScrollLoadMoreHelper2.NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG.INIT) {
              banner = new InfoBanner(unreadCount + " " + MessageActivity.this.getString(R.string.xxx_new_message));
            }
            else if (nachricht_art == OnScrollLoadMoreHelper2.NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG.ONSCROLL) {
              banner = new InfoBanner(unreadCount + " " + MessageActivity.this.getString(R.string.xxx_new_message));
            }
            else return;
            geladene_items.add(0, banner);
            geladene_keys.add(0, "INVALIDER_KEY");
          }
          else {
            InfoBanner banner;
            if (nachricht_art == OnScrollLoadMoreHelper2.NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG.INIT) {
              banner = new InfoBanner(unreadCount + " " + MessageActivity.this.getString(R.string.xxx_new_messages));
            }
            else if (nachricht_art == OnScrollLoadMoreHelper2.NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG.ONSCROLL) {
              banner = new InfoBanner(unreadCount + " " + MessageActivity.this.getString(R.string.xxx_new_messages));
            }
            else return;
            geladene_items.add(0, banner);
            geladene_keys.add(0, "INVALIDER_KEY");
          }
        }
      }

      @Override
      public boolean sollLaden() {
        return true;
      }

      @Override
      public void onFailedLoading() {

      }

      @Override
      public void nachDemLaden(boolean is_initial, List new_items, List new_keys, boolean wasItemAddedThroughSnapshotListener) {

        // The greeting gif shows only when a batch arrives empty; any non-empty batch hides it.
        showGreetingGif(MessageActivity.this, new_items.size() == 0);

        // Work that must happen once, after the first page: hide the spinner, mark the load done,
        // report the list position and restore the title.
        if (is_initial) {
          //Lade Animation unsichtbar
          binding.sendProgress.setVisibility(View.GONE);

          isInitialLoadDone = true;

          notifyChatsFragmentPosition();

          showTitle();

          if (!isGlobalChat && !isGroupChat) {
            //Start Online Status Checker
            Handler handler = new Handler();
            // One-to-one chats start the partner's online status check 2000 ms after the first
            // load.
            Runnable runnable = new OnlineStatusChecker(MessageActivity.this);
            handler.postDelayed(runnable,2000L);
          }
        }

        // A leading DateBanner is taken off the new batch together with its key.
        if (new_items.size() > 0) {
          if (new_items.get(0) instanceof DateBanner) {
            new_items.remove(0);
            new_keys.remove(0);
          }
          if (new_items.get(0) instanceof ChatNachrichtBasisklasse){
            ChatNachrichtBasisklasse chatNachrichtBasisklasse = (ChatNachrichtBasisklasse) new_items.get(0);
          }
        }

        //Neue Nachrichten zählen, wenn wir nicht ganz unten sind und sie nicht vom Snapshot Listener kommen
        if (!isScrollToBottomPending && !isAtBottom && !wasItemAddedThroughSnapshotListener) {
          // Counts messages that arrive while the user is scrolled up. The label text is parsed
          // and raised by one, with blank text counting as 0, so blank becomes 1 and 4 becomes 5.
          // Text that cannot be parsed is replaced with the New label.
          try {
            String currentCount = binding.footerLabel.getText().toString();
            if (currentCount.trim().isEmpty()) currentCount = "0";

            //Now lets have it 1 greater
            long longValue = Long.valueOf(currentCount);
            longValue++;
            binding.footerLabel.setText("" + longValue);
          } catch (Exception e) {
            e.printStackTrace();
            binding.footerLabel.setText(R.string.New);
          }

          // The counter is only made visible while the jump button is shown; otherwise it counts
          // without being seen.
          if (isScrollButtonShown) {
            binding.footerLabel.setVisibility(View.VISIBLE);
          }
        }

        // Scrolls when the user was already at the bottom or has just sent a message. The pending
        // flag is used once and then cleared.
        if (isScrollToBottomPending || isAtBottom) {
          scrollToBottom(false,false);
          isScrollToBottomPending = false;

          isAtBottom = true;
        }
      }
    };

    // Both helpers read Chats/<chatUebersichtId> with the same settings. The only difference is
    // the class each snapshot is parsed into.
    if (isGlobalChat || isGroupChat) {
      scrollLoadHelper = new OnScrollLoadMoreHelper2<>(MessageActivity.this, binding.messageList, chatItems, chatAdapter, rootRef.child("Chats").child(chatUebersichtId), 35, callbacks,true,false,true, true, SenderChatMessage.class);

    }
    else {
      scrollLoadHelper = new OnScrollLoadMoreHelper2<>(MessageActivity.this, binding.messageList, chatItems, chatAdapter, rootRef.child("Chats").child(chatUebersichtId), 35, callbacks,true,false,true, true, ChatMessage.class);
    }
    // Starts the initial load, which ends in nachDemLaden with is_initial set.
    scrollLoadHelper.getItems();

    // Region chats use a fixed header picture. Groups read Infos/Bild, and one-to-one chats read
    // the partner's profilePhoto; when either value is missing, nothing is loaded.
    if (isGlobalChat) {
      GlideUsus.execute(this,new f_2(this));
    } else {
      //Chat Bild laden
      Query toGetQuery;
      ValueEventListener toGetListener;

      if (isGroupChat) {
        toGetQuery = ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"),chatUebersichtId,"Infos","Bild");
        toGetListener = new MessageActivity$GroupPhotoListener(MessageActivity.this) {
          @Override
          public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            if (MessageActivity.this == null) return;

            if (dataSnapshot.exists()) {
              String URL = dataSnapshot.getValue().toString();
              GlideUsus.execute(MessageActivity.this, new e_2(this,URL));
            }
          }

          @Override
          public void onCancelled(@NonNull DatabaseError databaseError) {
          }
        };
      }
      else {
        toGetQuery = rootRef.child("Users").child(otherUserId).child("profilePhoto");
        toGetListener = new MessageActivity$UserPhotoListener(MessageActivity.this) {
          @Override
          public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            // the router reads the value, so a user without a picture keeps the placeholder
            if (dataSnapshot.exists()) GlideUsus.execute(MessageActivity.this, new e_2(this,dataSnapshot));
          }

          @Override
          public void onCancelled(@NonNull DatabaseError databaseError) {
          }
        };
      }
      toGetQuery.addListenerForSingleValueEvent(toGetListener);
    }

    // Shared chats store the name of whoever is typing, where an empty value or the user's own
    // username means nobody else. A one-to-one chat stores a boolean flag per user under
    // Chats_TypingInfo. Every path ends in either showTypingHint or showTitle.
    ValueEventListener isTypingListener;
    ////is Typing Infos
    DatabaseReference listenerRef;
    if (isGlobalChat) {
      isTypingListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
          if (snapshot.exists()) {

            typingUserName = snapshot.getValue().toString();
            if (TextUtils.isEmpty(typingUserName) || typingUserName.equals(Home.getMyUsername())) {
              showTitle();
              return;
            }
            //Zeige Wird im Chat...
            binding.footerTitle.setText(typingUserName + " " + getString(R.string.is_typing));
            showTypingHint();
            return;

          } else typingUserName = "";
          showTitle();
        }
        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {
        }
      };
      // The region typing value lives under the chat's node at the database root, addressed by
      // chatId rather than under Chats.
      listenerRef = rootRef.child(chatId).child("isTyping");
    }
    else if (isGroupChat) {
      isTypingListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
          if (snapshot.exists()) {

            typingUserName = snapshot.getValue().toString();
            if (TextUtils.isEmpty(typingUserName) || typingUserName.equals(Home.getMyUsername())) {
              showTitle();
              return;
            }
            //Zeige Wird im Chat...
            binding.footerTitle.setText(typingUserName + " " + getString(R.string.is_typing));
            showTypingHint();
            return;

          } else typingUserName = "";
          showTitle();
        }
        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {
        }
      };
      listenerRef = ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), chatUebersichtId, "Dynamisch", "isTyping");
    }
    else {
      //Zeige is Typing...
      isTypingListener = new ValueEventListener() {
        @Override
        public void onCancelled(@NonNull DatabaseError error) {

        }

        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
          boolean isTyping = false;

          if (dataSnapshot.exists()) {
            isTyping = dataSnapshot.getValue(Boolean.class);
          }

          if (isTyping) {
            showTypingHint();
          } else {
            showTitle();
          }
        }
      };
      // The listener watches the partner's flag, keyed by the private chat id built above.
      listenerRef = rootRef.child("Chats_TypingInfo").child(chatUebersichtID).child(otherUserId).child("isTyping");
    }

    // All three variants share one key, so a chat registers exactly one typing listener.
    listenerManager.addListener("IMMERLISTENER___ISTYPING_HASH",isTypingListener, listenerRef);

    // Groups report typing per group id, and one-to-one chats per partner id.
    if (isGroupChat) messageInput.addTextChangedListener(new TypingIndicatorWatcher(myUid, null, this, true, chatUebersichtId));
    else messageInput.addTextChangedListener(new TypingIndicatorWatcher(myUid, otherUserId, this, false, null));

    // Sending runs its checks in this order: read-only, a send already running, nothing to send,
    // the 5-minute spam lock for region chats, the 1000 ms rate limit, and then the spam detector.
    // isSending and isScrollToBottomPending are set only after all checks pass.
    binding.moreButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (isReadOnlyMode) return;

        if (isSending) return;

        // The text is trimmed and prepared before the emptiness check, so input made only of
        // spaces counts as empty unless an image is waiting.
        String message = StringFormatStuff.prepareForPublish(messageInput.getText().toString().trim());
        Log.v("DraugasD","sendeBug__=1, msg="+message);
        //Wenn Text leer, aber Bild nicht leer, trotzdem senden
        if (TextUtils.isEmpty(message) && pendingImageUri == null) {
          return;
        }

        //Wegen Spam gesperrt? (5 Minuten)
        if (isGlobalChat){
          SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
          long timeBlockiert = pref.getLong("KEY___ZEITSTEMPEL_WEGEN_SPAM_GEKICKT",0L);
          long currentTimestamp = System.currentTimeMillis();
          long diff = currentTimestamp - timeBlockiert;
          // The lock is 300,000 ms. For example, a user marked as spamming at time t who tries
          // again at t+120,000 has a difference of 120,000, which is below the limit, so the send
          // is refused.
          if (diff < 1000L * 60L * 5L) {
            //Spam detected, nicht senden
            String spamdetected = getString(R.string.SpamDetected);
            new DialogOneButton(MessageActivity.this,spamdetected,getString(R.string.SpamDetected_Desc),getString(R.string.ok_caps),null,false).createAndShow();
            return;
          }
        }

        if(TimeLimits.isActionAllowed(MessageActivity.this, "IS_SENDING_MESSAGE_ALLOWED", 1000L)){
          //erlaubt
        }
        else {
          TimeLimits.showStandardYoureTooFast(MessageActivity.this,getString(R.string.YoureTooFast),getString(R.string.YoureTooFast_message),false,MessageActivity.this);
          return;
        }

        // When the detector flags the text, the current time is stored as the start of the
        // 5-minute lock checked above, and nothing is sent.
        if (isGlobalChat && SpamErkenner.fuegeHinzuUndPruefeSpam(message)) {
          //Es ist Spam, Zeitstempel merken
          long timestamp = System.currentTimeMillis();
          SharedPreferences prefs4 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
          SharedPreferences.Editor editor5 = prefs4.edit();
          editor5.putLong("KEY___ZEITSTEMPEL_WEGEN_SPAM_GEKICKT", timestamp);
          editor5.commit();

          String spamdetected = getString(R.string.SpamDetected);
          new DialogOneButton(MessageActivity.this,spamdetected,getString(R.string.SpamDetected_Desc),getString(R.string.ok_caps),null,false).createAndShow();
          return;
        }

        isSending = true;
        isScrollToBottomPending = true;

        Log.v("DraugasD","sendeBug__=3");
        // BlockedUsers/<partner>/<me> exists when the partner has blocked this user. In that case
        // the send is dropped and both flags are reset, including when the read fails. Shared
        // chats send directly.
        if (!isGroupChat && !isGlobalChat) {
          Home.getRootReference().child("BlockedUsers").child(otherUserId).child(myUid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
              if (!snapshot.exists()) {
                sendMessageOrImage(message);
              }
              else {
                //Du wurdest blockiert
                UtilActivity.showPlainToast(MessageActivity.this,getString(R.string.you_are_blocked));

                isSending = false;
                isScrollToBottomPending = false;
              }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
              isSending = false;
              isScrollToBottomPending = false;
            }
          });
        }
        else {
          Log.v("DraugasD","sendeBug__=4");
          sendMessageOrImage(message);
        }
      }
    });

    // Read-only mode hides the options button and also guards its click handler.
    if (isReadOnlyMode) binding.closeButton.setVisibility(View.GONE);

    binding.closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (isReadOnlyMode) return;

        //Ausnahme global chat
        BottomSheetDialogFragment fragment;
        // Each chat kind has its own options menu. The one-to-one menu is shown directly and
        // returns, while the region and group menus are added by the transaction below.
        if (isGlobalChat) {
          OptionMenu_GlobalChat localUrl = OptionMenu_GlobalChat.newInstance();
          fragment = localUrl;
          localUrl.setZeigeChatSettingsButton(true);
        }
        else {
          //Wenn Gruppe, öffne Settings Gruppe...
          if (isGroupChat) {
            OptionMenu_GruppenChat chatContextUrl = OptionMenu_GruppenChat.newInstance();
            fragment = chatContextUrl;
            chatContextUrl.setInfo(chatUebersichtId, null);

            chatContextUrl.setInfo(chatUebersichtId,null);
            chatContextUrl.setZeigeChatSettingsButton(true);
            chatContextUrl.setZeigeDeleteButton(false);
            chatContextUrl.setZeigePinButton(false);
          }
          else {
            //Öffne neues OptionMenu
            OptionMenu1 urlsContextMenu = OptionMenu1.newInstance();
            urlsContextMenu.setChatUserID(otherUserId);
            urlsContextMenu.setCurrent_userID(otherUserId);
            urlsContextMenu.setType(3);
            urlsContextMenu.show(getSupportFragmentManager(), "optionmenu");
            return;
          }
        }

        // commitAllowingStateLoss does not throw when the activity state has already been saved,
        // so a late tap still commits the menu.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(fragment, "optionmenu");
        ft.commitAllowingStateLoss();
      }
    });

    //Ausgewähltes Bild verwerfen
    binding.replyIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Discards the picked image, then restores the send and attach buttons from the input
        // text: send is enabled and attach hidden when text remains, and the reverse when the
        // input is empty.
        binding.actionLayout.setVisibility(View.GONE);

        pendingImageUri = null;
        pendingImageUrl = null;

        if (messageInput.getText().toString().trim().length() > 0){
          binding.moreButton.setEnabled(true);
          binding.moreButton.setColorFilter(ContextCompat.getColor(MessageActivity.this, R.color.sky_blue2), PorterDuff.Mode.MULTIPLY);
          binding.attachButton.setVisibility(View.GONE);
        }
        else {
          binding.moreButton.setEnabled(false);
          binding.moreButton.setColorFilter(ContextCompat.getColor(MessageActivity.this, R.color.hint_gray), PorterDuff.Mode.MULTIPLY);
          binding.attachButton.setVisibility(View.VISIBLE);
        }
      }
    });

    //Tastatur ausfahren
    View.OnClickListener kataBugFix = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Tapping the name or avatar area bounces the attachment layout and opens the keyboard on
        // the input.
        binding.attachmentLayout.startAnimation(AnimationUtils.loadAnimation(MessageActivity.this,R.anim.bouncer4));

        messageInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(messageInput, InputMethodManager.SHOW_IMPLICIT);
      }
    };

    binding.nameView.setOnClickListener(kataBugFix);
    binding.avatarView.setOnClickListener(kataBugFix);

    //Ist der User geblockt oder nicht?
    //Wenn ja, Hinweis zeigen und Eingabe sperren
    if (!isGlobalChat && !isGroupChat) {
      // BlockedUsers/<me>/<partner> exists when this user has blocked the partner. Typing is then
      // disabled, an error is set on the input, the replyLayout notice is shown and the greeting
      // gif is hidden. sendMessage and showGreetingGif both treat replyLayout's visibility as the
      // blocked flag.
      ValueEventListener blockedUsersListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
          if (snapshot.exists()) {
            //locked
            messageInput.setInputType(InputType.TYPE_NULL);
            messageInput.setError(getString(R.string.youblockeduser));

            binding.replyLayout.setVisibility(View.VISIBLE);

            binding.attachmentLayout.setVisibility(View.GONE);
          } else {
            messageInput.setError(null);
            binding.replyLayout.setVisibility(View.GONE);
            // After unblocking, the gif is reconsidered only once the first load is done, because
            // before that chatItems being empty says nothing.
            if(isInitialLoadDone) showGreetingGif(MessageActivity.this, chatItems.size()==0);
          }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
      };
      listenerManager.addListener("IMMERLISTENER___BLOCKEDUSERS_HASH", blockedUsersListener, rootRef.child("BlockedUsers").child(myUid).child(otherUserId));
    }
    View.OnClickListener unblockClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        binding.replyLayout.startAnimation(AnimationUtils.loadAnimation(MessageActivity.this, R.anim.bouncer5));

        //Frage, ob er user unlocken will
        View.OnClickListener unlockButtonListener = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Removing the entry fires the block listener above, which restores the input and
            // hides the notice.
            Home.getRootReference().child("BlockedUsers").child(myUid).child(otherUserId).removeValue();
          }
        };
        View.OnClickListener dontUnlockListener = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
          }
        };

        new DialogTwoButtons(MessageActivity.this, getString(R.string.unblockuser), "", getString(R.string.cancel), getString(R.string.yes), dontUnlockListener,unlockButtonListener).createAndShow();
      }
    };
    binding.previewView.setOnClickListener(unblockClickListener);
    binding.menuTitle.setOnClickListener(unblockClickListener);

    // copyButton acts as the jump-to-bottom button; it scrolls smoothly through ScrollUsus.
    binding.copyButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        scrollToBottom(true,true);
      }
    });


    binding.messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView rv, int dx, int dy){
      }

      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Every scroll state change restarts the 700 ms delay before the timer hides the date
        // again.
        lastScrollTime = System.currentTimeMillis();

        // Zeige Zeit an
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // Shows the date of the first visible item when that item is a message. Banner items leave
        // the previous text in place, and the view is shown only when it has text.
        if (firstVisibleItemPosition != RecyclerView.NO_POSITION && chatItems.size() > firstVisibleItemPosition){
          ChatBasisklasse chatBasisklasse = chatItems.get(firstVisibleItemPosition);

          if (chatBasisklasse instanceof ChatNachrichtBasisklasse){
            ChatNachrichtBasisklasse chatNachrichtBasisklasse = (ChatNachrichtBasisklasse)chatBasisklasse;

            String timeText = StringFormatStuff.getFormattedDateFromTimeStamp(chatNachrichtBasisklasse.getTimestamp(),MessageActivity.this);

            binding.timeView.setText(timeText);
          }

          if (!binding.timeView.getText().toString().isEmpty() ) binding.timeView.setVisibility(View.VISIBLE);
        }

        try{
          // Falls unter am Ende
          if (!recyclerView.canScrollVertically(1)) isAtBottom = true;
          else isAtBottom = false;

          // The adapter count is used here, not chatItems, so this must match what the list
          // actually shows.
          int count = recyclerView.getAdapter().getItemCount();

          int currentPos = layoutManager.findLastVisibleItemPosition();
          int diff = count - currentPos;

          // The jump button appears when 7 or more items lie below the last visible one. For
          // example, 50 items with item 40 last visible gives 10 and shows it, while item 46 gives
          // 4 and hides it.
          boolean mussZeigen = diff >= 7;

          if (mussZeigen){
            if (!isScrollButtonShown){
              binding.copyButton.setVisibility(View.VISIBLE);

              Animation bottomUp = AnimationUtils.loadAnimation(MessageActivity.this, R.anim.slide_down_chat_scroll_bottom_button_rev);
              bottomUp.setFillAfter(true);
              binding.copyButton.startAnimation(bottomUp);
              isScrollButtonShown = true;
            }
          }
          else{
            if (isScrollButtonShown){
              Animation bottomUpReverse = AnimationUtils.loadAnimation(MessageActivity.this, R.anim.slide_down_chat_scroll_bottom_button);
              bottomUpReverse.setFillAfter(true);
              binding.copyButton.startAnimation(bottomUpReverse);
              isScrollButtonShown = false;
            }

            // Two spaces count as blank for the new-message counter, which restarts at 0.
            binding.footerLabel.setVisibility(View.GONE);
            binding.footerLabel.setText("  ");
          }
        }
        catch (Exception e){
          e.printStackTrace();
        }
      }
    });

    // The TimerTask runs on a background thread every 700 ms, so the UI work is posted with
    // runOnUiThread. It fires only when more than 700 ms have passed since the last scroll state
    // change.
    dateHideTimer = new Timer();
    dateHideTimer.scheduleAtFixedRate(new TimerTask() {
      @Override
      public void run(){
        if(System.currentTimeMillis() - lastScrollTime > 700L) runOnUiThread(new HideProgressRunnable(MessageActivity.this));
      }
    }, 0L, 700L);

    if (!PremiumAlerts.isUserPremium(MessageActivity.this)) {
      new Random().nextInt(4);
    }


    //Nur privater Chat
    if (!isGlobalChat && !isGroupChat) {
      // The counter and seen fields of ChatUebersicht come in user1 and user2 variants, and
      // isCurrentUserFirst chooses this user's own side.
      String countNewMessagesChild;
      if (isCurrentUserFirst) countNewMessagesChild = "countNewMessagesUser1";
      else countNewMessagesChild = "countNewMessagesUser2";

      //Setze Anzahl an neuen Nachrichten im Chat zurück
      ValueEventListener countNewMessagesListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
          if (dataSnapshot.exists()) {
            long amount = (Long) dataSnapshot.getValue();

            // -1 marks that this user has no new messages. While the listener is active, any other
            // value is written back to -1 as soon as it arrives, so a message that raises it to 2
            // is reset.
            if (amount != -1L) {
              rootRef.child("ChatUebersicht").child(chatUebersichtId).child(countNewMessagesChild).setValue(-1);
            }
          }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
      };
      listenerManager.addListener("IMMERLISTENER___COUNTNEWMESSAGES_HASH", countNewMessagesListener, rootRef.child("ChatUebersicht").child(chatUebersichtId).child(countNewMessagesChild));

      String lastMessageSeenByXChild;
      if (isCurrentUserFirst) lastMessageSeenByXChild = "lastMessageSeenByUser1";
      else lastMessageSeenByXChild = "lastMessageSeenByUser2";

      //Setze, dass du die Nachricht gelesen hast --> User 1 oder User 2
      ValueEventListener lastMessageSeenByYouListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
          if (dataSnapshot.exists()) {
            // Marks the newest message as seen by this user whenever the stored value is false.
            boolean wasMessageSeen = (boolean) dataSnapshot.getValue();

            if (!wasMessageSeen) {
              rootRef.child("ChatUebersicht").child(chatUebersichtId).child(lastMessageSeenByXChild).setValue(true);
            }
          }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
      };
      listenerManager.addListener("IMMERLISTENER___LASTMESSAGESEEN_HASH", lastMessageSeenByYouListener, rootRef.child("ChatUebersicht").child(chatUebersichtId).child(lastMessageSeenByXChild));

      String lastMessageSeenByXChild2;
      if (isCurrentUserFirst) lastMessageSeenByXChild2 = "lastMessageSeenByUser2";
      else lastMessageSeenByXChild2 = "lastMessageSeenByUser1";

      // Watches the partner's seen flag. It walks chatItems backwards to the newest ChatMessage,
      // skipping null entries and banners. If no private message is loaded, it stops there.
      ValueEventListener lastMessageSeenListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
          if (dataSnapshot.exists()) {
            lastMessageSeenByOther = (boolean) dataSnapshot.getValue();

            //Letzte private Nachricht suchen
            int len = chatItems.size() - 1;
            ChatBasisklasse cbk = null;

            for (int i = len; i >= 0; i--) {
              if (chatItems.get(i) == null) continue;

              if (chatItems.get(i) instanceof ChatMessage) {
                cbk = chatItems.get(i);
                break;
              }
            }
            if (cbk == null) return;

            ChatMessage chatMessage = (ChatMessage) cbk;

            //Wenn Nachricht gesehen wurde...
            if (lastMessageSeenByOther) {
              // Only the user's own last message gets a seen mark: from user1 when this user is
              // first, and otherwise from user2. The indicator is appended with a placeholder key
              // unless one already ends the list.
              if (isCurrentUserFirst) {
                if (chatMessage.isMessageFromUser1()) {
                  //Füge onseen icon hinzu, aber nur wenn letztes nicht schon seenicon war...
                  boolean isLast = chatItems.get(chatItems.size() - 1) instanceof SeenIndicator;

                  if (!isLast) {
                    scrollLoadHelper.addToList(new SeenIndicator(),false);
                    scrollLoadHelper.addToKeyList("INVALIDER_KEY",false);
                    try {
                      chatAdapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                      ex.printStackTrace();
                      UtilActivity.showUpdatingChatFailedToast(MessageActivity.this);
                    }

                    // Scrolls only when the user is already at the bottom, so reading older
                    // messages is not interrupted.
                    if (isAtBottom) {
                      scrollToBottom(false,true);
                    }
                  }
                }
              }
              else {
                if (!chatMessage.isMessageFromUser1()) {
                  //Füge onseen icon hinzu, aber nur wenn letztes nicht schon seenicon war...
                  boolean isLast = chatItems.get(chatItems.size() - 1) instanceof SeenIndicator;

                  if (!isLast) {
                    scrollLoadHelper.addToList(new SeenIndicator(),false);
                    scrollLoadHelper.addToKeyList("INVALIDER_KEY",false);
                    try {
                      chatAdapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                      ex.printStackTrace();
                      UtilActivity.showUpdatingChatFailedToast(MessageActivity.this);
                    }

                    if (isAtBottom) {
                      scrollToBottom(false,true);
                    }
                  }
                }
              }
            }
          }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
      };
      listenerManager.addListener("IMMERLISTENER___LASTMESSAGESEEN2_HASH", lastMessageSeenListener, rootRef.child("ChatUebersicht").child(chatUebersichtId).child(lastMessageSeenByXChild2));

      //Neu-Markierung des Chats entfernen
      ValueEventListener isNewChatListener = new ValueEventListener() {
        // The presence of this entry marks the chat as new for this user. It is deleted as soon as
        // it appears while the chat is open.
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
          if (snapshot.exists()) {
            Home.getRootReference().child("Chats_AnzahlNeue").child(myUid).child(chatUebersichtId).removeValue();
          }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
      };
      listenerManager.addListener("IMMERLISTENER___ANZNEUECHATS_HASH", isNewChatListener, rootRef.child("Chats_AnzahlNeue").child(myUid).child(chatUebersichtId));

    }

    //Mute Button je nach Status aktualisieren
    ValueEventListener muteButtonListener = new ValueEventListener() {
      // The entry's presence means the chat is muted. On the first result the button changes from
      // INVISIBLE to VISIBLE; later changes play a bounce instead.
      @Override
      public void onDataChange(DataSnapshot dataSnapshot) {
        if (MessageActivity.this == null) return;

        if (dataSnapshot.exists()) {
          isChatMuted = true;
          binding.footerButton.setImageResource(R.drawable.ic_muted_chat);
        } else {
          isChatMuted = false;
          binding.footerButton.setImageResource(R.drawable.ic_notification_on_2);
        }

        if (binding.footerButton.getVisibility() == View.INVISIBLE){
          binding.footerButton.setVisibility(View.VISIBLE);
        }
        else{
          binding.footerButton.startAnimation(AnimationUtils.loadAnimation(MessageActivity.this, R.anim.bounce_mute_chat));
        }
      }

      @Override
      public void onCancelled(@NonNull DatabaseError databaseError) {
        if (MessageActivity.this != null) UtilActivity.showErrorToast(MessageActivity.this);
      }
    };
    String text;
    // Private chats are muted by partner id, shared chats by overview id. The footer button click
    // below uses the same choice.
    if (isGlobalChat || isGroupChat) text = chatUebersichtId;
    else text = otherUserId;

    listenerManager.addListener("IMMERLISTENER___CHATMUTED_HASH", muteButtonListener, Home.getRootReference().child("UserSettings").child(Home.getCurrentUserId()).child("NotificationSettings").child("ChatsMuted").child(text));

    binding.mediaView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clears every kind of reply state. The watcher on messageText then hides the reply bar
        // because its text is now empty.
        replyText = "";

        replyMessageId = "";
        messageText.setText(replyText);

        privateReplyToUid = "";
        privateReplyFromUid = "";
      }
    });

    messageText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
          // The reply bar is shown exactly when the preview has non-blank text.
          if (s.toString().trim().length() == 0){
            binding.bottomLayout.setVisibility(View.GONE);
          } else {
            binding.bottomLayout.setVisibility(View.VISIBLE);
          }
      }
      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    //Wenn privat an x antwortet...
    if (privateReplyToUid != null) {
      // A private reply fills the preview with the target uid and opens the keyboard.
      replyText = privateReplyToUid;

      messageText.setText(replyText);
      focusMessageInput();
    }

    //Ob Forwarded Nachricht oder anfänglicher Nachricht
    //Forwarded message
    if (forwardedMessage != null) {
      binding.messageInput.setText(forwardedMessage);

      String tempMsg = forwardedMessage;

      // The dialog preview is limited to 302 characters. For example, a 400-character text is
      // shown as its first 299 characters followed by three dots, while the input holds the full
      // text.
      if (tempMsg.length() > 300) tempMsg = tempMsg.substring(0,299) + "...";

      View.OnClickListener unforward_listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          forwardedMessage = null;
          binding.messageInput.setText("");
        }
      };
      String msg = forwardedMessage;
      // The full forwarded text is captured in msg, so the send does not depend on
      // forwardedMessage still being set when the button is pressed.
      View.OnClickListener okListener = new View.OnClickListener() {
        @Override
        public void onClick(View view3) {
          sendMessageOrImage(msg);
        }
      };
      new DialogTwoButtons(MessageActivity.this,getString(R.string.ForwardThreeDots),tempMsg,getString(R.string.cancel),getString(R.string.Send),unforward_listener,okListener,false).createAndShow();
    }
    else if (initMessage != null && !TextUtils.isEmpty(initMessage)) binding.messageInput.setText(initMessage);
    else {
      String txt;
      try {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Uses the same key format that saveDraft writes, so a draft left in this chat comes back
        // when it is reopened.
        txt = prefs.getString("DRAFTED_MESSAGE_FOR___" + chatUebersichtId,"");
      }
      catch (Exception e){
        e.printStackTrace();
        txt = "";
      }

      binding.messageInput.setText(txt);
    }

    //Wenn auf footer Button geklickt wurde
    binding.footerButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reads the current mute state from the field the listener maintains and offers the
        // opposite action in a confirm dialog.
        boolean isMuted = isChatMuted;
        String chatKeyForThisChat;
        if (!isGlobalChat && !isGroupChat) chatKeyForThisChat = otherUserId;
        else chatKeyForThisChat = chatUebersichtId;

        if (isMuted){
          View.OnClickListener unmuteListener = new UnmuteChatClickListener(MessageActivity.this, chatKeyForThisChat);
          DialogTwoButtons unmuteButtonsDialog = new DialogTwoButtons(MessageActivity.this, "", getString(R.string.unmute_notifications_desc), getString(R.string.cancel), getString(R.string.Unmute), null, unmuteListener);
          unmuteButtonsDialog.createAndShow();
        }
        else{
          View.OnClickListener muteListener = new MuteChatClickListener(MessageActivity.this, chatKeyForThisChat);
          DialogTwoButtons muteButtonsDialog = new DialogTwoButtons(MessageActivity.this, "", getString(R.string.mute_notifications_desc), getString(R.string.cancel), getString(R.string.Mute), null, muteListener);
          muteButtonsDialog.createAndShow();
        }
      }
    });
  }

  /**
   * Stores the input text under a key for this chat, to be read back by setUpUI_Alles when the
   * chat opens without a forward or initMessage. An empty input stores an empty draft. It is
   * called from onPause.
   */
  public void saveDraft() {
    //Speichere die Nachricht in Prefs
    try {
      String msg2 = binding.messageInput.getText().toString();
      try {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("DRAFTED_MESSAGE_FOR___" + chatUebersichtId, msg2);
        editor.commit();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Writes one message and its side effects: the message itself under
   * Chats/<chatUebersichtId>/<msgID>, a push trigger document, counters, new-message indicators
   * and the overview entry. Reply state, the pending image and the forward flag are copied into
   * locals and cleared first, so the next message starts clean.
   */
  public final void sendMessage(String message, String msgID) {
    if (isReadOnlyMode) return;

    // After the first load, a send means the user has read the chat, so the unread banner state is
    // dropped.
    if (isInitialLoadDone) {
      unreadCount = -1;
      unreadMessagesExtra = "";

    }

    // The visible replyLayout is the blocked notice set by the block listener, so nothing is sent
    // while this user blocks the partner.
    if (binding.replyLayout.getVisibility() == View.VISIBLE) { //Wenn Chat blockiert
      UtilActivity.showPlainToast(MessageActivity.this,getString(R.string.youblockeduser));
      return;
    }

    // The URL is captured before the pending image fields are cleared below.
    String imageURL = pendingImageUrl;

    binding.actionLayout.setVisibility(View.GONE);
    pendingImageUri = null;
    pendingImageUrl = null;

    // message2 is the reply preview text, not the message body. When it is empty, the message gets
    // an empty reply id.
    String message2 = messageText.getText().toString().trim();

    String replyMessageID;
    if (TextUtils.isEmpty(message2)) replyMessageID = "";
    else replyMessageID = replyMessageId;

    privateReplyToUid = "";
    String privatelyReplyingFromUid = privateReplyFromUid;
    privateReplyFromUid = "";

    messageText.setText("");
    replyMessageId = "";

    // The stored quote is limited to 202 characters. For example, a 250-character preview becomes
    // its first 199 characters followed by three dots.
    if (message2.length() > 200) message2 = message2.substring(0,199) + "...";

    scrollLoadHelper.setTemporaryString_ForBugFixes(msgID);

    // A message counts as forwarded only when it is sent while forwardedMessage is still set, and
    // the flag is cleared straight after.
    boolean isForwarded = false;
    if (forwardedMessage != null) isForwarded = true;

    forwardedMessage = null;

    // Region and group chats store a SenderChatMessage with the sender uid. Private chats store a
    // ChatMessage with the isCurrentUserFirst flag instead. ServerValue.TIMESTAMP makes the server
    // fill in its own time on write.
    if (isGlobalChat) {
      Log.v("DraugasD","ist global");
      SenderChatMessage globalMessage = new SenderChatMessage(msgID,message,ServerValue.TIMESTAMP,message2,imageURL,myUid, 0L,0L,false, isForwarded,replyMessageID,privatelyReplyingFromUid,"");

      rootRef.child("Chats").child(chatUebersichtId).child(msgID).setValue(globalMessage);

      //Sende Push Notification an services
      HashMap<String,Object> notifyMap = new HashMap<>();
      notifyMap.put("messageID", globalMessage.getMessageID());
      notifyMap.put("message", globalMessage.getMessage());
      notifyMap.put("userID", globalMessage.getSenderUID());
      notifyMap.put("username", Home.getMyUsername());

      // Region and group sends write the id, text, sender and username to a trigger document.
      // Group triggers are kept per group, and private triggers are kept per partner and chat with
      // only the message id.
      Home.getFirestoreTestCollection().document("Triggers").collection("PushNotifies").document("GlobalChat").set(notifyMap);
    }
    else if (isGroupChat) {
      SenderChatMessage senderChatMessage = new SenderChatMessage(msgID,message,ServerValue.TIMESTAMP,message2,imageURL,myUid, 0L,0L,false, isForwarded,replyMessageID,privatelyReplyingFromUid,"");


      rootRef.child("Chats").child(chatUebersichtId).child(msgID).setValue(senderChatMessage);

      HashMap<String,Object> notifyMap = new HashMap<>();
      notifyMap.put("messageID", senderChatMessage.getMessageID());
      notifyMap.put("message", senderChatMessage.getMessage());
      notifyMap.put("userID", senderChatMessage.getSenderUID());
      notifyMap.put("username", Home.getMyUsername());

      Home.getFirestoreTestCollection().document("Triggers").collection("PushNotifies").document("GroupChat").collection(chatUebersichtId).document("LastMessage").set(notifyMap);
    }
    else {
      ChatMessage privateMessage = new ChatMessage(msgID,message,ServerValue.TIMESTAMP,message2,imageURL,isCurrentUserFirst, 0L,0L,false, isForwarded,replyMessageID,privatelyReplyingFromUid,"");

      rootRef.child("Chats").child(chatUebersichtId).child(msgID).setValue(privateMessage);

      //Erstelle Notification for other user
      HashMap<String,Object> notificationData = new HashMap<>();
      notificationData.put("messageID", privateMessage.getMessageID());
      Home.getFirestoreTestCollection().document("Triggers").collection("PushNotifies").document("PrivateChat").collection(otherUserId).document(chatUebersichtId).set(notificationData);
    }
    scrollLoadHelper.setTemporaryString_ForBugFixes(msgID);


    // Totals are raised with ServerValue.increment, so concurrent senders do not overwrite each
    // other's count. updateLastMessageCount later copies a total into the user's own read count.
    if (isGlobalChat) {
      rootRef.child(chatId).child("MessageCount").setValue(ServerValue.increment(1L));
    }
    else if (isGroupChat) {
      DatabaseReference count = Home.getRootReference().child("ChatGruppen");
      DatabaseReference chatMe = ChildRefs.childPath(count,chatUebersichtId,"Dynamisch","MessageCount");
      chatMe.setValue(ServerValue.increment(1L));

      //Indikator und Chat Übersicht Liste für alle Mitglieder aktualisieren
      for (String xUserId : groupMemberIds){
        // Each member's indicator is flipped rather than set, so a listener on it sees a change
        // for every message; a missing value counts as true and becomes false. The member's
        // overview list entry is set to the negated current time, so a later message gives a
        // smaller value, for example -1000 against -900.
        rootRef.child("Chat_NeueNachrichtIndikator").child(xUserId).addListenerForSingleValueEvent(new ValueEventListener() {
          @Override
          public void onDataChange(@NonNull DataSnapshot snapshot) {
            boolean xy1 = true;

            if (snapshot.exists() == true) {
              xy1 = (boolean) snapshot.getValue();
            }

            //Wenn das true war, schreibe false rein, sonst true
            rootRef.child("Chat_NeueNachrichtIndikator").child(xUserId).setValue(!xy1);

            //Lege neue Nachricht in Chat Übersicht liste
            long currentTimestamp = System.currentTimeMillis();

            Home.getRootReference().child("ChatUebersichtListe").child(xUserId).child(chatUebersichtId).setValue(-currentTimestamp);
          }

          @Override
          public void onCancelled(@NonNull DatabaseError error) {
          }
        });
      }
    }
    else {
      //Setze nun einen neuen Indicator für den anderen Nutzer
      rootRef.child("Chats_AnzahlNeue").child(otherUserId).child(chatUebersichtId).setValue(true);

      // The partner gets a new-chat mark, and their indicator is flipped in the same way as for
      // group members.
      rootRef.child("Chat_NeueNachrichtIndikator").child(otherUserId).addListenerForSingleValueEvent(new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
          boolean xy1 = true;

          if (snapshot.exists() == true) {
            xy1 = (boolean) snapshot.getValue();
          }

          //Wenn das true war, schreibe false rein, sonst true
          rootRef.child("Chat_NeueNachrichtIndikator").child(otherUserId).setValue(!xy1);
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
      });
    }

    // For example, a counter at 11 becomes 12 and then 0, which loads the interstitial; the next
    // send makes it 1.
    messageSendCounter++;
    messageSendCounter %= 12;

    if (messageSendCounter == 0) {
      UtilActivity.loadInterstitial(MessageActivity.this);
    }

    //Gib Reputation bei globalnachricht
    if (isGlobalChat) {
      try{
        // Only region chat messages award reputation, and a failure there does not stop the rest
        // of the send.
        Home.giveReputation(1, MessageActivity.this, true);
      }
      catch (Exception e){
        e.printStackTrace();
      }
    }


    String lastMessage = message;
    // Null becomes an empty string here, because SendMessageListener receives it below.
    if (imageURL == null) imageURL = "";

    if (isGlobalChat) {
      ChatRegion chatRegionId;
      // For example, EUROPE_CHAT_ID becomes EUROPE and maps to ChatRegion.EUROPE; GLOBAL_CHAT_ID
      // is matched directly.
      if (chatUebersichtId.equals("GLOBAL_CHAT_ID")) chatRegionId = ChatRegion.GLOBAL;
      else chatRegionId = ChatRegion.valueOf(chatUebersichtId.replace("_CHAT_ID", ""));

      // An image-only message has empty text, so the overview shows the photo preview label
      // instead.
      if (TextUtils.isEmpty(lastMessage)) {
        lastMessage = getString(R.string.photo_message_preview);
      }

      // Region and group chats overwrite their whole overview entry with the last message, its
      // time and the sender.
      ChatRoomMessage table = new ChatRoomMessage(lastMessage, ServerValue.TIMESTAMP, myUid, chatRegionId);
      rootRef.child("ChatUebersicht").child(chatUebersichtId).setValue(table);
    }
    else if (isGroupChat) {
      if (TextUtils.isEmpty(lastMessage)) { //Hier, wenn message leer
        lastMessage = getString(R.string.photo_message_preview);
      }

      GroupLastMessage table = new GroupLastMessage(chatUebersichtId,lastMessage, ServerValue.TIMESTAMP, myUid);
      rootRef.child("ChatUebersicht").child(chatUebersichtId).setValue(table);
    }
    else {
      if (TextUtils.isEmpty(lastMessage)) { //Hier, wenn message leer
        lastMessage = getString(R.string.photo_message_preview);
      }
      if (!isReadOnlyMode) {
        // A private chat reads lastMessageFromUser1 first and passes the rest of the overview
        // update to SendMessageListener along with both user ids.
        DatabaseReference ref2 = DbPaths3.childPath("ChatUebersicht",chatUebersichtId,"lastMessageFromUser1");
        ref2.addListenerForSingleValueEvent(new SendMessageListener(this, isCurrentUserFirst,chatUebersichtId, lastMessage, imageURL, myUid, otherUserId));
      }
    }

    if (isGlobalChat) {
      Home.getRootReference().child("Chats_Info").child(chatUebersichtId).child("MessagesCount").setValue(ServerValue.increment(1L));
    }
  }

  /**
   * Static so that code without a reference to the screen can open the keyboard. It needs both
   * instance and messageInput to be set, and any failure is only logged.
   */
  public static void focusMessageInput() {
    try {
      messageInput.requestFocus();
      InputMethodManager imm = (InputMethodManager) instance.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(messageInput, InputMethodManager.SHOW_IMPLICIT);
    } catch (Exception e) {
      e.printStackTrace();
      Log.v("DraugasD","Fehler: "+e.getMessage());
    }
  }

  /**
   * Gives both users' overview list entries the same negated current time.
   */
  public void updateChatListTimestamp(String uid1, String uid2) {
    long currentTimestamp = System.currentTimeMillis();
    DatabaseReference ref2 = DbPaths2.childPath("ChatUebersichtListe", uid1).child(chatUebersichtId);
    ref2.setValue(-currentTimestamp);
    Home.getRootReference().child("ChatUebersichtListe").child(uid2).child(chatUebersichtId).setValue(-currentTimestamp);
  }

  /**
   * Of the chooser callbacks, only doAfterFinished and permissionDenied act. doAfterFinished
   * enables the send button, hides attach, shows the preview and stores the URI that turns the
   * next send into an image upload.
   */
  public void openImageChooser() {
    ImageLoadingUsusCallbacks callbacks = new ImageLoadingUsusCallbacks() {
      @Override
      public void doAfterFinished_Video(Uri uri, long duration) {

      }

      @Override
      public void doAfterFinished(Uri uri, boolean isVideo, byte[] vieuwCompressed) {
        binding.moreButton.setEnabled(true);
        binding.moreButton.setColorFilter(ContextCompat.getColor(MessageActivity.this, R.color.sky_blue2), PorterDuff.Mode.MULTIPLY);
        binding.attachButton.setVisibility(View.GONE);
        binding.moreButton.setVisibility(View.VISIBLE);

        binding.actionLayout.setVisibility(View.VISIBLE);

        pendingImageUri = uri;
      }

      @Override
      public void doWithImageUriAfterChoosingPhoto(Uri uri, boolean isAlready) {

      }

      @Override
      public void doWithImageUriAfterCroppingPhoto(Uri croppedUri) {

      }

      @Override
      public void permissionDenied() {
        new DialogOneButton(MessageActivity.this,"",getString(R.string.permission_expl),getString(R.string.ok_caps),null,false).createAndShow();
      }
    };

    showChooseDialog(binding.footerImage, callbacks,false,0,0,false,false,true,null,false);
  }

  /**
   * Request code 3515 is the one openChatInfo uses for the group and region info screens. A result
   * code of 13 from those screens closes this chat.
   */
  @Override
  public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    Log.v("DraugasD","MessageActivit: HandleActivityResult");
    if (requestCode == 3515) {
      if (resultCode == 13) { //Dann führe finish aus
        finish();
      }
    }
  }

  /**
   * Cross-fades from the typing hint back to the title over about 200 ms. The delayed checks force
   * footerLayout's alpha to 0 in case its fade-out had not finished.
   */
  public void showTitle() {
    binding.footerLayout.animate().alpha(0.0f).setDuration(100L);
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (binding.footerLayout.getAlpha() != 0.0f){
          binding.footerLayout.setAlpha(0.0f);
        }

        binding.footerSubtitle.animate().alpha(1.0f).setDuration(100L);
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            if (binding.footerLayout.getAlpha() != 0.0f){
              binding.footerLayout.setAlpha(0.0f);
            }
          }
        },100L);
      }
    },100L);
  }

  /**
   * The mirror of showTitle: it fades out footerSubtitle and fades footerLayout in, then forces
   * the subtitle's alpha to 0 after each step.
   */
  public void showTypingHint() {
    binding.footerSubtitle.animate().alpha(0.0f).setDuration(100L);
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (binding.footerSubtitle.getAlpha() != 0.0f){
          binding.footerSubtitle.setAlpha(0.0f);
        }

        binding.footerLayout.animate().alpha(1.0f).setDuration(100L);
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            if (binding.footerSubtitle.getAlpha() != 0.0f){
              binding.footerSubtitle.setAlpha(0.0f);
            }
          }
        },100L);
      }
    },100L);
  }

  /**
   * The partner's profile opens without a result, while group and region info open with request
   * code 3515, whose result handleActivityResult checks.
   */
  public void openChatInfo() {
    int REQUEST_CODE_LAUNCH_GROUP_INFO = 3515;

    Intent intent;
    //Öffne entsprechender Aktivität
    if (isGlobalChat) {
      intent = new Intent(MessageActivity.this, ActivityGroupInfo_GlobalChat.class);
    }
    else if (!isGroupChat) {
      intent = new Intent(MessageActivity.this, UserSearchProfileActivity.class);
      intent.putExtra("SearchedUserid", otherUserId);
      startActivity(intent);
      return;
    }
    else {
      intent = new Intent(MessageActivity.this, ActivityGroupInfo.class);
      intent.putExtra("groupID",chatUebersichtId);
    }
    startActivityForResult(intent, REQUEST_CODE_LAUNCH_GROUP_INFO);
  }

  /**
   * Targets the last adapter position, which is the item count minus one. A click uses ScrollUsus;
   * otherwise the scroll is smooth or instant. An empty list gives -1, and any exception from the
   * scroll is caught and logged.
   */
  public void scrollToBottom(boolean isByClick, boolean isSmoothScroll) {
    try {
      int adapterCount = chatAdapter.getItemCount()-1;
      if (isByClick) {
        ScrollUsus.smoothScrollToPos(binding.messageList,adapterCount,false,false);
      }
      else if (isSmoothScroll){
        binding.messageList.smoothScrollToPosition(adapterCount);
      }
      else{
        binding.messageList.scrollToPosition(adapterCount);
      }
    }
    catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * The direction picks the slide animations, and an unchanged value returns early. A drop from 1
   * to 0 is ignored, so the bar keeps showing 1. For example, 2 to 3 slides up, while 3 to 2 uses
   * the reversed pair.
   */
  public void updateSelectedCount(int amount) {
    if (amount == this.selectedCount) return;

    boolean addition = amount >= this.selectedCount;
    int a = this.selectedCount;

    if(a==1 && amount ==0) return;

    if(addition){
      binding.statusSwitcher.setInAnimation(MessageActivity.this,R.anim.text_anim_slide_up);
      binding.statusSwitcher.setOutAnimation(MessageActivity.this,R.anim.text_anim_slide_down);
    }
    else{
      binding.statusSwitcher.setInAnimation(MessageActivity.this,R.anim.text_anim_slide_up_rev);
      binding.statusSwitcher.setOutAnimation(MessageActivity.this,R.anim.text_anim_slide_down_rev);
    }

    binding.statusSwitcher.setText(""+amount);
    this.selectedCount = amount;
  }

  /**
   * Resets the shown count to 1, empties the adapter's selected ids and redraws, then ends
   * selection mode.
   */
  public void clearSelection() {
    this.selectedCount = 1;
    binding.statusSwitcher.setText(""+selectedCount);

    chatAdapter.selectedMessageIds.clear();
    chatAdapter.notifyDataSetChanged();

    chatAdapter.selectionActive = false;
  }

  /**
   * Shows the right container, fades it out over 150 ms, then fades the left one in over another
   * 150 ms. The final step forces the right container hidden again.
   */
  public void switchToInfoBar() {
    binding.leftContainer.setVisibility(View.GONE);

    binding.rightContainer.setVisibility(View.VISIBLE);

    binding.rightContainer.setAlpha(1.0f);
    binding.rightContainer.animate().alpha(0.0f).setDuration(150L);
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        binding.rightContainer.setAlpha(0.0f);
        binding.rightContainer.setVisibility(View.GONE);

        binding.leftContainer.setAlpha(0.0f);
        binding.leftContainer.setVisibility(View.VISIBLE);
        binding.leftContainer.animate().alpha(1.0f).setDuration(150L);
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            binding.rightContainer.setAlpha(1.0f);
            binding.leftContainer.setVisibility(View.VISIBLE);

            //Try again
            if (binding.rightContainer.getAlpha() != 0.0f){
              binding.rightContainer.setAlpha(0.0f);
              binding.rightContainer.setVisibility(View.GONE);
            }
          }
        },150L);
      }
    },150L);
  }

  /**
   * The gif shows only for an empty chat that is not blocked. It picks one of 13 string resources
   * with a random value from 1 to 13 and loads that one.
   */
  public static void showGreetingGif(MessageActivity messageActivity, boolean noMessages) {
    if (!noMessages || messageActivity.binding.replyLayout.getVisibility() == View.VISIBLE) messageActivity.binding.attachmentLayout.setVisibility(View.GONE);
    else {
      messageActivity.binding.attachmentLayout.setVisibility(View.VISIBLE);

      int rand = 1 + new Random().nextInt(13);
      int what = R.string.defaultpic_greetgif1;
      String gifUrl = messageActivity.getString(R.string.defaultpic_greetgif1);

      if (rand == 1) what = R.string.defaultpic_greetgif1;
      if (rand == 2) what = R.string.defaultpic_greetgif2;
      if (rand == 3) what = R.string.defaultpic_greetgif3;
      if (rand == 4) what = R.string.defaultpic_greetgif4;
      if (rand == 5) what = R.string.defaultpic_greetgif5;
      if (rand == 6) what = R.string.defaultpic_greetgif6;
      if (rand == 7) what = R.string.defaultpic_greetgif7;
      if (rand == 8) what = R.string.defaultpic_greetgif8;
      if (rand == 9) what = R.string.defaultpic_greetgif9;
      if (rand == 10) what = R.string.defaultpic_greetgif10;
      if (rand == 11) what = R.string.defaultpic_greetgif11;
      if (rand == 12) what = R.string.defaultpic_greetgif12;
      if (rand == 13) what = R.string.defaultpic_greetgif13;

      gifUrl = messageActivity.getString(what);

      GlideUsus.execute(messageActivity, new e_2(messageActivity, gifUrl));
    }
  }

  /**
   * Builds the text of the selected messages in list order. Selected ids are matched to positions
   * in chatItems, and each message is prefixed with the sender name, the time, or both as
   * requested. Messages are separated by blank lines.
   */
  public String buildSelectedMessagesText(boolean pushName, boolean pushTime) {
    //Bekomme die Indizies all derer Elemente, die ausgewählt sind in der Adapter Liste
    List<String> selectedIndeces = chatAdapter.selectedMessageIds;
    ArrayList<Integer> itemPositionList = new ArrayList<>();

    // Each selected id is compared with every message, so the cost grows with selected count times
    // list size. Banner items have no message id and are skipped.
    for (int i = 0; i < selectedIndeces.size(); i++) {
      for (int j = 0; j < chatItems.size(); j++) {
        ChatBasisklasse elem = chatItems.get(j);

        if (elem instanceof ChatNachrichtBasisklasse) {
          ChatNachrichtBasisklasse neuesItemElement = (ChatNachrichtBasisklasse) elem;
          String messageUniqueId = neuesItemElement.getMessageID();
          if (messageUniqueId.equals(selectedIndeces.get(i))) itemPositionList.add(j);
        }
      }
    }

    //Nutzernamen aus dem Adapter holen
    Map<String,String> map = chatAdapter.userNameCache;

    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
    // Sorting the positions puts the text in the order shown on screen, whatever order the
    // messages were selected in.
    Collections.sort(itemPositionList);

    StringBuilder builder = new StringBuilder();

    for (int i = 0; i < itemPositionList.size(); i++) {
      int indexElemInListe = itemPositionList.get(i);

      ChatBasisklasse chatBasisklasse = chatItems.get(indexElemInListe);

      //Nur Nachrichten, die keine Separatorelemente sind
      if (chatBasisklasse instanceof ChatNachrichtBasisklasse){
        //Casten, dann msg --> timestamp --> time string
        ChatNachrichtBasisklasse chatNachrichtBasisklasse = (ChatNachrichtBasisklasse)chatBasisklasse;
        String msg = chatNachrichtBasisklasse.getMessage();
        long timestamp = (Long) chatNachrichtBasisklasse.getTimestamp();

        String senderId;

        if (chatNachrichtBasisklasse instanceof ChatMessage) {
          ChatMessage chatMsg = (ChatMessage) chatNachrichtBasisklasse;

          // The private chat id joins both uids with an underscore, and the partner id is what
          // remains after removing the user's own id and its underscore. For example, with chat id
          // a_b and user b, containsMyIdFirst is false and otherId is a; a message from user1 is
          // then the partner's.
          boolean containsMyIdFirst = chatUebersichtId.contains(Home.getCurrentUserId()+"_");
          senderId = Home.getCurrentUserId();
          String otherId = chatUebersichtId.replace(Home.getCurrentUserId()+"_","").replace("_"+Home.getCurrentUserId(),"");

          if (chatMsg.isMessageFromUser1() ? !containsMyIdFirst : containsMyIdFirst) senderId = otherId;

        }
        else {
          //IstGruppenChat oder globaler chat
          SenderChatMessage senderChatMessage = (SenderChatMessage) chatNachrichtBasisklasse;
          senderId = senderChatMessage.getSenderUID();
        }

        //Hole sender name, von Map
        String userName = map.get(senderId);
        // A sender whose name the adapter has not cached appears as username-not-loaded.
        if (userName == null) userName = "username-not-loaded";

        String prefix = "";
        // With both flags set, each entry reads name, comma, time, colon, newline and then the
        // text. With neither flag set, only the text is added.
        if (i != 0) prefix += "\n\n"; //Vor der ersten Nachricht keine zwei Newlines...

        if (pushName) prefix += userName;
        if (pushTime) {
          if (pushName) prefix += ", ";
          prefix += sdf.format(new Date(timestamp));
        }
        if (pushName || pushTime) prefix += ": \n";
        prefix += msg;

        builder.append(prefix);
      }
    }

    return builder.toString();
  }

  /**
   * Copies the chat's total message count into this user's own last-seen count for region and
   * group chats; a missing total is stored as 0. Private chats and read-only mode do nothing.
   */
  public void updateLastMessageCount() {
    if (isReadOnlyMode) return;

    if (isGlobalChat) {
      Query query = DbPaths2.childPath("GlobalChat","MessageCount");
      query.addListenerForSingleValueEvent(new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
          long numberGlobalChat = 0;

          if (snapshot.exists()){
            numberGlobalChat = (long)snapshot.getValue();
          }

          Home.getRootReference().child("GlobalChat").child(myUid).child("LastMessageCount").setValue(numberGlobalChat);
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
      });
    }
    else if (isGroupChat) {
      Query query = ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"),chatUebersichtId,"Dynamisch","MessageCount");
      query.addListenerForSingleValueEvent(new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
          long numberGroupChat = 0;

          if (snapshot.exists()) {
            numberGroupChat = (long) snapshot.getValue();
          }

          Home.getRootReference().child("ChatGruppen").child(chatUebersichtId).child("NutzerDaten").child(myUid).child("MessageCount").setValue(numberGroupChat);
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
      });
    }
  }

  /**
   * Removes the long-lived listeners, stops the date timer and releases the paging helper's own
   * listener before the activity is torn down.
   */
  @Override
  public void onDestroy() {
    Log.v("MessageActivity", "onDestroy");

    listenerManager.removeAllListeners();
    if (dateHideTimer != null) dateHideTimer.cancel();

    if (scrollLoadHelper != null) scrollLoadHelper.entferneImmerListener();

    super.onDestroy();
  }

  /**
   * Listeners are removed first. The count update, draft save and position report are then run
   * together, so an exception in one of them is only logged and does not stop the pause.
   */
  @Override
  public void onPause() {
    Log.v("MessageActivity", "onPause");

    listenerManager.removeAllListeners();

    try {
      updateLastMessageCount();
      saveDraft();
      notifyChatsFragmentPosition();
    } catch (Exception e) {
      e.printStackTrace();
    }

    super.onPause();
  }

  /**
   * Codes 1 and 2 choose the explanation text, and any other value leaves the body empty. Pressing
   * OK closes the chat, starting Home first after a push launch.
   */
  public void showRestrictedMessageDialog(int i) {
    String url = "";

    if (i != 0) {
      if (i == 1) url = getString(R.string.ThisUserRestrictedWhoCanMessageHim_Error1);
      if (i == 2) url = getString(R.string.ThisUserRestrictedWhoCanMessageHim_Error2);
    }

    View.OnClickListener okListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        //Wenn App von Push geöffnet, Jetzt ganz normal HomeActivity öffnen
        if (isOpenedFromPush && !Home.activityCreated) openHomeScreen();

        finish();
      }
    };
    new DialogOneButton(MessageActivity.this,getString(R.string.ThisUserRestrictedWhoCanMessageHim),url,getString(R.string.ok_caps),okListener,false).createAndShow();
  }

  /**
   * Marks the user online except in read-only mode and group chats. It refreshes the read count
   * and reattaches every listener that onPause removed.
   */
  @Override
  public void onResume() {
    Log.v("MessageActivity", "onResume");

    if (!isReadOnlyMode && !isGroupChat && myUid != null) {
      DatabaseReference myConnectionsRef = Home.getRootReference().child("onlinestatus");
      myConnectionsRef.child(myUid).setValue(true);
      // onDisconnect asks the server to write false when this client's connection drops, so the
      // status falls back without further client action.
      myConnectionsRef.child(myUid).onDisconnect().setValue(false);
    }

    updateLastMessageCount();

    Log.v("DraugasD", "MessageActivity: addAllListeners...");
    listenerManager.makeAllListenersActive();
    super.onResume();
    IronSource.onResume(this);
  }

  /**
   * -1 is the default when the launcher passed no list position, and nothing is reported in that
   * case.
   */
  public void notifyChatsFragmentPosition() {
    if (intent == null) return;
    int posInMainFrag = intent.getIntExtra("chatsFragmentRef_Position", -1);

    if (posInMainFrag != -1 && chatsFragmentListener != null) chatsFragmentListener.notifyPosition(posInMainFrag);
  }

  /**
   * Admins, moderators and read-only mode skip the restriction check and build the UI at once.
   * Otherwise the partner's DMRestrictionSettings are read once and passed to
   * DmRestrictionListener together with the root view.
   */
  public void pruefeObDMRestriktionenErlauben(View view) {
    //Otheruserid ist user mit dem du chattst

    if (Home.isAdmin || Home.isModerator) {
      setUpUI_Alles(view);
      return;
    }

    if (isReadOnlyMode) {
      setUpUI_Alles(view);
      return;
    }

    Home.getRootReference().child("UserSettings").child(otherUserId).child("DMRestrictionSettings").addListenerForSingleValueEvent(new DmRestrictionListener(MessageActivity.this,view));
  }

  /**
   * Starts Home without finishing this screen; callers call finish themselves afterwards.
   */
  public void openHomeScreen() {
    Log.v("DraugasD", "startAppLikeNormal...");
    Intent intent = new Intent(this, Home.class);
    startActivity(intent);
  }

  /**
   * With a picked image, this uploads a downscaled JPEG, subject to its own 5000 ms limit. Without
   * an image, it sends the text under a new inverted push key if the network is available.
   * isSending is cleared once this method returns.
   */
  public void sendMessageOrImage(String message) {
    Log.v("DraugasD", "imageuri=" + pendingImageUri);

    if (pendingImageUri != null){
      if (TimeLimits.isActionAllowed(MessageActivity.this,"IS_IMAGE_IN_CHAT_ALLOWED",5000L)) {
        //Lade nun Bild in FB Storage, und sende Bild mit message
        //Zeige Wartedialog
        DialogWarte dialogWarte = new DialogWarte(MessageActivity.this);
        dialogWarte.createAndShow();

        //Namen des Bildes bekommen
        String key = InvertiereKey.invertiereKey(rootRef.child("Chats").push().getKey());

        StorageReference userPhotosDB = Home.getStorageRoot().child("photos/chats/" + chatUebersichtId + "/" + key);

        //Bild verkleinert laden
        Bitmap bitmap;

        // The first decode reads only the image size into options, so no pixel memory is used yet.
        BitmapFactory.Options options = new BitmapFactory.Options();
        int inSampleSize = 1;
        options.inJustDecodeBounds = true;

        String path = PathUtil.getPath(getApplicationContext(), pendingImageUri);

        BitmapFactory.decodeFile(path, options);

        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        int zielGroesse = 350;

        // The sample size doubles while both halved sides still exceed 350 at the current size.
        // For example, a 4000x3000 image goes through 2, 4 and 8: at 8, 4000/2/8 is 250, which
        // stops the loop, and the image decodes at about 500x375.
        while (imageHeight / 2 / inSampleSize > zielGroesse && imageWidth / 2 / inSampleSize > zielGroesse) {
          inSampleSize *= 2;
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;

        //Hol dir das Bitmap
        bitmap = BitmapFactory.decodeFile(path, options);
        // A file that cannot be decoded goes through the same failure listener as a failed upload,
        // and the send ends there.
        if (bitmap == null) {
          new UploadFailureListener(this,dialogWarte).onFailure(new IllegalArgumentException("Image could not be decoded"));
          isSending = false;
          return;
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 100 keeps the downscaled pixels as they are; the upload size is already
        // reduced by the sample size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        // Success, failure and progress of the upload are each handled by a listener that also
        // receives the wait dialog.
        userPhotosDB.putBytes(byteArray).addOnSuccessListener(new UploadCompleteListener(this,userPhotosDB,dialogWarte,key)).addOnFailureListener(new UploadFailureListener(this,dialogWarte)).addOnProgressListener(new UploadProgressListener(this,dialogWarte));
      }
      else TimeLimits.showStandardYoureTooFast(MessageActivity.this,getString(R.string.OhNo),getString(R.string.YoureTooFast_image_chat),this);
    }
    else {
      try {
        // Without a network connection, a dialog is shown, the flag is cleared and the input is
        // left unchanged, so the text is not lost.
        if (Home.isNetworkAvailable(this)){
          sendMessage(message,InvertiereKey.invertiereKey(rootRef.child("Chats").push().getKey()));
        }
        else {
          String noNetworkString = getString(R.string.no_network);
          new DialogOneButtonWithImage(this,noNetworkString,getString(R.string.no_network_desc),getString(R.string.try_again),null, getResources().getDrawable(R.drawable.ic_no_wifi_no_internet),false).createAndShow();
          isSending = false;
          return;
        }
      }
      catch (Exception e){
        e.printStackTrace();
        Log.e("DraugasD", "FEHLER BEI NACHRICHTSENDEN: " + e.getMessage());

      }
      // The input is cleared even when sendMessage threw, since the exception above is only
      // logged.
      messageInput.setText("");
    }
    // Reached on every path except the early returns, which clear the flag themselves.
    isSending = false;
  }
}
