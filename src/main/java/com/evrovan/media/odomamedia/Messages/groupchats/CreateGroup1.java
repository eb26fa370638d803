package com.evrovan.media.odomamedia.Messages.groupchats;

import com.bumptech.glide.RequestBuilder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.Utils.ActivityWithImageLoading;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import app.chat2.DeleteGroupPicClickListener;
import app.chat2.GroupImagePickClickListener;
import app.chat2.GroupNextClickListener;
import app.chat2.GroupSaveClickListener;
import app.chat2.HideHintsDataListener;
import app.chat2.HideHintsInfoClickListener;
import app.chat2.PublicCheckboxClickListener;
import app.chat2.ScrollToTopClickListener;
import app.chat4.ChildRefs;

/**
 * Step 1 of a new group (extra istCreate true; from the chat list's menu or, with
 * isCreateFromGroupTab, from the discovery tab): name, description, picture and whether the
 * group is public. Next goes to CreateGroup2 for request 999; its result is the new group's id,
 * which this screen then makes public if chosen and gives its picture before opening the group's
 * chat.
 *
 * With istCreate false it edits the group groupID (extras groupName, groupBeschreibung,
 * groupImageURL, from ActivityGroupInfo): name, description, picture and the switch that hides
 * the joined/left notes; GroupSaveClickListener saves.
 */
public class CreateGroup1 extends ActivityWithImageLoading {

    /** The views of activity_create_group1. */
    public static class Binding {
        public final View root;
        public final ImageButton goBack;
        public final TextView titleText;
        public final Button nextButton;
        public final ScrollView scrollView;
        public final ImageView groupImage;
        public final View removeImageLayout;
        public final EditText groupNameInput;
        public final EditText groupDescriptionInput;
        public final CheckBox publicCheckBox;
        public final View hideHintsRow;
        public final CompoundButton hideHintsToggle;
        public final ImageButton hideHintsInfo;

        Binding(View root) {
            this.root = root;
            goBack = root.findViewById(R.id.createGroup1_goBack);
            titleText = root.findViewById(R.id.createGroup1_title);
            nextButton = root.findViewById(R.id.createGroup1_next);
            scrollView = root.findViewById(R.id.createGroup1_scrollView);
            groupImage = root.findViewById(R.id.createGroup1_groupImage);
            removeImageLayout = root.findViewById(R.id.createGroup1_removeImage);
            groupNameInput = root.findViewById(R.id.createGroup1_name);
            groupDescriptionInput = root.findViewById(R.id.createGroup1_description);
            publicCheckBox = root.findViewById(R.id.createGroup1_public);
            hideHintsRow = root.findViewById(R.id.createGroup1_hideHintsRow);
            hideHintsToggle = root.findViewById(R.id.createGroup1_hideHints);
            hideHintsInfo = root.findViewById(R.id.createGroup1_hideHintsInfo);
        }
    }

    public static final int REQUEST_CREATE_GROUP = 999;

    public Binding binding;
    public boolean isCreate;
    public String groupId;
    /** The picture chosen on this screen (a local file), null for none. */
    public Uri groupImageUri;
    /** The picture as it is now: the stored URL, or the chosen file's Uri as text. */
    public String groupImageUrl = "";
    public String initialGroupName = "";
    public String initialGroupImageUrl = "";
    /** The stored picture of the group being edited, which loadImage shows. */
    public String photoUrl;
    public boolean isCreateFromGroupTab;
    public boolean allowsNSFW;
    public boolean isPublic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new Binding(getLayoutInflater().inflate(R.layout.activity_create_group1, null, false));
        setContentView(binding.root);

        Intent intent = getIntent();
        isCreate = intent.getBooleanExtra("istCreate", false);
        isCreateFromGroupTab = intent.getBooleanExtra("isCreateFromGroupTab", false);
        allowsNSFW = intent.getBooleanExtra("allowsNSFW", false);

        binding.goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleText.setOnClickListener(new ScrollToTopClickListener(this));
        binding.groupImage.setOnClickListener(new GroupImagePickClickListener(this));
        binding.removeImageLayout.setOnClickListener(new DeleteGroupPicClickListener(this));

