/*
 * Walks through the two-step group creation flow with two tests. Step one collects a name and an
 * optional description and starts step two for a result. Step two writes the group with the
 * creator as a member and finishes. Step one then receives step two's result intent and only after
 * that finishes the setup. Depending on how step one was started, the group becomes public, gets
 * an invitation link and a discovery entry, and its chat opens, or it stays private. The two tests
 * differ only in the "isCreateFromGroupTab" extra, and that extra alone decides whether the public
 * box starts checked.
 */
package com.evrovan.media.odomamedia.Messages.groupchats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

import app.chats.ChatTestData;

@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {

    /**
     * A group made from the discovery tab: step 1 needs a name, step 2 creates it with the user as
     * its admin, and back in step 1 it becomes public (invitation link, discovery entry) and its
     * chat opens.
     */
    @Test
    public void newGroupFromTheDiscoveryTabIsPublic() {
        String me = ChatTestData.signIn("me@mail.example");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CreateGroup1.class);
        start.putExtra("istCreate", true);
        // With this flag the public checkbox starts checked; the private test below leaves it out
        // and finds the box unchecked.
        start.putExtra("isCreateFromGroupTab", true);
        CreateGroup1 step1 = Robolectric.buildActivity(CreateGroup1.class, start).setup().get();
        ShadowActivity shadow1 = Shadows.shadowOf(step1);
        assertTrue(step1.binding.publicCheckBox.isChecked());

        step1.binding.nextButton.performClick();
        // Pressing next with an empty name starts no activity, so a name is required before step
        // two.
        assertEquals(null, shadow1.getNextStartedActivityForResult());

        step1.binding.groupNameInput.setText("Chess club");
        step1.binding.groupDescriptionInput.setText("Weekly games");
        step1.binding.nextButton.performClick();
        ShadowActivity.IntentForResult next = shadow1.getNextStartedActivityForResult();
        // Step one must start step two with REQUEST_CREATE_GROUP, because the result handed back
        // later is matched by that code.
        assertEquals(CreateGroup1.REQUEST_CREATE_GROUP, next.requestCode);

        // Step two is built from the exact intent step one tried to start, so it receives whatever
        // step one put into it.
        CreateGroup2 step2 = Robolectric.buildActivity(CreateGroup2.class, next.intent).setup().get();
        step2.binding.createButton.performClick();
        ChatTestData.idle();
        // alone in a group meant for the discovery tab: asked first
        ChatTestData.tapDialogButton(R.id.button2);
        assertTrue(step2.isFinishing());
        // The group id is generated in step two and read from its field, because every database
        // key checked below depends on it.
        String groupId = step2.groupId;
        assertEquals("Chess club", ChatTestData.read(ChatTestData.root().child("ChatGruppen").child(groupId).child("Infos").child("Name")).getValue());
        // The creator is stored with member value 1, the same value the group info test gives its
        // other, non-signed-in member.
        assertEquals(1L, ChatTestData.read(ChatTestData.root().child("ChatGruppen").child(groupId).child("Mitglieder").child(me)).getValue());
        assertTrue(ChatTestData.read(ChatTestData.root().child("ChatUebersichtListe").child(me).child(groupId)).exists());

        // This replays the return to step one with RESULT_OK and step two's result intent. The
        // public flag, link and discovery entry are checked only after this, because step one does
        // that work when it gets the result.
        Shadows.shadowOf(step1).receiveResult(next.intent, Activity.RESULT_OK, Shadows.shadowOf(step2).getResultIntent());
        ChatTestData.idle();
        assertEquals(true, ChatTestData.read(ChatTestData.root().child("ChatGruppen").child(groupId).child("Infos").child("Public")).getValue());
        DataSnapshot link = ChatTestData.read(ChatTestData.root().child("ChatGruppen").child(groupId).child("Infos").child("inviteLink"));
        // The value stored under inviteLink is used as a key under GroupInviteLinks, and that
        // entry must point back to the same group id.
        assertEquals(groupId, ChatTestData.read(ChatTestData.root().child("GroupInviteLinks").child(String.valueOf(link.getValue())).child("groupID")).getValue());
        AtomicReference<DocumentSnapshot> discover = new AtomicReference<>();
        // The Firestore read completes later, so the listener saves the snapshot in an
        // AtomicReference that is read after idle().
        Home.getFirestoreTestCollection().document("Discover").collection("GroupChats").document(groupId).get()
                .addOnSuccessListener(discover::set);
        ChatTestData.idle();
        assertTrue(discover.get().exists());
        Intent chat = shadow1.getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened by passing the new group id as the "chatuebersicht_id" extra.
        assertEquals(groupId, chat.getStringExtra("chatuebersicht_id"));
        assertTrue(step1.isFinishing());
    }

    /** A private group made from the chat list stays out of the discovery tab. */
    @Test
    public void newGroupFromTheChatListIsPrivate() {
        // No "isCreateFromGroupTab" extra is set here, so the box starts unchecked. No dialog
        // needs answering after create, unlike the discovery-tab case.
        ChatTestData.signIn("me@mail.example");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CreateGroup1.class);
        start.putExtra("istCreate", true);
        CreateGroup1 step1 = Robolectric.buildActivity(CreateGroup1.class, start).setup().get();
        assertFalse(step1.binding.publicCheckBox.isChecked());
        step1.binding.groupNameInput.setText("Family");
        step1.binding.nextButton.performClick();
        ShadowActivity.IntentForResult next = Shadows.shadowOf(step1).getNextStartedActivityForResult();
        CreateGroup2 step2 = Robolectric.buildActivity(CreateGroup2.class, next.intent).setup().get();
        step2.binding.createButton.performClick();
        ChatTestData.idle();
        assertTrue(step2.isFinishing());
        Shadows.shadowOf(step1).receiveResult(next.intent, Activity.RESULT_OK, Shadows.shadowOf(step2).getResultIntent());
        ChatTestData.idle();
        // A private group stores Public as false and gets no inviteLink at all.
        assertEquals(false, ChatTestData.read(ChatTestData.root().child("ChatGruppen").child(step2.groupId).child("Infos").child("Public")).getValue());
        assertFalse(ChatTestData.read(ChatTestData.root().child("ChatGruppen").child(step2.groupId).child("Infos").child("inviteLink")).exists());
    }
}
