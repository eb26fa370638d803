/*
 * Chooses between two ways of showing a profile's posts after one read of the owner's setting.
 * Both callbacks end in show, which records the choice in showsList, hides the other view and
 * hands the same host, user id and layout views to the matching ProfileViews loader.
 */
package app.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.Utils.intern.ExpandableHeightGridView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.feed2.ProfileViews;

/**
 * Reads UserSettings/&lt;uid&gt;/ShowPostsAs and shows the user's posts in that form: LIST as the
 * post list (ProfileViews.loadUserPosts), anything else, a missing value or a failed read as the
 * grid with the pinned posts first (ProfileViews.loadGridWithColumns).
 */
public class ShowPostsAsListener implements ValueEventListener {

    public static final String GRID = "grid";
    public static final String LIST = "list";

    public final AppCompatActivity host;
    public final String userId;
    public final ExpandableHeightGridView gridView;
    public final RecyclerView listView;
    public final View emptyView;
    public final View joinedBox;
    public final TextView joinedText;
    public final NestedScrollView scrollView;
    /**
     * Which form was chosen; false until the read has come back.
     */
    public boolean showsList;

    /**
     * Stores the views as given; none is checked for null here.
     */
    public ShowPostsAsListener(AppCompatActivity host, String userId, ExpandableHeightGridView gridView,
                               RecyclerView listView, View emptyView, View joinedBox, TextView joinedText,
                               NestedScrollView scrollView) {
        this.host = host;
        this.userId = userId;
        this.gridView = gridView;
        this.listView = listView;
        this.emptyView = emptyView;
        this.joinedBox = joinedBox;
        this.joinedText = joinedText;
        this.scrollView = scrollView;
    }

    /**
     * The posts of the profile shown by the activity.
     */
    public ShowPostsAsListener(UserSearchProfileActivity activity) {
        // Takes the user id from searchedUserId and every view from the activity's binding, so the
        // binding must be set up before this runs.
        this(activity, activity.searchedUserId, activity.binding.gridView, activity.binding.postsRecyclerView,
                activity.binding.postsEmptyLayout, activity.binding.whenJoinedInfo.getRoot(),
                activity.binding.whenJoinedInfo.dateJoinedText, activity.binding.scrollView);
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // The constant is on the left, so a null value from a missing key gives false; the match
        // is exact and case-sensitive, so e.g. "List" also gives the grid.
        show(LIST.equals(snapshot.getValue()));
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        show(false);
    }

    private void show(boolean asList) {
        // Set before loading, so the flag already holds the choice while the loader runs.
        showsList = asList;
        if (asList) {
            // Visibility is switched before loading, so the other view is hidden before the chosen
            // one is filled.
            gridView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            ProfileViews.loadUserPosts(host, host, host, userId, listView, emptyView, joinedBox, joinedText, scrollView);
        } else {
            listView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            ProfileViews.loadGridWithColumns(host, host, host, userId, gridView, emptyView, gridView, joinedBox, joinedText, scrollView);
        }
    }
}
