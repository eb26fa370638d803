/*
 * Exercises MessageActivity's private chat between a signed-in user and "zz" through ChatTestData,
 * with the chat id from MessageSender.chatIdFor. Tests open the chat, act through its buttons,
 * dialogs or database writes, idle, and then read ChatUebersicht and other database nodes.
 * Per-user overview fields are suffixed User1 or User2, and User1 is the user whose id sorts
 * first. send() clears the default preferences after each message so that several messages can go
 * out within a second. Further tests cover blocks and bans, a receiver restriction, muting,
 * leaving the global chat, read marking on open, and joining a group from an invitation link.
 */
package com.evrovan.media.odomamedia.Messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.evrovan.media.odomamedia.Utils.OpenSocialMedia;

import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.google.firebase.database.DataSnapshot;

import app.chat3.MessageSender;
import app.chat4.ChatMessageAdapter;
import app.chats.ChatTestData;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private String me;
    private String other;
    private String chatId;

    @Before
    public void setUp() {
        me = ChatTestData.signIn("me@mail.example");
        other = ChatTestData.otherUser("zz");
        chatId = MessageSender.chatIdFor(me, other);
    }

    private MessageActivity openPrivateChat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class);
        intent.putExtra("userid", other);
        intent.putExtra("chatuebersicht_id", chatId);
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        ChatTestData.idle();
        return chat;
    }

    /**
     * Types the text and sends it with the button held in moreButton.
     */
    private void send(MessageActivity chat, String text) {
        chat.binding.messageInput.setText(text);
        chat.binding.moreButton.performClick();
        ChatTestData.idle();
        // one message a second at most (TimeLimits IS_SENDING_MESSAGE_ALLOWED)
        android.preference.PreferenceManager.getDefaultSharedPreferences(chat).edit().clear().commit();
    }

    /**
     * Reads one field of this chat's ChatUebersicht entry.
     */
    private Object overview(String field) {
        return ChatTestData.read(ChatTestData.root().child("ChatUebersicht").child(chatId).child(field)).getValue();
    }

    /**
     * A private message goes into the chat, and the receiver's counter counts the messages since
     * they wrote last: 0 for one, 1 for two, and 0 again after they answered.
     */
    @Test
    public void sendingCountsNewMessagesForTheReceiver() {
        MessageActivity chat = openPrivateChat();
        // The id that sorts first is User1. For example, if me sorts before "zz"'s id, mine is
        // User1 and theirs is User2.
        String mine = me.compareTo(other) < 0 ? "User1" : "User2";
        String theirs = mine.equals("User1") ? "User2" : "User1";

        send(chat, "hello");
        assertEquals(1, ChatTestData.read(ChatTestData.root().child("Chats").child(chatId)).getChildrenCount());
        assertEquals("hello", overview("lastMessage"));
        // After the first message the receiver's counter is 0 and the sender's own is -1.
        assertEquals(0L, overview("countNewMessages" + theirs));
        assertEquals(-1L, overview("countNewMessages" + mine));
        assertEquals(true, ChatTestData.read(ChatTestData.root().child("Chats_AnzahlNeue").child(other).child(chatId)).getValue());
        assertTrue(ChatTestData.read(ChatTestData.root().child("ChatUebersichtListe").child(other).child(chatId)).exists());

        send(chat, "are you there?");
        // A second message without an answer raises the receiver's counter to 1.
        assertEquals(1L, overview("countNewMessages" + theirs));

        // the other user answers
        ChatTestData.root().child("ChatUebersicht").child(chatId).child("lastMessageFromUser1").setValue(!mine.equals("User1"));
        ChatTestData.idle();
        send(chat, "ok");
        assertEquals(0L, overview("countNewMessages" + theirs));
    }

    /** A banned user, or one blocked from chatting, can't type; an expired block does nothing. */
    @Test
    public void bansAndChatBlocksLockTheInput() {
        // A For24Hours block set 25 hours ago has run out, so the input stays enabled.
        ChatTestData.root().child("UserLimits").child("Blocked").child(me).child("Chatting").child("For24Hours")
                .setValue(System.currentTimeMillis() - 25L * 60 * 60 * 1000);
        ChatTestData.idle();
        MessageActivity chat = openPrivateChat();
        assertTrue(chat.binding.messageInput.isEnabled());

        // Set one hour ago, the block is live; the open chat reacts without being reopened and
        // locks the input and the send button.
        ChatTestData.root().child("UserLimits").child("Blocked").child(me).child("Chatting").child("For24Hours")
                .setValue(System.currentTimeMillis() - 60L * 60 * 1000);
        ChatTestData.idle();
        assertFalse(chat.binding.messageInput.isEnabled());
        assertFalse(chat.binding.moreButton.isEnabled());

        MessageActivity second = openPrivateChat();
        // The block is removed and a ban added, so the second chat locks because of the ban, not
        // the block.
        ChatTestData.root().child("UserLimits").child("Blocked").child(me).child("Chatting").child("For24Hours").removeValue();
        com.evrovan.media.odomamedia.Home.getDatabaseRoot().child("BannedUsers").child(me).setValue(true);
        ChatTestData.idle();
        assertFalse(second.binding.messageInput.isEnabled());
        // Button1 of the ban dialog closes the chat.
        ChatTestData.tapDialogButton(R.id.button1);
        assertTrue(second.isFinishing());
    }

    /** A user who takes no messages: the chat is not set up and says why. */
    @Test
    public void restrictedUserCantBeWritten() {
        // With DMRestrictionSettings set to 2 for the receiver, no adapter is created and a dialog
        // explains why.
        ChatTestData.root().child("UserSettings").child(other).child("DMRestrictionSettings").setValue(2);
        ChatTestData.idle();
        MessageActivity chat = openPrivateChat();
        assertNull(chat.chatAdapter);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The mute button stores the chat under the user's muted chats and shows it. */
    @Test
    public void muteButtonMutesTheChat() {
        MessageActivity chat = openPrivateChat();
        // The button held in footerButton opens the mute dialog; its button2 confirms.
        chat.binding.footerButton.performClick();
        ChatTestData.idle();
        ChatTestData.tapDialogButton(R.id.button2);
        assertEquals(true, ChatTestData.read(ChatTestData.root().child("UserSettings").child(me)
                .child("NotificationSettings").child("ChatsMuted").child(other)).getValue());
        assertTrue(chat.isChatMuted);
    }

    /** Leaving the global chat from its option sheet drops it from the chat list and closes it. */
    @Test
    public void globalChatCanBeLeft() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class);
        intent.putExtra("userid", "GLOBAL_CHAT_ID");
        intent.putExtra("chatuebersicht_id", "GLOBAL_CHAT_ID");
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        ChatTestData.idle();
        assertTrue(chat.isGlobalChat);

        // The button held in closeButton opens the option sheet tagged "optionmenu" instead of
        // closing the chat.
        chat.binding.closeButton.performClick();
        ChatTestData.idle();
        com.evrovan.media.odomamedia.ui.OptionMenu_GlobalChat sheet = (com.evrovan.media.odomamedia.ui.OptionMenu_GlobalChat)
                chat.getSupportFragmentManager().findFragmentByTag("optionmenu");
        sheet.getView().findViewById(R.id.bottomsheet_globalchat_leave_button).performClick();
        ChatTestData.idle();
        // Leaving asks twice, answered with button2 and then button1; afterwards LEFT_GLOBAL_CHAT
        // is stored and the chat finishes.
        ChatTestData.tapDialogButton(R.id.button2);
        ChatTestData.tapDialogButton(R.id.button1);
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(chat).getBoolean("LEFT_GLOBAL_CHAT", false));
        assertTrue(chat.isFinishing());
    }

    /**
     * Opening a private chat marks it read for the user (counter -1, last message seen) and shows
     * whether the partner is online.
     */
    @Test
    public void openingMarksTheChatReadAndShowsThePartnersStatus() {
        String mine = me.compareTo(other) < 0 ? "User1" : "User2";
        // Before opening, the user's counter is 2 and the last message is unseen.
        ChatTestData.root().child("ChatUebersicht").child(chatId).child("countNewMessages" + mine).setValue(2);
        ChatTestData.root().child("ChatUebersicht").child(chatId).child("lastMessageSeenBy" + mine).setValue(false);
        ChatTestData.root().child("onlinestatus").child(other).setValue(true);
        ChatTestData.idle();

        MessageActivity chat = openPrivateChat();
        // Idles three seconds so work the chat posts with a delay also runs.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(-1L, overview("countNewMessages" + mine));
        assertEquals(true, overview("lastMessageSeenBy" + mine));
        assertEquals(chat.getString(R.string.formatted_online), chat.binding.footerSubtitle.getText().toString());
    }

    /**
     * A group's invitation link sent in a chat, tapped, offers the group and joins it; the group
     * is told so under the name of the user who started the app.
     */
    @Test
    public void tappedGroupInvitationLinkJoinsTheGroup() {
        // Signs up again as "anna" so the join note carries that name, and recomputes the chat id
        // for the new user.
        me = testsupport.RegisteredUser.signUp("anna");
        chatId = MessageSender.chatIdFor(me, other);
        // Home is started once, before the chat, for the join to use the name of the user who
        // started the app.
        Robolectric.buildActivity(com.evrovan.media.odomamedia.Home.class).setup();
        // Link L1 points to group g1, which has one member and a name.
        ChatTestData.root().child("GroupInviteLinks").child("L1").child("groupID").setValue("g1");
        ChatTestData.root().child("ChatGruppen").child("g1").child("Infos").child("memberCount").setValue(1L);
        ChatTestData.root().child("ChatGruppen").child("g1").child("Infos").child("Name").setValue("Chess club");
        MessageActivity chat = openPrivateChat();
        send(chat, "join us: " + OpenSocialMedia.getAppInternalLink_GroupInviteLink("L1"));
        // Lays out the message list so every row has a bound view holder to search.
        ChatTestData.layOut(chat.binding.messageList);
        TextView text = null;
        // Keeps the row whose text starts with "join us"; rows without text are skipped.
        for (int i = 0; i < chat.chatAdapter.getItemCount(); i++) {
            TextView row = ((ChatMessageAdapter.MessageViewHolder) chat.binding.messageList.findViewHolderForAdapterPosition(i)).messageText;
            if (row != null && row.getText().toString().startsWith("join us")) text = row;
        }
        Spanned shown = (Spanned) text.getText();
        // Clicking the first clickable span of the link opens the group offer; its button2 joins.
        shown.getSpans(0, shown.length(), ClickableSpan.class)[0].onClick(text);
        ChatTestData.idle();
        ChatTestData.tapDialogButton(R.id.button2);
        // The new member is stored under the group's Mitglieder with the value 0.
        assertEquals(0L, ChatTestData.read(ChatTestData.root().child("ChatGruppen").child("g1").child("Mitglieder").child(me)).getValue());
        DataSnapshot note = ChatTestData.read(ChatTestData.root().child("Chats").child("g1")).getChildren().iterator().next();
        // The first message of the group's chat is the join note, with hintCode "1%&%anna".
        assertEquals("1%&%anna", note.child("hintCode").getValue());
    }
}
