/*
 * Holds the views of one post so that code reaches them through named fields instead of looking
 * each up by id. Nothing is found here: whoever builds it looks the views up and passes them in,
 * and the constructor only stores them. getRoot gives the post's root LinearLayout, and
 * quickComment is a whole nested binding for the comment input inside the post.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import de.hdodenhof.circleimageview.CircleImageView;
import xyz.hanks.library.bang.SmallBangView;

/**
 * The views of one post (the "postview" include of R.layout.activity_posts_viewer), handed in
 * by PostViewerFragment in id order.
 */
public final class ContentBinding implements ViewBinding {

    /**
     * The post's outermost view; getRoot returns it, so it is the view to add to a parent or treat
     * as the whole post.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView bookmarkButton;
    @NonNull public final TextView caption;
    @NonNull public final LinearLayout captionWrapper;
    @NonNull public final TextView commentCount;
    @NonNull public final ImageView commentIcon;
    @NonNull public final TextView editedBoolean;
    @NonNull public final TextView editedTrenner;
    /**
     * Typed as the library's SmallBangView, not an ImageView, so callers can use that widget's own
     * methods on the like heart without a cast.
     */
    @NonNull public final SmallBangView heartImageView;
    @NonNull public final ImageView heartOnPostImage;
    @NonNull public final LinearLayout imageWrapper;
    @NonNull public final TextView likeCount;
    @NonNull public final LinearLayout likeWrapper;
    @NonNull public final TextView location;
    @NonNull public final TextView locationTrenner;
    @NonNull public final ImageButton options;
    /**
     * An ExoPlayer view; it shows video only once a player is attached to it, which this class
     * does not do.
     */
    @NonNull public final SimpleExoPlayerView playVideo;
    @NonNull public final ImageView postImage;
    /**
     * A nested binding, not a View: its own getRoot is the comment input's root, and its fields
     * reach the input's views.
     */
    @NonNull public final MessageInputBinding quickComment;
    @NonNull public final ImageView shareButton;
    @NonNull public final TextView shareCount;
    @NonNull public final ImageView shareIcon;
    @NonNull public final TextView timePosted;
    /**
     * CircleImageView draws its image cropped to a circle.
     */
    @NonNull public final CircleImageView userImage;
    @NonNull public final TextView username;
    @NonNull public final ImageView verified;
    @NonNull public final TextView viewmoreText;

    public ContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView bookmarkButton, @NonNull TextView caption,
            @NonNull LinearLayout captionWrapper, @NonNull TextView commentCount, @NonNull ImageView commentIcon,
            @NonNull LinearLayout commentWrapper, @NonNull TextView editedBoolean, @NonNull TextView editedTrenner,
            @NonNull ImageView followButton, @NonNull SmallBangView heartImageView, @NonNull ImageView heartOnPostImage,
            @NonNull ImageView imageView, @NonNull LinearLayout imageWrapper, @NonNull TextView likeCount,
            @NonNull LinearLayout likeWrapper, @NonNull TextView location, @NonNull TextView locationTrenner,
            @NonNull ImageButton options, @NonNull TextView pinnedIndicator, @NonNull SimpleExoPlayerView playVideo,
            @NonNull ImageView postImage, @NonNull MessageInputBinding quickComment, @NonNull ImageView shareButton,
            @NonNull TextView shareCount, @NonNull ImageView shareIcon, @NonNull LinearLayout shareWrapper,
            @NonNull TextView timePosted, @NonNull TableRow trennbar1, @NonNull TableRow trennbar2,
            @NonNull CircleImageView userImage, @NonNull TextView username, @NonNull ImageView verified,
            @NonNull TextView viewmoreText) {
        this.rootView = rootView;
        this.bookmarkButton = bookmarkButton;
        this.caption = caption;
        this.captionWrapper = captionWrapper;
        this.commentCount = commentCount;
        this.commentIcon = commentIcon;
        this.editedBoolean = editedBoolean;
        this.editedTrenner = editedTrenner;
        this.heartImageView = heartImageView;
        this.heartOnPostImage = heartOnPostImage;
        this.imageWrapper = imageWrapper;
        this.likeCount = likeCount;
        this.likeWrapper = likeWrapper;
        this.location = location;
        this.locationTrenner = locationTrenner;
        this.options = options;
        this.playVideo = playVideo;
        this.postImage = postImage;
        this.quickComment = quickComment;
        this.shareButton = shareButton;
        this.shareCount = shareCount;
        this.shareIcon = shareIcon;
        this.timePosted = timePosted;
        this.userImage = userImage;
        this.username = username;
        this.verified = verified;
        this.viewmoreText = viewmoreText;
    }

    /**
     * Narrows the return type to LinearLayout, which an override may do, so callers get the root
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
