/*
 * Loads a user's profile into a form, lets it be changed and writes it back to the Realtime
 * Database. The target id comes from the Userid extra or from the signed-in user. ProfileLoader
 * reads Users/<uid>, fills the fields and sets user, then loads the large photo; choosePhoto and
 * save do nothing until user is set. A chosen photo goes to uploadPhoto, which makes a small and a
 * large JPEG and starts the upload chain. save checks the username, claims it in UsernameList when
 * it changed, and writeProfile then stores all fields.
 */
package com.evrovan.media.odomamedia.Profile;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.ImageLoadingUsusCallbacks;
import com.evrovan.media.odomamedia.Utils.ImageLoadingUsusNeu;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.StorageReference;

import java.io.ByteArrayOutputStream;
import java.util.regex.Pattern;

import app.accounts.PhotoUploadFailureListener;
import app.accounts.ProfileImageUploadListener;
import app.chat4.ChildRefs;
import app.feed2.ImageLoadTask;
import app.models.UserModel;
import app.ui.binding.ActivityEditProfileBinding;

/**
 * Edits a profile: username, full name, bio, the social links and the profile photo. Opened
 * without extras for the own profile; a moderator opens it with the extra "Userid" to edit that
 * user. A new photo is cropped square and stored twice: a small copy at photoRef (its URL goes to
 * Users/&lt;uid&gt;/profilePhoto) and the large one at largePhotoRef (BilderSkaliert/&lt;uid&gt;/profilePhoto/
 * Gross); the app.accounts upload listeners (ProfileImageUploadListener onwards) do the steps.
 */
public class EditProfile extends AppCompatActivity {

    /**
     * Lower-case letters, digits, '.' and '_', as for new accounts.
     */
    public static final Pattern USERNAME_PATTERN = Pattern.compile("[a-z0-9._]{3,30}");
    /**
     * Longest side in pixels of the small and large JPEG copies made by jpegBytes.
     */
    public static final int SMALL_PHOTO_SIZE = 300;
    public static final int LARGE_PHOTO_SIZE = 1080;