        if (isCreate) {
            binding.titleText.setText(R.string.chats_new_group);
            binding.nextButton.setText(R.string.chats_next);
            binding.nextButton.setOnClickListener(new GroupNextClickListener(this));
            // A group made from the discovery tab starts public.
            isPublic = isCreateFromGroupTab;
            binding.publicCheckBox.setChecked(isPublic);
            binding.publicCheckBox.setOnClickListener(new PublicCheckboxClickListener(this));
            binding.hideHintsRow.setVisibility(View.GONE);
        } else {
            groupId = intent.getStringExtra("groupID");
            if (groupId == null) {
                finish();
                return;
            }
            initialGroupName = valueOrEmpty(intent.getStringExtra("groupName"));
            initialGroupImageUrl = valueOrEmpty(intent.getStringExtra("groupImageURL"));
            groupImageUrl = initialGroupImageUrl;
            binding.titleText.setText(R.string.chats_edit_group);
            binding.nextButton.setText(R.string.chats_save);
            binding.nextButton.setOnClickListener(new GroupSaveClickListener(this));
            binding.groupNameInput.setText(initialGroupName);
            binding.groupDescriptionInput.setText(valueOrEmpty(intent.getStringExtra("groupBeschreibung")));
            binding.publicCheckBox.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(initialGroupImageUrl)) {
                photoUrl = initialGroupImageUrl;
                GlideUsus.execute(this, rm -> ((RequestBuilder) rm.load(photoUrl).placeholder(R.drawable.default_group_pic)).into(binding.groupImage));
                binding.removeImageLayout.setVisibility(View.VISIBLE);
            }
            binding.hideHintsInfo.setOnClickListener(new HideHintsInfoClickListener(this));
            // The switch stays disabled until the stored value is in.
            ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupId, "Infos", "HideJoinedLeftHints")
                    .addListenerForSingleValueEvent(new HideHintsDataListener(this));
        }
    }

    private static String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }

    public String getGroupName() {
        return binding.groupNameInput.getText().toString().trim();
    }

    /** A group needs a name. */
    public boolean validateInput() {
        if (TextUtils.isEmpty(getGroupName())) {
            binding.groupNameInput.setError(getString(R.string.chats_group_name_required));
            binding.groupNameInput.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The new group of CreateGroup2 exists (result data groupID, memberCount): it becomes public
     * if chosen and gets the chosen picture; then its chat opens in place of this screen.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode != REQUEST_CREATE_GROUP || resultCode != RESULT_OK || data == null) return;
        groupId = data.getStringExtra("groupID");
        if (groupId == null) return;
        if (isPublic) CreateGroup2.makeGroupPublic(groupId, data.getIntExtra("memberCount", 1));

        StandardEineMethodeCallback openChat = new StandardEineMethodeCallback() {
            @Override
            public void einfachesCallback() {
                Intent chat = new Intent(CreateGroup1.this, MessageActivity.class);
                chat.putExtra("chatuebersicht_id", groupId);
                chat.putExtra("istChatGruppe", true);
                startActivity(chat);
                finish();
            }
        };
        uploadGroupImage(this, groupImageUri, null, groupId, openChat, openChat);
    }

    /**
     * Uploads the chosen picture of a group (imageBytes, or else read from imageUri) to Storage
     * and stores its download URL as ChatGruppen/<groupId>/Infos/Bild; then onDone, or onError if
     * that fails. Without a picture it goes straight to onDone.
     */
    public static void uploadGroupImage(CreateGroup1 activity, Uri imageUri, byte[] imageBytes, String groupId,
                                        StandardEineMethodeCallback onDone, StandardEineMethodeCallback onError) {
        if (imageBytes == null && imageUri == null) {
            onDone.einfachesCallback();
            return;
        }
        byte[] bytes = imageBytes;
        if (bytes == null) {
            bytes = compressImage(activity, imageUri);
            if (bytes == null) {
                onError.einfachesCallback();
                return;
            }
        }
        DialogWarte warte = new DialogWarte(activity);
        warte.createAndShow();
        StorageReference ref = Home.getStorageRoot().child("photos/groups/" + groupId + "/" + System.currentTimeMillis() + ".jpg");
        OnFailureListener failed = new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                warte.dismiss();
                onError.einfachesCallback();
            }
        };
        ref.putBytes(bytes).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                ref.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupId, "Infos", "Bild")
                                .setValue(uri.toString());
                        warte.dismiss();
                        onDone.einfachesCallback();
                    }
                }).addOnFailureListener(failed);
            }
        }).addOnFailureListener(failed);
    }

    /** The picture scaled down to about 600 px and compressed as JPEG, or null if unreadable. */
    private static byte[] compressImage(CreateGroup1 activity, Uri imageUri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = activity.getContentResolver().openInputStream(imageUri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sampleSize = 1;
            while (options.outWidth / (sampleSize * 2) >= 600 && options.outHeight / (sampleSize * 2) >= 600) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap;
            try (InputStream in = activity.getContentResolver().openInputStream(imageUri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
