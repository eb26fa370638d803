package app.search;

import android.graphics.PorterDuff;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Follows NotificationSettings/PostSubbedNotifications/&lt;uid&gt;/&lt;me&gt;: whether the current user is
 * told about new posts of the viewed user. Keeps subscribedToPosts up to date and shows the
 * subscribe button bright when subscribed, greyed out when not.
 */
public class PostSubscriptionListener implements ValueEventListener {

    public final UserSearchProfileActivity activity;

    public PostSubscriptionListener(UserSearchProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        activity.subscribedToPosts = snapshot.exists();
        if (activity.subscribedToPosts) {
            activity.binding.notificationButton.clearColorFilter();
        } else {
            activity.binding.notificationButton.setColorFilter(
                    ContextCompat.getColor(activity, R.color.hint_gray), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
