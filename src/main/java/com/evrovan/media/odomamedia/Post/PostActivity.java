/*
 * Builds and publishes a post in three stages that share this activity's fields. First, the media
 * chooser sets imageUri or videoUri and postOptions. Then startPost runs its checks one after
 * another, each stopping the attempt with a dialog or toast. Each database read continues only
 * from its own callback, so the order is fixed: empty caption, network, signed-in user, reloaded
 * e-mail state, spam detectors, posting block, last post stamp. Finally proceedWithPost starts the
 * upload that postOptions selects, handing this activity to the listener classes of
 * app.post.upload, or saves a text post directly through savePost.
 */
package com.evrovan.media.odomamedia.Post;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.ActivityWithImageLoading;
import com.evrovan.media.odomamedia.Utils.ImageLoadingUsusCallbacks;
import com.evrovan.media.odomamedia.Utils.SpamErkennerPosts;
import com.evrovan.media.odomamedia.Utils.SpamErkennerPosts_ImageURI;
import com.evrovan.media.odomamedia.Utils.firebase.InvertiereKey;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.StorageReference;

import app.accounts.EmailVerifyDialog;
import app.models.PhotoModel;
import app.post.upload.ImageRequest;
import app.post.upload.ImageUploadFailureListener;
import app.post.upload.ImageUploadProgressListener;
import app.post.upload.RecentPostsUpdateListener;
import app.post.upload.SpamCheckListener;
import app.post.upload.StatusTextUpdater;
import app.post.upload.VideoUploadFailureListener;
import app.post.upload.VideoUploadInfoListener;
import app.post.upload.VideoUploadProgressListener;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Create a post: a caption, a place and a picture or a video (or text alone). Posting checks the
 * network, the verified e-mail, the moderators' posting block, the spam detectors and the
 * 30-minute gap (SpamCheckListener), then uploads the media with progress (app.post.upload) and
 * savePost writes the post where the feed and the profile read it.
 */
public class PostActivity extends ActivityWithImageLoading {

    /** What the post carries: postOptions. */
    public static final int POST_TEXT = 0, POST_IMAGE = 1, POST_VIDEO = 2;

    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 ms, the length of a For24Hours block in isPostingBlocked.
     */
    public static final long POSTING_BLOCK_24H_MS = 1000L * 60 * 60 * 24;

    /**
     * Public so that the separate listener classes can reach the views, as the profile photo
     * listener does with profile_user.
     */
    public Views binding;
    /**
     * Null until the first startPost, which is why dismissWaitDialog checks it.
     */
    public DialogWarte waitDialog;
    /**
     * Chooses the upload branch in proceedWithPost and whether an empty caption is refused; only
     * the media callbacks change it from POST_TEXT.
     */
    public int postOptions = POST_TEXT;
    /**
     * Each media callback clears the other Uri, so after any choice at most one of imageUri and
     * videoUri is set.
     */
    public Uri imageUri;
    public Uri videoUri;
    /**
     * Taken from the video callback and passed on to VideoUploadInfoListener.
     */
    public long videoDurationMs;
    /**
     * Set anew by each proceedWithPost, and created by savePost if still null.
     */
    public String postId;

    /** The views of R.layout.activity_post. */
    public static class Views {
        public final View root;
        public final ImageButton closeButton;
        public final Button postButton;
        public final CircleImageView profile_user;
        public final EditText captionInput;
        public final EditText locationInput;
        public final ImageView thumbnailImageView;
        public final View addMediaButton;
        public final TextView statusTextView;

