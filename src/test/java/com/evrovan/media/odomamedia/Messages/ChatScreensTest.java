/*
 * Opens MessageActivity as a signed-up "anna" and follows two of its actions to the screens they
 * start. The global chat's avatar leads to ActivityGroupInfo_GlobalChat. A message that is sent,
 * then selected and shared, leads to ViewMessageSelectable. Each next screen is built from the
 * intent the chat started.
 */
package com.evrovan.media.odomamedia.Messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo_GlobalChat;
import com.evrovan.media.odomamedia.ui.registration.RegistrationPassword;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.chat3.MessageSender;
import testsupport.RegisteredUser;

/** The chat info of the global chat and the selectable text of a chosen message. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    private String me;

    @Before
    public void setUp() {
        me = RegisteredUser.signUp("anna");
    }

    /**
     * The chat needs both the partner's id and the chat overview id as extras; idling lets its
     * loads finish.
     */
    private MessageActivity open(String userId, String chatId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class);
        intent.putExtra("userid", userId);
        intent.putExtra("chatuebersicht_id", chatId);
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return chat;
    }

    @Test
    public void globalChatAvatarOpensItsInfo() {
        // For the global chat, both extras carry GLOBAL_CHAT_ID.
        MessageActivity chat = open("GLOBAL_CHAT_ID", "GLOBAL_CHAT_ID");
        chat.binding.userAvatar.performClick();
        Intent info = shadowOf(chat).getNextStartedActivity();
        ActivityGroupInfo_GlobalChat screen = Robolectric.buildActivity(ActivityGroupInfo_GlobalChat.class, info).setup().get();
        assertEquals(screen.getString(R.string.Global_Chat), screen.binding.groupName.getText().toString());
    }

    @Test
    public void aSelectedMessageOpensAsSelectableText() {
        // Creates ben in the database so a private chat with him can be opened.
        RegistrationPassword.addUserToDatabase("ben", "ben0000000000000000000000000");
        MessageActivity chat = open("ben0000000000000000000000000", MessageSender.chatIdFor(me, "ben0000000000000000000000000"));
        chat.binding.messageInput.setText("hello ben");
        // The button held in moreButton sends the typed text.
        chat.binding.moreButton.performClick();
        ShadowLooper.idleMainLooper();
        // Selects the newest row, the message just sent.
        chat.chatAdapter.toggleSelection(chat.chatAdapter.getItemCount() - 1);
        chat.binding.shareButton.performClick();
        Intent view = shadowOf(chat).getNextStartedActivity();
        ViewMessageSelectable screen = Robolectric.buildActivity(ViewMessageSelectable.class, view).setup().get();
        // Trimmed because the shown text may carry surrounding whitespace.
        assertEquals("hello ben", ((TextView) screen.findViewById(R.id.viewMessage_text)).getText().toString().trim());
    }
}
