/*
 * Shows a progress bar and hides grdUserPhoneLinearLayout while
 * UserSettings/<me>/NotificationSettings is read once. The result sets both switches, and only
 * then are the toggle listeners attached. After that, each toggle reaches saveSettings, which
 * writes the current state of both switches. A failed read hides the progress bar and shows an
 * error toast.
 */
package com.evrovan.media.odomamedia.Profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.ui.registration.LoginActual;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.accounts.NotificationToggleAltListener;
import app.accounts.NotificationToggleListener;
import app.accounts.OpenNotificationSettingsListener;
import app.ui.binding.SwitchSettingsBinding;

/**
 * Which push notifications the user wants: chat messages, and activity (likes, comments, new
 * followers). Both are kept under UserSettings/<me>/NotificationSettings, next to the per-chat
 * ChatsMuted entries of the chat screen; a missing value means on. A row opens the system's
 * notification settings of the app.
 */
public class NotificationSettings extends AppCompatActivity {

    /**
     * These keys are the child names under NotificationSettings. Their values are stored as
     * booleans.
     */
    public static final String KEY_CHATS = "ChatMessages";
    public static final String KEY_ACTIVITY = "Activity";

    public SwitchSettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_notification_settings, null, false);
        ProgressBar progressBar = LoginActual.requireView(view, R.id.loading_progress);
        LinearLayout header = LoginActual.requireView(view, R.id.header_wrapper);
        ImageButton goback = LoginActual.requireView(view, R.id.goback);
        LinearLayout openSystemSettings = LoginActual.requireView(view, R.id.open_system_notification_settings);
        SwitchMaterial activitySwitch = LoginActual.requireView(view, R.id.switch_activity_notifications);
        SwitchMaterial chatSwitch = LoginActual.requireView(view, R.id.switch_chat_notifications);
        Toolbar toolbar = LoginActual.requireView(view, R.id.toolbar);
        LinearLayout settingsWrapper = LoginActual.requireView(view, R.id.settings_wrapper);
        binding = new SwitchSettingsBinding((RelativeLayout) view, progressBar, header, goback, openSystemSettings,
                activitySwitch, chatSwitch, toolbar, settingsWrapper);
        setContentView(view);

        binding.ghBackImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.ghOnClickLinearLayout.setOnClickListener(new OpenNotificationSettingsListener(this));

        // The settings stay hidden until the stored values are applied, so the switches are not
        // seen in their layout defaults.
        binding.gProgressBar.setVisibility(View.VISIBLE);
        binding.grdUserPhoneLinearLayout.setVisibility(View.GONE);
        String uid = Home.getCurrentUserId();
        // Without a signed-in user, nothing is read and no toggle listener is attached.
        if (uid == null) return;
        settingsRef(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each switch is set through isOn, so a user with no stored settings sees both
                // switches on.
                binding.ghMessageNotificationSwitch.setChecked(isOn(snapshot.child(KEY_CHATS)));
                binding.ghAndroidVersionSwitch.setChecked(isOn(snapshot.child(KEY_ACTIVITY)));
                // the listeners come after the loaded state, so loading does not save
                binding.ghMessageNotificationSwitch.setOnCheckedChangeListener(new NotificationToggleListener(NotificationSettings.this));
                binding.ghAndroidVersionSwitch.setOnCheckedChangeListener(new NotificationToggleAltListener(NotificationSettings.this));
                binding.gProgressBar.setVisibility(View.GONE);
                binding.grdUserPhoneLinearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // grdUserPhoneLinearLayout stays hidden here and the listeners are never attached,
                // so nothing can be toggled or saved.
                binding.gProgressBar.setVisibility(View.GONE);
                UtilActivity.showErrorToast(NotificationSettings.this);
            }
        });
    }

    /**
     * A missing child counts as on. A stored false reads as off, and a stored true, or a null from
     * getValue, reads as on.
     */
    private static boolean isOn(DataSnapshot value) {
        return !value.exists() || !Boolean.FALSE.equals(value.getValue(Boolean.class));
    }

    private static DatabaseReference settingsRef(String uid) {
        return Home.getRootReference().child("UserSettings").child(uid).child("NotificationSettings");
    }

    /**
     * Writes both switches; the toggle listeners call it on every change.
     */
    public void saveSettings() {
        String uid = Home.getCurrentUserId();
        if (uid == null) return;
        // Both keys are written on every change, including the unchanged one. After the first
        // toggle, both values exist explicitly. The two writes are separate calls, not one update.
        settingsRef(uid).child(KEY_CHATS).setValue(binding.ghMessageNotificationSwitch.isChecked());
        settingsRef(uid).child(KEY_ACTIVITY).setValue(binding.ghAndroidVersionSwitch.isChecked());
    }
}
