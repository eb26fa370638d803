package app.search;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Profile.ProfileFragment;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import app.db.DbPaths2;

/**
 * Reads the profile's view count at UsersViews/&lt;uid&gt; and shows it. When the view is counted
 * (someone else opened the profile) the count goes up by one, on the server and in the text.
 */
public class ViewCountListener implements ValueEventListener {

    public final TextView viewsView;
    public final String userId;
    public final boolean countThisView;

    public ViewCountListener(TextView viewsView, String userId, boolean countThisView) {
        this.viewsView = viewsView;
        this.userId = userId;
        this.countThisView = countThisView;
    }

    /**
     * The viewed profile of the activity; a visit counts unless it is the own profile.
     */
    public ViewCountListener(UserSearchProfileActivity activity, String userId) {
        this(activity.binding.bioBox.views, userId, !userId.equals(Home.getCurrentUserId()));
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        long views = snapshot.exists() ? (long) snapshot.getValue() : 0;
        if (countThisView) {
            DbPaths2.childPath("UsersViews", userId).setValue(ServerValue.increment(1));
            views++;
        }
        viewsView.setText(String.format(viewsView.getContext().getString(R.string.profile_views),
                ProfileFragment.PrepareNumber(views)));
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