    public ActivityEditProfileBinding binding;
    /**
     * The profile being edited; set once in onCreate and used in every database and storage path.
     */
    public String userId;
    /**
     * The profile as loaded; null until Users/&lt;uid&gt; has been read.
     */
    public UserModel user;
    /**
     * Storage root from Home, set in onCreate; photoRef is derived from it on each upload.
     */
    public StorageReference storageRef;
    public StorageReference photoRef;
    public StorageReference largePhotoRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A Userid extra wins. Only without it does the screen fall back to the signed-in user,
        // and with neither it closes.
        userId = getIntent().getStringExtra("Userid");
        if (userId == null) {
            userId = Home.getCurrentUserId();
            if (userId == null) {
                finish();
                return;
            }
        }
        storageRef = Home.getStorageRoot();

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View.OnClickListener choosePhoto = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhoto();
            }
        };
        binding.photoView.setOnClickListener(choosePhoto);
        binding.changePhotoButton.setOnClickListener(choosePhoto);
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        // Loading starts last, after every listener is set; until it completes, user is null and
        // choosePhoto and save return early.
        new ProfileLoader().load();
    }

    /**
     * Reads the profile into the form: Users/&lt;uid&gt; (ProfileListener), then the large photo
     * (PhotoUrlListener).
     */
    public class ProfileLoader {

        public void load() {
            Home.getRootReference().child("Users").child(userId).addListenerForSingleValueEvent(new ProfileListener());
        }

        public class ProfileListener implements ValueEventListener {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // user is assigned before the null check so choosePhoto and save see the loaded
                // model; a missing user node gives null and closes the screen.
                user = snapshot.getValue(UserModel.class);
                if (user == null) {
                    UtilActivity.showErrorToast(EditProfile.this);
                    finish();
                    return;
                }
                binding.usernameInput.setText(user.getUsername());
                binding.fullNameInput.setText(user.getFullName());
                binding.bioInput.setText(user.getBio());
                binding.websiteInput.setText(user.getWebsite());
                binding.instaInput.setText(user.getInstaUsername());
                binding.tiktokInput.setText(user.getTiktokUsername());
                binding.twitterInput.setText(user.getTwitterUsername());
                binding.youtubeInput.setText(user.getYoutubeLink());
                // The progress bar gives way to the form only once every field is filled.
                binding.progressBar.setVisibility(View.GONE);
                binding.contentScroll.setVisibility(View.VISIBLE);

                // Started here rather than in load() because its fallback needs
                // user.getProfilePhoto().
                ChildRefs.childPath(Home.getRootReference().child("BilderSkaliert"), userId, "profilePhoto", "Gross")
                        .addListenerForSingleValueEvent(new PhotoUrlListener());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                UtilActivity.showErrorToast(EditProfile.this);
                finish();
            }
        }

        /**
         * Shows the large photo, or the small one when there is none.
         */
        public class PhotoUrlListener implements ValueEventListener {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // An existing node holds the large URL; otherwise, and on a cancelled read, the
                // profile's small URL is used.
                String url = snapshot.exists() ? snapshot.getValue().toString() : user.getProfilePhoto();
                GlideUsus.execute(EditProfile.this, new ImageLoadTask(url, binding.photoView, 1));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                GlideUsus.execute(EditProfile.this, new ImageLoadTask(user.getProfilePhoto(), binding.photoView, 1));
            }
        }
    }

    /**
     * Picks a photo from the gallery or the camera, cropped square, then uploads it.
     */
    public void choosePhoto() {
        // Before the profile has loaded there is nothing to attach a photo to, so the click is
        // ignored.
        if (user == null) {
            return;
        }
        ImageLoadingUsusNeu.showChooseDialog(this, null, new ImageLoadingUsusCallbacks() {
            @Override
            public void doWithImageUriAfterChoosingPhoto(Uri uri, boolean isImageFromCamera) {
            }

            @Override
            public void doWithImageUriAfterCroppingPhoto(Uri uri) {
            }

            @Override
            public void doAfterFinished(Uri uri, boolean isImage, byte[] bytes) {
                // Only this final callback acts; its bytes argument is ignored and uploadPhoto
                // decodes the Uri again.
                uploadPhoto(uri);
            }

            @Override
            public void doAfterFinished_Video(Uri uri, long durationMs) {
            }

            @Override
            public void permissionDenied() {
            }
        }, false, 1, 1, false, false, true, null);
    }

    /**
     * Uploads the small copy to photoRef; ProfileImageUploadListener carries on with the large one.
     */
    public void uploadPhoto(Uri uri) {
        Bitmap bitmap;
        try {
            // Decodes the full-size image into memory; both copies below are scaled from this one
            // bitmap.
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
            UtilActivity.showErrorToast(this);
            return;
        }
        // Both JPEGs are made before the upload starts; the large bytes travel with the success
        // listener to be uploaded after the small copy.
        byte[] small = jpegBytes(bitmap, SMALL_PHOTO_SIZE);
        byte[] large = jpegBytes(bitmap, LARGE_PHOTO_SIZE);

        final DialogWarte dialog = new DialogWarte(this, getString(R.string.editprofile_uploading));
        dialog.createAndShow();
        // The current photo is hidden while the upload dialog is shown.
        binding.photoView.setVisibility(View.INVISIBLE);

        // Every upload goes to the same fixed path for this user, so it replaces the previous
        // small copy.
        photoRef = storageRef.child("photos/users/" + userId + "/profilephoto/skalierung_klein");
        photoRef.putBytes(small)
                .addOnSuccessListener(new ProfileImageUploadListener(this, dialog, userId, large))
                .addOnFailureListener(new PhotoUploadFailureListener(this, dialog));
    }

    /**
     * JPEG of the bitmap, scaled down so that its longer side is at most maxSide.
     */
    public static byte[] jpegBytes(Bitmap bitmap, int maxSide) {
        // Scales by the longer side to keep the aspect ratio. For 4000x3000 with maxSide 300 this
        // gives 300x225 (4000*300/4000 and 3000*300/4000). Images already within maxSide aren't
        // enlarged.
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = bitmap;
        if (longer > maxSide) {
            scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxSide / longer,
                    bitmap.getHeight() * maxSide / longer, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG quality 90 out of 100.
        scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Checks the username (pattern, and free in UsernameList unless unchanged), then writes the
     * form to Users/&lt;uid&gt;.
     */
    public void save() {
        if (user == null) {
            return;
        }
        // Normalised before validation by trimming and lower-casing, so "Foo.Bar " becomes
        // "foo.bar", which matches the pattern.
        final String username = binding.usernameInput.getText().toString().trim().toLowerCase();
        if (!USERNAME_PATTERN.matcher(username).matches()) {
            binding.usernameInput.setError(getString(R.string.editprofile_username_invalid));
            return;
        }
        // An unchanged username skips UsernameList entirely: no lookup and no new claim.
        if (username.equals(user.getUsername())) {
            writeProfile(username);
            return;
        }
        final DatabaseReference usernameList = Home.getRootReference().child("UsernameList");
        // Realtime Database keys can't contain '.', so UsernameList keys store dots as '@';
        // "foo.bar" is looked up as "foo@bar".
        usernameList.child(username.replace(".", "@")).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The name is taken only if the entry exists and points to another user; an entry
                // already holding this userId counts as free.
                if (snapshot.exists() && !userId.equals(snapshot.getValue())) {
                    binding.usernameInput.setError(getString(R.string.editprofile_username_taken));
                    return;
                }
                if (user.getUsername() != null) {
                    // The old name's entry is removed so that the name becomes free; this is
                    // issued before the new entry is written.
                    usernameList.child(user.getUsername().replace(".", "@")).removeValue();
                }
                usernameList.child(username.replace(".", "@")).setValue(userId);
                // The profile is written only after the name is claimed; a cancelled lookup shows
                // an error and writes nothing.
                writeProfile(username);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                UtilActivity.showErrorToast(EditProfile.this);
            }
        });
    }

    private void writeProfile(String username) {
        // Each field is written with its own setValue, so other children of Users/<uid> are left
        // untouched; inputs are trimmed and may be stored empty.
        DatabaseReference ref = Home.getRootReference().child("Users").child(userId);
        ref.child("username").setValue(username);
        ref.child("fullName").setValue(binding.fullNameInput.getText().toString().trim());
        ref.child("bio").setValue(binding.bioInput.getText().toString().trim());
        ref.child("website").setValue(binding.websiteInput.getText().toString().trim());
        ref.child("instaUsername").setValue(binding.instaInput.getText().toString().trim());
        ref.child("tiktokUsername").setValue(binding.tiktokInput.getText().toString().trim());
        ref.child("twitterUsername").setValue(binding.twitterInput.getText().toString().trim());
        ref.child("ytLink").setValue(binding.youtubeInput.getText().toString().trim());

        // Home's cached username is reloaded only when editing one's own profile; editing another
        // user leaves it alone.
        if (userId.equals(Home.getCurrentUserId())) {
            Home.myUsernameLoaded = false;
            Home.loadMyUsername();
        }
        // Static flag set for ProfileFragment to pick up on its next resume. The toast and finish
        // don't wait for the writes above.
        ProfileFragment.reloadOnResume = true;
        UtilActivity.showPlainToast(this, getString(R.string.editprofile_saved));
        finish();
    }
}
