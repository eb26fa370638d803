/*
 * Opens EditMessage on message m1 of chat c1 after seeding its text in the database. Changed text
 * triggers a confirmation dialog on back and is saved on save; unchanged text just closes on save.
 */
package com.evrovan.media.odomamedia.Messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chats.ChatTestData;

@RunWith(RobolectricTestRunner.class)
public class EditMessageTest {

    /**
     * Opens the edit screen for message m1 in chat c1 as a single chat, then idles so the stored
     * text fills the input.
     */
    private EditMessage open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditMessage.class);
        intent.putExtra("chatID", "c1");
        intent.putExtra("messageID", "m1");
        intent.putExtra("istEinzelChat", true);
        EditMessage edit = Robolectric.buildActivity(EditMessage.class, intent).setup().get();
        ChatTestData.idle();
        return edit;
    }

    /** Changed text is saved and marked edited; leaving with unsaved text asks first. */
    @Test
    public void savesChangedTextAndAsksBeforeDroppingIt() {
        ChatTestData.signIn("me@mail.example");
        ChatTestData.root().child("Chats").child("c1").child("m1").child("message").setValue("helo");
        ChatTestData.idle();

        EditMessage edit = open();
        assertEquals("helo", edit.binding.messageInput.getText().toString());
        edit.binding.messageInput.setText("hello");
        // Leaving with changed text shows a dialog; its button1 keeps the screen open.
        edit.onBackPressed();
        ChatTestData.tapDialogButton(R.id.button1);
        assertFalse(edit.isFinishing());

        edit.binding.saveButton.performClick();
        ChatTestData.idle();
        // Saving writes the new text and sets the edited flag on the same message.
        assertEquals("hello", ChatTestData.read(ChatTestData.root().child("Chats").child("c1").child("m1").child("message")).getValue());
        assertEquals(true, ChatTestData.read(ChatTestData.root().child("Chats").child("c1").child("m1").child("edited")).getValue());
        assertTrue(edit.isFinishing());

        // Opened again, the field holds the saved "hello". Nothing changed, so save just finishes.
        EditMessage unchanged = open();
        unchanged.binding.saveButton.performClick();
        assertTrue(unchanged.isFinishing());
    }
}
