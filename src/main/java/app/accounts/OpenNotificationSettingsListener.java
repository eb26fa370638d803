package app.accounts;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.Profile.NotificationSettings;

/**
 * Opens the system notification settings page for this app.
 */
public class OpenNotificationSettingsListener implements View.OnClickListener {
    public final NotificationSettings _this;

    public OpenNotificationSettingsListener(NotificationSettings _this) {
        this._this = _this;
    }

    @Override
    public void onClick(View v) {
        Intent goToNotificationSettings = new Intent();

        goToNotificationSettings.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        // Both extra sets are given: "app_package"/"app_uid" for releases before Android 8.0, and
        // EXTRA_APP_PACKAGE from 8.0 on.
        goToNotificationSettings.putExtra("app_package", _this.getPackageName());
        goToNotificationSettings.putExtra("app_uid", _this.getApplicationInfo().uid);
        goToNotificationSettings.putExtra("android.provider.extra.APP_PACKAGE", _this.getPackageName());
        _this.startActivity(goToNotificationSettings);
    }
}
