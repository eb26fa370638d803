/*
 * Lets the user pick a chat background from the gallery and choose where it is used. The
 * GetContent launcher returns a content Uri. storeBackground decodes it scaled down through
 * decodeScaled and saves it with ImageSaver. showStoredBackground then reloads the stored file to
 * refresh the preview and enable the two switches. Each switch writes its own boolean to the
 * default SharedPreferences as soon as it changes.
 */
package com.evrovan.media.odomamedia.Profile;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.intern.ImageSaver;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.io.InputStream;

/**
 * The chat background: one picture from the gallery, kept as images/chat_img_bg_saving.png, shown
 * behind the messages of a chat (KEY___BOOL_SET_CHAT_BG, read by MessageActivity) and behind the
 * chat lists (KEY___BOOL_SET_CHATUEBERSICHT_BG, read by the chat tabs).
 */
public class ChatSettings extends AppCompatActivity {

    /**
     * Public, so the screens that draw the background read the same preference names and the same
     * file location.
     */
    public static final String KEY_BG_IN_CHAT = "KEY___BOOL_SET_CHAT_BG";
    public static final String KEY_BG_IN_CHATLIST = "KEY___BOOL_SET_CHATUEBERSICHT_BG";
    public static final String BG_FILE = "chat_img_bg_saving.png";
    public static final String BG_DIRECTORY = "images";

    /**
     * Longest side of the stored picture; larger pictures are decoded scaled down.
     */
    public static final int MAX_BG_SIDE = 1440;

    private SharedPreferences prefs;
    private ImageView preview;
    private SwitchCompat inChatSwitch, inChatListSwitch;

    /**
     * Registered in a field initializer, so the launcher exists before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    private final ActivityResultLauncher<String> pickImage = registerForActivityResult(
            new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
                @Override
                public void onActivityResult(Uri uri) {
                    // A null Uri means the picker was closed without a choice, and the stored
                    // background stays as it was.
                    if (uri != null) {
                        storeBackground(uri);
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_settings);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        preview = findViewById(R.id.chat_bg_preview);
        inChatSwitch = findViewById(R.id.switch_bg_in_chats);
        inChatListSwitch = findViewById(R.id.switch_bg_in_chatlist);
        // Both switches default to off when their keys were never written.
        inChatSwitch.setChecked(prefs.getBoolean(KEY_BG_IN_CHAT, false));
        inChatListSwitch.setChecked(prefs.getBoolean(KEY_BG_IN_CHATLIST, false));
        showStoredBackground();

        inChatSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // commit writes synchronously, so the value is stored before the listener returns
                // and a chat screen opened right after reads it.
                prefs.edit().putBoolean(KEY_BG_IN_CHAT, isChecked).commit();
            }
        });
        inChatListSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.edit().putBoolean(KEY_BG_IN_CHATLIST, isChecked).commit();
            }
        });

        findViewById(R.id.choose_chat_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage.launch("image/*");
            }
        });
    }

    /**
     * The switches only work once a picture is stored.
     */
    private void showStoredBackground() {
        // A null result counts as no background: the preview is hidden and both switches are
        // disabled.
        Bitmap stored = new ImageSaver(this).setFileName(BG_FILE).setDirectoryName(BG_DIRECTORY).load();
        preview.setImageBitmap(stored);
        preview.setVisibility(stored != null ? View.VISIBLE : View.GONE);
        inChatSwitch.setEnabled(stored != null);
        inChatListSwitch.setEnabled(stored != null);
    }

    private void storeBackground(Uri uri) {
        Bitmap bitmap = decodeScaled(uri);
        // Decoding and saving must both succeed; a null bitmap or a false save ends in the error
        // toast and leaves the preview and switches untouched.
        if (bitmap == null || !new ImageSaver(this).setFileName(BG_FILE).setDirectoryName(BG_DIRECTORY).save(bitmap)) {
            UtilActivity.showErrorToast(this);
            return;
        }
        showStoredBackground();
        // a newly chosen picture is meant to be seen: it goes behind the chats at once
        inChatSwitch.setChecked(true);
    }

    private Bitmap decodeScaled(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the image size and allocates no pixels.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side fits, using integer division. For
            // 4000x3000, 4000/1 and 4000/2=2000 exceed 1440 but 4000/4=1000 does not, so
            // inSampleSize is 4 and the decode is about 1000x750.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_BG_SIDE) {
                options.inSampleSize *= 2;
            }
            // A second stream is opened because the bounds pass consumed the first.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
