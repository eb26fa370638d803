/*
 * Opens the system notification settings page for this app when clicked, using the
 * NotificationSettings activity as the source of the package, the uid and the startActivity call.
 */
package app.accounts;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.Profile.NotificationSettings;

public class OpenNotificationSettingsListener implements View.OnClickListener {
    public final NotificationSettings settings;

    public OpenNotificationSettingsListener(NotificationSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        Intent goToNotificationSettings = new Intent();

        // The package is sent both under the older app_package and app_uid extras and under the
        // provider extra, so the settings screen finds the app across platform versions.
        goToNotificationSettings.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        goToNotificationSettings.putExtra("app_package", settings.getPackageName());
        goToNotificationSettings.putExtra("app_uid", settings.getApplicationInfo().uid);
        goToNotificationSettings.putExtra("android.provider.extra.APP_PACKAGE", settings.getPackageName());
        settings.startActivity(goToNotificationSettings);
    }
}
