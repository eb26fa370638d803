/*
 * Rate-limits profile-view notifications: on each read of the owner's last-view time it either
 * returns early, or stamps a new time, writes a notification under the owner's node and raises
 * their notify count. A failed read does nothing.
 */
package app.search;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.Utils.firebase.InvertiereKey;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import app.db.DbPaths3;
import app.models.NotificationItem;

/**
 * Reads NotificationStatistics/&lt;uid&gt;/lastViewNotification when someone opens another user's
 * profile. At most once per MIN_INTERVAL_MS the profile owner is told that their profile was
 * viewed (a notification like the follow notification), and the time is stored.
 */
public class NotificationStatsListener implements ValueEventListener {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
     */
    public static final long MIN_INTERVAL_MS = 24L * 60 * 60 * 1000;

    public final UserSearchProfileActivity activity;
    public final String userId;

    public NotificationStatsListener(UserSearchProfileActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // A missing value counts as 0, so the first visit always notifies; a stored value must be
        // numeric for the cast to succeed.
        long last = snapshot.exists() ? (long) snapshot.getValue() : 0;
        // Compares the device clock with a server-set time; e.g. a time set 3,600,000 ms ago gives
        // 3,600,000 < 86,400,000, so nothing is sent.
        if (System.currentTimeMillis() - last < MIN_INTERVAL_MS) {
            return;
        }
        DbPaths3.childPath("NotificationStatistics", userId, "lastViewNotification").setValue(ServerValue.TIMESTAMP);

        DatabaseReference notifications = Home.getRootReference().child("Notifications").child(userId);
        // The last argument is the negated local time, so a later notification gets a smaller
        // value.
        NotificationItem item = new NotificationItem(Home.getCurrentUserId(),
                activity.getString(R.string.key___viewed_your_profile), "", false,
                ServerValue.TIMESTAMP, -System.currentTimeMillis());
        String key = InvertiereKey.invertiereKey(notifications.push().getKey());
        notifications.child(key).setValue(item);
        Home.increaseNotifyCount(userId);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
