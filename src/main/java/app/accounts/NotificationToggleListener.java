package app.accounts;

import android.widget.CompoundButton;

import com.evrovan.media.odomamedia.Profile.NotificationSettings;

/**
 * Saves all notification settings on any switch change. The new checked state is not passed on.
 */
public class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationSettings _this;

    public NotificationToggleListener(NotificationSettings _this) {
        this._this = _this;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        _this.saveSettings();
    }
}
