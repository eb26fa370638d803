/*
 * onCreate wires the buttons and then closes at once unless both a post id and a signed-in user
 * exist. Otherwise it starts two one-time reads: Users/<me> through ViewComments$UserInfoListener
 * for the picture, and Photo/<postID> into post. The send button stays disabled until that post
 * read succeeds. submitComment hands the text, post and input field to PostHelper.commentOnPost
 * and decides from its result whether to close.
 */
package com.evrovan.media.odomamedia.Profile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.accounts.CommentSubmitListener;
import app.feed2.PostHelper;
import app.models.PhotoModel;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Write a comment on one post (extra "postID"), beside my profile picture. The comment goes out
 * like one from the comments sheet, and the screen closes once it is posted.
 */
public class ViewComments extends AppCompatActivity {

    /**
     * Public so the listener classes can reach the views; post stays null until the Photo read
     * delivers a PhotoModel.
     */
    public Views binding;
    public PhotoModel post;

    /** The views of R.layout.activity_view_comments. */
    public static class Views {
        public final CircleImageView profileImage;
        public final EditText commentInput;
        public final ImageButton sendButton;
        public final ImageButton backButton;

        Views(View root) {
            profileImage = root.findViewById(R.id.profileImage);
            commentInput = root.findViewById(R.id.commentInput);
            sendButton = root.findViewById(R.id.sendButton);
            backButton = root.findViewById(R.id.backButton);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_comments);
        // The lookups search inside the content root, so this must come after setContentView or
        // every field would be null.
        binding = new Views(findViewById(android.R.id.content));
        binding.backButton.setOnClickListener(v -> finish());
        // Disabled so that no comment can be sent before post is loaded; only a successful post
        // read enables it.
        binding.sendButton.setEnabled(false);
        binding.sendButton.setOnClickListener(new CommentSubmitListener(this));

        String postId = getIntent().getStringExtra("postID");
        String me = Home.getCurrentUserId();
        if (postId == null || me == null) {
            finish();
            return;
        }
        Home.getRootReference().child("Users").child(me).addListenerForSingleValueEvent(new ViewComments$UserInfoListener(this));
        Home.getRootReference().child("Photo").child(postId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing node maps to null, so a deleted post shows the error toast and closes
                // the screen.
                post = snapshot.getValue(PhotoModel.class);
                if (post == null) {
                    UtilActivity.showErrorToast(ViewComments.this);
                    finish();
                    return;
                }
                binding.sendButton.setEnabled(true);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                UtilActivity.showErrorToast(ViewComments.this);
                finish();
            }
        });
    }

    /** Posts the comment; the screen closes when it went out. */
    public void submitComment(String text) {
        // A second guard for calls that arrive before the post read has finished.
        if (post == null) return;
        // Only a non-null getArg2 of the result closes the screen; otherwise it stays open with
        // the input as commentOnPost left it.
        if (PostHelper.commentOnPost(text, post, binding.commentInput, this, this, Home.getRootReference(), null, true).getArg2() != null) {
            finish();
        }
    }
}