        Views(View root) {
            this.root = root;
            closeButton = root.findViewById(R.id.closeButton);
            postButton = root.findViewById(R.id.postButton);
            profile_user = root.findViewById(R.id.profile_user);
            captionInput = root.findViewById(R.id.captionInput);
            locationInput = root.findViewById(R.id.locationInput);
            thumbnailImageView = root.findViewById(R.id.thumbnailImageView);
            addMediaButton = root.findViewById(R.id.addMediaButton);
            statusTextView = root.findViewById(R.id.statusTextView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        // The Views lookup runs after setContentView, because findViewById needs the inflated
        // layout.
        binding = new Views(findViewById(R.id.postRoot));

        binding.closeButton.setOnClickListener(v -> finish());
        binding.addMediaButton.setOnClickListener(v -> chooseMedia());
        binding.thumbnailImageView.setOnClickListener(v -> chooseMedia());
        binding.postButton.setOnClickListener(v -> startPost());

        String me = Home.getCurrentUserId();
        // Without a signed-in user the screen closes before the avatar read, whose path needs the
        // id.
        if (me == null) {
            finish();
            return;
        }
        Home.getRootReference().child("Users").child(me).child("profilePhoto")
                .addListenerForSingleValueEvent(new PostActivity$ProfilePhotoListener(this));
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish call, including those from startPost and proceedWithPost, so
        // each exit uses the slide animation.
        overridePendingTransition(R.anim.act_slideup, R.anim.act_slidedown);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    /** Picture from camera or gallery (cropped), or a video. */
    public void chooseMedia() {
        showChooseDialog(binding.thumbnailImageView, new ImageLoadingUsusCallbacks() {
            @Override
            public void doWithImageUriAfterChoosingPhoto(Uri uri, boolean isImageFromCamera) {
            }

            @Override
            public void doWithImageUriAfterCroppingPhoto(Uri uri) {
            }

            @Override
            public void doAfterFinished(Uri uri, boolean isImage, byte[] bytes) {
                // A null result keeps the previous choice and postOptions unchanged.
                if (uri == null) return;
                imageUri = uri;
                videoUri = null;
                postOptions = POST_IMAGE;
                binding.thumbnailImageView.setVisibility(View.VISIBLE);
                // The status goes through runOnUiThread so the view is touched on the UI thread;
                // the empty text clears any earlier video notice.
                runOnUiThread(new StatusTextUpdater(PostActivity.this, ""));
            }

            @Override
            public void doAfterFinished_Video(Uri uri, long durationMs) {
                videoUri = uri;
                videoDurationMs = durationMs;
                imageUri = null;
                postOptions = POST_VIDEO;
                binding.thumbnailImageView.setVisibility(View.VISIBLE);
                runOnUiThread(new StatusTextUpdater(PostActivity.this, getString(R.string.post_video_chosen)));
            }

            @Override
            public void permissionDenied() {
                // The current choice stays as it was; only the explanation dialog is shown.
                new DialogOneButton(PostActivity.this, "", getString(R.string.permission_expl), getString(R.string.ok_caps), null, false).createAndShow();
            }
        }, false, 0, 0, true, true, true, null, false);
    }

    /** The checks before anything is uploaded; the last one (SpamCheckListener) goes on to proceedWithPost. */
    public void startPost() {
        // Trimmed, so a caption made only of spaces counts as empty.
        final String caption = binding.captionInput.getText().toString().trim();
        // Only text posts need a caption; a picture or video post may have none.
        if (postOptions == POST_TEXT && caption.isEmpty()) {
            UtilActivity.showPlainToast(this, getString(R.string.post_empty));
            return;
        }
        if (!Home.isNetworkAvailable(this)) {
            Home.showNoNetworkDialog(this);
            return;
        }
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            finish();
            return;
        }
        // Shown before the first asynchronous step; every stopping branch below dismisses it, and
        // the successful path leaves it open for the upload stage.
        waitDialog = new DialogWarte(this, getString(R.string.ProcessingWithDots));
        waitDialog.createAndShow();
        // The complete listener runs whether reload succeeded or failed, and isEmailVerified then
        // reads whatever state the user object holds.
        user.reload().addOnCompleteListener(task -> {
        if (!user.isEmailVerified()) {
            dismissWaitDialog();
            EmailVerifyDialog.showEmailVerifyDialog(this, true);
            return;
        }
        // The caption detector is called on every attempt that gets this far, and the image
        // detector only when a picture is chosen; either one flagging stops the post.
        boolean spam = SpamErkennerPosts.fuegeHinzuUndPruefeSpam(caption);
        if (imageUri != null && SpamErkennerPosts_ImageURI.fuegeHinzuUndPruefeSpam(imageUri.toString())) spam = true;
        if (spam) {
            dismissWaitDialog();
            new DialogOneButton(this, getString(R.string.SpamDetected), getString(R.string.SpamDetected_Desc_Post), getString(R.string.ok_caps), null, false).createAndShow();
            return;
        }

        final String me = user.getUid();
        Home.getRootReference().child("UserLimits").child("Blocked").child(me).child("Posting")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Judged against the device clock, using the rule in isPostingBlocked.
                        if (isPostingBlocked(snapshot, System.currentTimeMillis())) {
                            dismissWaitDialog();
                            new DialogOneButton(PostActivity.this, getString(R.string.posting_blocked), getString(R.string.posting_blocked_desc), getString(R.string.ok_caps), null, false).createAndShow();
                            return;
                        }
                        // Only an unblocked user reaches this read; SpamCheckListener gets the
                        // stored stamp and decides whether to continue.
                        Home.getRootReference().child("UserEigenschaftenspeicher").child(me).child("lastPostStamp")
                                .addListenerForSingleValueEvent(new SpamCheckListener(PostActivity.this));
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // A failed read uploads nothing and leaves the user on the screen to try
                        // again.
                        dismissWaitDialog();
                        UtilActivity.showErrorToast(PostActivity.this);
                    }
                });
        });
    }

    /**
     * The moderators' block (UserLimits/Blocked/<me>/Posting): Permanently, or For24Hours holding a
     * time that blocks for a day from then.
     */
    public static boolean isPostingBlocked(DataSnapshot posting, long now) {
        // Any value under Permanently blocks, whatever it holds.
        if (posting.child("Permanently").exists()) return true;
        Object since = posting.child("For24Hours").getValue();
        // Example: since = 1,000,000 and now = 87,399,999 give a difference of 86,399,999, which
        // is still blocked; at now = 87,400,000 the block is over. A value that is not a Long
        // never blocks, and a time later than now gives a negative difference and blocks.
        return since instanceof Long && now - (Long) since < POSTING_BLOCK_24H_MS;
    }

    /** Uploads the media (or saves a text post at once). */
    public void proceedWithPost() {
        final String me = Home.getCurrentUserId();
        final String caption = binding.captionInput.getText().toString().trim();
        final String location = binding.locationInput.getText().toString().trim();
        // A fresh key on every call: a push key passed through InvertiereKey.invertiereKey, which
        // also names the storage path below.
        postId = InvertiereKey.invertiereKey(Home.getRootReference().child("Photo").push().getKey());

        if (postOptions == POST_IMAGE) {
            // The picture is stored at photos/users/<uid>/<postId>; ImageRequest gets this ref
            // with the caption and location once the upload succeeds.
            StorageReference ref = Home.getStorageRoot().child("photos").child("users").child(me).child(postId);
            ref.putFile(imageUri)
                    .addOnProgressListener(new ImageUploadProgressListener(this))
                    .addOnFailureListener(new ImageUploadFailureListener(this))
                    .addOnSuccessListener(new ImageRequest(this, ref, caption, location));
        } else if (postOptions == POST_VIDEO) {
            // For videos the file sits one level deeper, as "video" under the post's folder, and
            // the success listener also gets the duration and postId.
            StorageReference ref = Home.getStorageRoot().child("videos").child("users").child(me).child(postId).child("video");
            ref.putFile(videoUri)
                    .addOnProgressListener(new VideoUploadProgressListener(this))
                    .addOnFailureListener(new VideoUploadFailureListener(this))
                    .addOnSuccessListener(new VideoUploadInfoListener(this, ref, videoDurationMs, postId, caption, location));
        } else {
            // The location text goes in as savePost's description argument, and both URLs are
            // empty.
            savePost(caption, "", location, me, postOptions, "");
            dismissWaitDialog();
            // The writes in savePost are only started, not awaited; the reputation grant and
            // finish follow at once.
            Home.giveReputation(15, this, true);
            finish();
        }
    }

    /**
     * Writes the post: Photo/<id> (imagePath always, "" for video and text posts, which the grid
     * needs), UserPostList/<uid>/<id>, Users/<uid>/postCount +1, UserEigenschaftenspeicher/<uid>/
     * lastPostStamp (the followers' new-posts hint and the 30-minute gap), the recent-posts list in
     * Firestore, and the day of the last post for Home's post reminder.
     */
    public void savePost(String title, String mediaUrl, String description, String uid, int postOptions, String thumbnailUrl) {
        // Covers a call made without proceedWithPost, which would otherwise leave the post without
        // an id.
        if (postId == null) postId = InvertiereKey.invertiereKey(Home.getRootReference().child("Photo").push().getKey());
        PhotoModel photo = new PhotoModel();
        photo.setPhotoID(postId);
        photo.setUserID(uid);
        photo.setCaption(title);
        // description is stored as the location, matching how proceedWithPost passes the location
        // text.
        photo.setLocation(description);
        // ServerValue.TIMESTAMP is filled in by the database server, so the post time does not
        // depend on the device clock.
        photo.setTimestamp(ServerValue.TIMESTAMP);
        // Only video posts get a thumbnail; text posts fall into the else branch with an empty
        // imagePath.
        if (postOptions == POST_VIDEO) {
            photo.setVideoPath(mediaUrl);
            photo.setImagePath("");
            photo.setVideoThumbnail(thumbnailUrl);
        } else {
            photo.setImagePath(mediaUrl);
            photo.setVideoPath("");
        }
        DatabaseReference root = Home.getRootReference();
        root.child("Photo").child(postId).setValue(photo);
        root.child("UserPostList").child(uid).child(postId).setValue(true);
        // A server-side increment, so concurrent posts from several devices are all counted.
        root.child("Users").child(uid).child("postCount").setValue(ServerValue.increment(1L));
        root.child("UserEigenschaftenspeicher").child(uid).child("lastPostStamp").setValue(ServerValue.TIMESTAMP);

        // Device time, stored locally and also handed to RecentPostsUpdateListener with the photo.
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.putLong("LAST_POST_TIMESTAMP", now);
        editor.apply();

        // The user's current recent-posts document is read first, and the listener gets the
        // result.
        Home.getFirestoreTestCollection().document("RecentPosts").collection("Users").document(uid).get()
                .addOnCompleteListener(new RecentPostsUpdateListener(this, photo, now));
    }

    public void dismissWaitDialog() {
        if (waitDialog != null) waitDialog.dismiss();
    }

    /** The first frame of the local video. */
    public static Bitmap createVideoThumbnail(Context context, String uriString) {
        // If setDataSource throws, the exception propagates to the caller, but the finally block
        // still releases the retriever.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, Uri.parse(uriString));
            return retriever.getFrameAtTime();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
