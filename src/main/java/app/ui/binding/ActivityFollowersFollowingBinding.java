/*
 * Holds the views of the followers/following screen and builds them from its layout. inflate
 * inflates the layout, looks up six child views by id and passes them with the root to the
 * constructor, which only stores them; getRoot then gives the root for the screen's content. Field
 * names differ from the ids: backButton is goback, titleText followlist_title, countText
 * followlist_count, listContainer followlist_wrapper and noEntriesLayout followlist_empty.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * Binding for activity_followers_following, the followers / following list
 * (Profile.FollowersFollowing).
 */
public final class ActivityFollowersFollowingBinding implements ViewBinding {

    @NonNull public final RelativeLayout rootView;
    @NonNull public final ImageButton backButton;
    @NonNull public final TextView titleText;
    /**
     * The number of users in the list; the remove and unfollow buttons count it down.
     */
    @NonNull public final TextView countText;
    @NonNull public final LinearLayout listContainer;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final LinearLayout noEntriesLayout;

    public ActivityFollowersFollowingBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
                                             @NonNull TextView titleText, @NonNull TextView countText,
                                             @NonNull LinearLayout listContainer, @NonNull RecyclerView recyclerView,
                                             @NonNull LinearLayout noEntriesLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.countText = countText;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.noEntriesLayout = noEntriesLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent and looks up its views; throws NullPointerException
     * naming the first missing one.
     */
    @NonNull
    public static ActivityFollowersFollowingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached, so the caller
        // must put it on screen itself, for example with setContentView(binding.getRoot()).
        View root = inflater.inflate(R.layout.activity_followers_following, null, false);
        int id;
        // Each lookup sets id before it tests the result, so a break leaves id on the view that
        // was missing and later lookups are skipped. For example, if followlist_count is absent,
        // id stays R.id.followlist_count and the code after the block reports that name.
        missingId: {
            id = R.id.goback;
            ImageButton backButton = ViewBindings.findChildViewById(root, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.followlist_title;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.followlist_count;
            TextView countText = ViewBindings.findChildViewById(root, id);
            if (countText == null) {
                break missingId;
            }
            id = R.id.followlist_wrapper;
            LinearLayout listContainer = ViewBindings.findChildViewById(root, id);
            if (listContainer == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.followlist_empty;
            LinearLayout noEntriesLayout = ViewBindings.findChildViewById(root, id);
            if (noEntriesLayout == null) {
                break missingId;
            }
            // Reached only when all six views were found. The cast requires the layout's root
            // element to be a RelativeLayout, otherwise it throws ClassCastException.
            return new ActivityFollowersFollowingBinding((RelativeLayout) root, backButton, titleText,
                    countText, listContainer, recyclerView, noEntriesLayout);
        }
        // getResourceName gives the full resource name (package, type and entry), so the exception
        // names the exact id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
