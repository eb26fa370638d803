package com.evrovan.media.odomamedia.Profile;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.db.DbPaths3;

/**
 * Whether others see when the user was last online. The choice lives in UserSettings/<me>/showLastSeen
 * (read at start by app.accounts.LastSeenListener) and, for the synchronous checks, in the default
 * preferences. It decides what lastseen/<me> gets when the connection drops: the time, or 0, which
 * profiles show as plain "offline".
 */
public class LastSeen extends AppCompatActivity {

    public static final String KEY_SHOW_LAST_SEEN = "KEY___SHOW_LAST_SEEN";

    /**
     * The setting as last loaded or chosen; shown until the user turns it off.
     */
    public static boolean isLastSeenEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getBoolean(KEY_SHOW_LAST_SEEN, true);
    }

    /**
     * The stored setting has been read from the database: keep it and let the disconnect write
     * follow it.
     */
    public static void onLastSeenSettingLoaded(boolean show, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit()
                .putBoolean(KEY_SHOW_LAST_SEEN, show).commit();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            setLastSeenOnDisconnect(user.getUid(), show);
        }
    }

    private static void setLastSeenOnDisconnect(String uid, boolean show) {
        DatabaseReference lastSeen = Home.getRootReference().child("lastseen").child(uid);
        if (show) {
            lastSeen.onDisconnect().setValue(ServerValue.TIMESTAMP);
        } else {
            lastSeen.onDisconnect().setValue(0L);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_seen);

        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SwitchCompat showSwitch = findViewById(R.id.show_last_seen_switch);
        showSwitch.setChecked(isLastSeenEnabled(this));
        showSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveSetting(isChecked);
            }
        });
    }

    private void saveSetting(boolean show) {
        String uid = Home.getCurrentUserId();
        if (uid == null) return;
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                .putBoolean(KEY_SHOW_LAST_SEEN, show).commit();
        DbPaths3.childPath("UserSettings", uid, "showLastSeen").setValue(show);
        setLastSeenOnDisconnect(uid, show);
        if (!show) {
            // an already stored time is hidden at once, not only after the next disconnect
            Home.getRootReference().child("lastseen").child(uid).setValue(0L);
        }
    }
}
