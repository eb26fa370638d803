/*
 * Checks the group info screen against seeded chat data. The test stores a group with a name, a
 * member count of 2 and two member entries, plus an entry for that group in the signed-in user's
 * chat list. It then opens the screen for that group, checks what it shows, and leaves the group
 * through the dialog. Finally it checks that both of the user's entries are gone, the count is
 * down to 1, and the screen ended with result code 13.
 */
package com.evrovan.media.odomamedia.Messages.groupchats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.chats.ChatTestData;

@RunWith(RobolectricTestRunner.class)
public class ActivityGroupInfoTest {

    /**
     * A group without a picture still shows its info (name, members); a member who leaves is
     * removed and the chat is told to close (result 13).
     */
    @Test
    public void groupWithoutPictureShowsItsInfoAndCanBeLeft() {
        String me = ChatTestData.signIn("me@mail.example");
        String admin = ChatTestData.otherUser("aa");
        ChatTestData.root().child("ChatGruppen").child("g1").child("Infos").child("Name").setValue("Book club");
        // The count starts at 2 to match the two member entries below, so leaving should bring it
        // to exactly 1.
        ChatTestData.root().child("ChatGruppen").child("g1").child("Infos").child("memberCount").setValue(2);
        ChatTestData.root().child("ChatGruppen").child("g1").child("Mitglieder").child(admin).setValue(1);
        ChatTestData.root().child("ChatGruppen").child("g1").child("Mitglieder").child(me).setValue(0);
        ChatTestData.root().child("ChatUebersichtListe").child(me).child("g1").setValue(-5L);
        // Each change in this test is followed by idle() before anything is read back, so pending
        // work can finish before the next step depends on it.
        ChatTestData.idle();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGroupInfo.class);
        // The screen learns which group to show only from the "groupID" extra, which must match
        // the "g1" key used for the seeded data.
        intent.putExtra("groupID", "g1");
        // setup() takes the activity through create, start and resume, so the screen has already
        // begun loading when this line returns.
        ActivityGroupInfo info = Robolectric.buildActivity(ActivityGroupInfo.class, intent).setup().get();
        ChatTestData.idle();

        assertEquals("Book club", info.binding.groupName.getText().toString());
        // The group has no picture stored, yet the content wrapper must be visible and the
        // progress bar gone, so a missing picture must not block the loading state.
        assertEquals(View.VISIBLE, info.binding.wrapAll.getVisibility());
        assertEquals(View.GONE, info.binding.progressBar.getVisibility());
        // The signed-in user is stored with member value 0, while the other member has 1, and for
        // this user the edit button stays hidden.
        assertEquals(View.GONE, info.binding.editGroupInfoButton.getVisibility());

        info.binding.leaveGroupButton.performClick();
        ChatTestData.idle();
        // Two dialog buttons are tapped in turn, and the removal is checked only after both.
        ChatTestData.tapDialogButton(R.id.button2);
        ChatTestData.tapDialogButton(R.id.button1);
        assertFalse(ChatTestData.read(ChatTestData.root().child("ChatGruppen").child("g1").child("Mitglieder").child(me)).exists());
        assertFalse(ChatTestData.read(ChatTestData.root().child("ChatUebersichtListe").child(me).child("g1")).exists());
        assertEquals(1L, ChatTestData.read(ChatTestData.root().child("ChatGruppen").child("g1").child("Infos").child("memberCount")).getValue());
        // Both the result code and finishing are checked, so whoever started this screen receives
        // 13 once the user has left.
        assertEquals(13, Shadows.shadowOf(info).getResultCode());
        assertTrue(info.isFinishing());
    }
}
