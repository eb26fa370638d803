/*
 * Forwards every checked change of an attached toggle to NotificationSettings.saveSettings; the
 * new isChecked value itself is not passed on.
 */
package app.accounts;

import android.widget.CompoundButton;

import com.evrovan.media.odomamedia.Profile.NotificationSettings;

public class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationSettings settings;

    public NotificationToggleListener(NotificationSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settings.saveSettings();
    }
}
