/*
 * Binds a profile statistics block with three counters for followers, following and posts, each a
 * TextView with its own wrapper layout. The static bind method looks up each view by resource id
 * beneath a given root and throws at the first one that is absent. Otherwise it casts the root to
 * LinearLayout and builds the binding through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.truthsocialmedia.R;

public final class ProfileStatsBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView followerCount;
    @NonNull public final LinearLayout followerWrapper;

    @NonNull public final TextView followingCount;
    @NonNull public final LinearLayout followingWrapper;
    @NonNull public final LinearLayout postcountWrapper;
    @NonNull public final TextView postsCount;

    /**
     * The last parameter, linearLayout, receives the root again from bind, so the same view
     * appears both as rootView and as that argument.
     */
    public ProfileStatsBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView followerCount,
            @NonNull LinearLayout followerWrapper,
            @NonNull TextView followingCount,
            @NonNull LinearLayout followingWrapper,
            @NonNull LinearLayout postcountWrapper,
            @NonNull TextView postsCount,
            @NonNull LinearLayout linearLayout
    ) {
        this.rootView = rootView;
        this.followerCount = followerCount;
        this.followerWrapper = followerWrapper;
        this.followingCount = followingCount;
        this.followingWrapper = followingWrapper;
        this.postcountWrapper = postcountWrapper;
        this.postsCount = postsCount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Walks the ids in a fixed order inside a labeled block. id always holds the one most recently
     * tried, so a break leaves it pointing at the missing view, which the code after the block
     * turns into the error message.
     */
    @NonNull
    public static app.ui.binding.ProfileStatsBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.followerCount;
            TextView followerCount = ViewBindings.findChildViewById(view, id);
            if (followerCount == null) {
                break missingId;
            }

            id = R.id.followerWrapper;
            LinearLayout followerWrapper = ViewBindings.findChildViewById(view, id);
            if (followerWrapper == null) {
                break missingId;
            }

            id = R.id.followingCount;
            TextView followingCount = ViewBindings.findChildViewById(view, id);
            if (followingCount == null) {
                break missingId;
            }

            id = R.id.followingWrapper;
            LinearLayout followingWrapper = ViewBindings.findChildViewById(view, id);
            if (followingWrapper == null) {
                break missingId;
            }

            id = R.id.postcountWrapper;
            LinearLayout postcountWrapper = ViewBindings.findChildViewById(view, id);
            if (postcountWrapper == null) {
                break missingId;
            }

            id = R.id.postsCount;
            TextView postsCount = ViewBindings.findChildViewById(view, id);
            if (postsCount == null) {
                break missingId;
            }

            // The cast happens only after all six lookups succeed, so a missing child is reported
            // before a root of another type can raise ClassCastException.
            LinearLayout rootView = (LinearLayout) view;
            return new app.ui.binding.ProfileStatsBinding(
                rootView, followerCount, followerWrapper, followingCount, followingWrapper,
                   postcountWrapper, postsCount, rootView);
        }
        // For example, if postcountWrapper is absent, id still equals R.id.postcountWrapper, its
        // resource name is looked up, and the NullPointerException message names that view.
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
