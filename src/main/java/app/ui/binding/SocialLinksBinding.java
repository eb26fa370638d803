/*
 * Binds a row of social and website link buttons. The static bind method finds each button by
 * resource id under a given root and throws when one is absent. It passes the root itself as both
 * rootView and linkWrapper, so those two fields refer to the same LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.truthsocialmedia.R;

public final class SocialLinksBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageButton instaLink;
    @NonNull public final ImageButton tiktokLink;
    @NonNull public final ImageButton twitterLink;
    @NonNull public final ImageButton websiteLink;
    @NonNull public final LinearLayout linkWrapper;
    @NonNull public final ImageButton youtubeLink;

    public SocialLinksBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageButton instaLink,
            @NonNull ImageButton tiktokLink,
            @NonNull ImageButton twitterLink,
            @NonNull ImageButton websiteLink,
            @NonNull LinearLayout linkWrapper,
            @NonNull ImageButton youtubeLink
    ) {
        this.rootView = rootView;
        this.instaLink = instaLink;
        this.tiktokLink = tiktokLink;
        this.twitterLink = twitterLink;
        this.websiteLink = websiteLink;
        this.linkWrapper = linkWrapper;
        this.youtubeLink = youtubeLink;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Lookups run in the order instalink, tiktoklink, twitterlink, website, youtubelink. The first
     * one returning null ends the labeled block with id naming it.
     */
    @NonNull
    public static app.ui.binding.SocialLinksBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.instalink;
            ImageButton instaLink = ViewBindings.findChildViewById(view, id);
            if (instaLink == null) {
                break missingId;
            }

            id = R.id.tiktoklink;
            ImageButton tiktokLink = ViewBindings.findChildViewById(view, id);
            if (tiktokLink == null) {
                break missingId;
            }

            id = R.id.twitterlink;
            ImageButton twitterLink = ViewBindings.findChildViewById(view, id);
            if (twitterLink == null) {
                break missingId;
            }

            id = R.id.website;
            ImageButton websiteLink = ViewBindings.findChildViewById(view, id);
            if (websiteLink == null) {
                break missingId;
            }

            // The root is cast before the last lookup. So a root that is not a LinearLayout raises
            // ClassCastException once the first four buttons are found, even if youtubelink is
            // missing as well.
            LinearLayout rootView = (LinearLayout) view;
            id = R.id.youtubelink;
            ImageButton youtubeLink = ViewBindings.findChildViewById(view, id);
            if (youtubeLink == null) {
                break missingId;
            }

            // rootView is given twice, the second time in the linkWrapper slot, so linkWrapper and
            // rootView hold the same object.
            return new app.ui.binding.SocialLinksBinding(
                   rootView,
                   instaLink,
                   tiktokLink,
                   twitterLink,
                   websiteLink,
                   rootView,
                   youtubeLink);
        }
        // For example, a layout without the website button breaks out with id equal to
        // R.id.website, and the thrown message ends with that id's resource name.
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
