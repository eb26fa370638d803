/*
 * Loads the text of one chat message into an input, lets the user change it and guards leaving
 * with unsaved changes. onCreate reads the two extras, wires the buttons and starts a single read
 * of the message text. When the text arrives, the input and originalText are filled and save is
 * enabled. onBackPressed compares the input with originalText to decide whether to leave at once
 * or ask first.
 */
package com.evrovan.media.odomamedia.Messages;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.chat3.EditMessageClickListener;

/**
 * Edits the text of one of the user's chat messages, Chats/<chatID>/<messageID>/message (extras
 * "chatID", "messageID"; the path is the same in private, group and global chats). The save button is
 * app.chat3.EditMessageClickListener; leaving with changed text asks first.
 */
public class EditMessage extends AppCompatActivity {

    /** The views of activity_edit_message. */
    public static class Binding {
        public final View root;
        public final ImageButton goBack;
        public final Button saveButton;
        public final EditText messageInput;

        /**
         * findViewById results are not checked, so a missing id leaves that field null until it is
         * first used.
         */
        Binding(View root) {
            this.root = root;
            this.goBack = root.findViewById(R.id.editMessage_goBack);
            this.saveButton = root.findViewById(R.id.editMessage_save);
            this.messageInput = root.findViewById(R.id.editMessage_input);
        }
    }

    public Binding binding;
    /** The text as loaded, "" until then; save and back compare the input with it. */
    public String originalText = "";
    public String chatId;
    public String messageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new Binding(getLayoutInflater().inflate(R.layout.activity_edit_message, null, false));
        setContentView(binding.root);

        chatId = getIntent().getStringExtra("chatID");
        messageId = getIntent().getStringExtra("messageID");
        // Without both ids there is no path to read, so the screen closes before any listener or
        // database read is set up.
        if (chatId == null || messageId == null) {
            finish();
            return;
        }

        // Save stays off until the read completes, so the save listener runs only once
        // originalText and the input hold the loaded text.
        binding.saveButton.setEnabled(false);
        binding.saveButton.setOnClickListener(new EditMessageClickListener(this));
        binding.goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This is a single read, so later changes to the stored message do not update the input.
        Home.getRootReference().child("Chats").child(chatId).child(messageId).child("message")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // A missing node gives ""; a value that is not a string becomes its text,
                        // for example 42 becomes "42".
                        originalText = snapshot.exists() ? String.valueOf(snapshot.getValue()) : "";
                        binding.messageInput.setText(originalText);
                        // Puts the cursor after the last character.
                        binding.messageInput.setSelection(originalText.length());
                        binding.saveButton.setEnabled(true);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // A failed read closes the screen without any message.
                        finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Before the read arrives both values are "", so back leaves without asking.
        if (originalText.equals(binding.messageInput.getText().toString())) {
            super.onBackPressed();
            return;
        }
        View.OnClickListener leave = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        new DialogTwoButtons(this, getString(R.string.unsaved_changes), "", getString(R.string.cancel),
                getString(R.string.yes), null, leave).createAndShow();
    }
}
