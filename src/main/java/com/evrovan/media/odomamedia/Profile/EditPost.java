/*
 * Loads one post from Photo/<postIdToEdit> once, puts its caption into the input and only then
 * enables saving. The save click writes the trimmed caption and the wasEdited flag, then closes
 * the screen.
 */
package com.evrovan.media.odomamedia.Profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import app.models.PhotoModel;

/**
 * Edits the caption of the post postIdToEdit (set by the options sheet before starting this).
 * Saving stores the new caption in Photo/<id> and marks the post as edited, which the post row
 * shows.
 */
public class EditPost extends AppCompatActivity {

    /**
     * Static, so it has to be set before this activity starts; when it is null the screen closes
     * at once.
     */
    public static String postIdToEdit;

    public EditText captionInput;
    public Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_post);
        captionInput = findViewById(R.id.captionInput);
        saveButton = findViewById(R.id.saveButton);
        ImageButton backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(v -> finish());
        // Saving stays off until the caption has loaded, so an empty input can't overwrite the
        // stored caption before it was shown.
        saveButton.setEnabled(false);
        if (postIdToEdit == null) {
            finish();
            return;
        }
        final DatabaseReference postRef = Home.getRootReference().child("Photo").child(postIdToEdit);
        postRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing post node maps to null and closes the screen with an error.
                PhotoModel post = snapshot.getValue(PhotoModel.class);
                if (post == null) {
                    UtilActivity.showErrorToast(EditPost.this);
                    finish();
                    return;
                }
                captionInput.setText(post.getCaption());
                saveButton.setEnabled(true);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                UtilActivity.showErrorToast(EditPost.this);
                finish();
            }
        });
        saveButton.setOnClickListener(v -> {
            // These are two separate writes, and the toast and finish follow without waiting for
            // either. Whitespace-only input stores an empty caption.
            postRef.child("caption").setValue(captionInput.getText().toString().trim());
            postRef.child("wasEdited").setValue(true);
            UtilActivity.showPlainToast(this, getString(R.string.updated));
            finish();
        });
    }
}
