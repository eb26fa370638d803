/*
 * onCreate shows a preview of the picture and closes early when there is no picture or no
 * signed-in user, so addStory can rely on both. addStory runs a chain of upload, then download
 * URL, then two database writes. A failure at the upload or URL step goes to onFailed, which hides
 * the wait dialog and lets the user try again. On success the dialog is dismissed and the screen
 * closes right after the writes are issued, without waiting for them to complete.
 */
package com.evrovan.media.odomamedia.Stories;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.storage.StorageReference;

import app.models.StoryModel;

/**
 * Adds the picture chosen in the "add story" sheet (extra "ImageUri") as a new story: it is
 * uploaded to Storage photos/stories/<me>/<story>, stored under Story/<me>/<story> and named in
 * Story_LastTimestamp/<me>, which the story bar reads. Story ids end with "_&%&_<uid>", the form
 * the moderators' report list splits.
 */
public class AddStoryActivity extends AppCompatActivity {

    /**
     * Example: a push key "-Nx1" for user "u7" gives the story id "-Nx1_&%&_u7".
     */
    public static final String STORY_ID_SEPARATOR = "_&%&_";

    /**
     * Set once in onCreate from the intent; the upload reads it again later.
     */
    public Uri imageUri;
    public Views binding;
    /**
     * A new dialog is made on each addStory call, and each outcome of that call dismisses it.
     */
    public DialogWarte waitDialog;

    /** The views of R.layout.activity_add_story. */
    public static class Views {
        public final ImageView imageView;
        public final Button shareButton;
        public final ImageButton closeButton;

        Views(View root) {
            imageView = root.findViewById(R.id.imageView);
            shareButton = root.findViewById(R.id.shareStoryButton);
            closeButton = root.findViewById(R.id.closeButton);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_story);
        binding = new Views(findViewById(android.R.id.content));
        imageUri = getIntent().getParcelableExtra("ImageUri");
        if (imageUri == null || Home.getCurrentUserId() == null) {
            finish();
            return;
        }
        GlideUsus.execute(this, glide -> glide.load(imageUri).into(binding.imageView));
        binding.closeButton.setOnClickListener(v -> finish());
        binding.shareButton.setOnClickListener(v -> addStory());
    }

    public void addStory() {
        if (!Home.isNetworkAvailable(this)) {
            Home.showNoNetworkDialog(this);
            return;
        }
        // Disabled while the upload runs, so a second tap cannot start a second story; onFailed
        // enables it again.
        binding.shareButton.setEnabled(false);
        waitDialog = new DialogWarte(this, getString(R.string.ProcessingWithDots));
        waitDialog.createAndShow();
        final String me = Home.getCurrentUserId();
        // push() only creates a new unique key on the client, so nothing is written here. Because
        // push keys sort by creation time, the id also keeps stories in order when they are read
        // by key.
        final String storyId = Home.getRootReference().child("Story").child(me).push().getKey() + STORY_ID_SEPARATOR + me;
        final StorageReference ref = Home.getStorageRoot().child("photos").child("stories").child(me).child(storyId);
        ref.putFile(imageUri)
                .addOnFailureListener(e -> onFailed())
                .addOnSuccessListener(snapshot -> ref.getDownloadUrl()
                        .addOnFailureListener(e -> onFailed())
                        .addOnSuccessListener(url -> {
                            StoryModel story = new StoryModel();
                            story.setStoryid(storyId);
                            story.setImageurl(url.toString());
                            // ServerValue.TIMESTAMP is replaced by the server's time when the
                            // value is written, so readers get a number and not this placeholder.
                            story.setLastTimestamp(ServerValue.TIMESTAMP);
                            DatabaseReference root = Home.getRootReference();
                            root.child("Story").child(me).child(storyId).setValue(story);
                            // The same object overwrites this user's previous latest story, so the
                            // node always names the story added most recently.
                            root.child("Story_LastTimestamp").child(me).setValue(story);
                            waitDialog.dismiss();
                            finish();
                        }));
    }

    /**
     * Called from either failure listener; the upload and the URL fetch can each fail.
     */
    private void onFailed() {
        waitDialog.dismiss();
        binding.shareButton.setEnabled(true);
        UtilActivity.showErrorToast(this);
    }
}
