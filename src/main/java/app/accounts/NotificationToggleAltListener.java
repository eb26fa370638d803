/*
 * Calls saveSettings on the NotificationSettings screen each time an attached toggle changes,
 * without passing along the new checked state.
 */
package app.accounts;

import android.widget.CompoundButton;

import com.evrovan.media.odomamedia.Profile.NotificationSettings;

public class NotificationToggleAltListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationSettings settings;

    public NotificationToggleAltListener(NotificationSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        settings.saveSettings();
    }
}
