/*
 * Inflates the story screen layout and resolves its child views by id into one object exposing the
 * story progress view, text input, avatar and profile images, name, time and view-count texts,
 * delete and report images, and wrapper layouts. The static inflate method inflates the layout,
 * checks fifteen child views one after another, casts the top view to RelativeLayout, and then
 * passes everything to the constructor. A missing view ends the chain with a NullPointerException
 * naming its id. getRoot returns the inflated top view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public final class StoryBinding implements ViewBinding {
    /**
     * Receives the StoriesProgressView found under the storiesProgressView id.
     */
    @NonNull public final StoriesProgressView storiesProgressView;
    /**
     * Receives the view found under the image id of com.applovin.sdk.R, cast to
     * ShapeableImageView.
     */
    @NonNull public final ShapeableImageView avatarImage;
    /**
     * Receives the EditText found under the story_text_send id.
     */
    @NonNull public final EditText storyTextInput;
    @NonNull public final ProgressBar progressBar;
    /**
     * Typed as ImageView, found under the delete id.
     */
    @NonNull public final ImageView deleteButton;
    @NonNull public final LinearLayout messageWrapperStory;
    @NonNull public final LinearLayout nameEtcWrapperStory;
    @NonNull public final TextView username;
    @NonNull public final TextView viewCount;
    @NonNull public final TextView timestamp;
    /**
     * Receives the ImageView found under the report id.
     */
    @NonNull public final ImageView reportImage;
    @NonNull public final CircleImageView profileImage;
    @NonNull public final LinearLayout viewCountWrapper;
    /**
     * The inflated top-level view cast to RelativeLayout; all other fields are its descendants.
     */
    @NonNull public final RelativeLayout rootLayout;

    // Looks up every required child view; the first missing one is reported by its resource name.
    @NonNull
    public static StoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflater returns the detached top view,
        // and the caller attaches getRoot() itself.
        View rootView = inflater.inflate(R.layout.activity_story, null, false);
        // id is updated before each lookup so that it names the view that failed. For example, if
        // ProgressBar and Story_btn_send exist but btn_emoji does not, id is R.id.btn_emoji when
        // control leaves the nesting.
        int id = R.id.ProgressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.ProgressBar);
        if (progressBar != null) {
            id = R.id.Story_btn_send;
            ImageButton storyBtnSend = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.Story_btn_send);
            if (storyBtnSend != null) {
                // The cast runs only after the first two lookups succeed. A layout missing
                // ProgressBar is therefore reported by id, while a non-RelativeLayout top element
                // with both views present fails here with ClassCastException.
                RelativeLayout rootLayout = (RelativeLayout) rootView;
                id = R.id.btn_emoji;
                ImageButton btnEmoji = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btn_emoji);
                if (btnEmoji != null) {
                    id = R.id.delete;
                    ImageView delete = (ImageView) ViewBindings.findChildViewById(rootView, R.id.delete);
                    if (delete != null) {
                        // Uses the image id from com.applovin.sdk.R; the cast requires a
                        // ShapeableImageView at that id.
                        id = com.applovin.sdk.R.id.image;
                        ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, com.applovin.sdk.R.id.image);
                        if (image != null) {
                            id = R.id.message_wrapper_story;
                            LinearLayout messageWrapperStory = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.message_wrapper_story);
                            if (messageWrapperStory != null) {
                                id = R.id.nameEtcWrapper_Story;
                                LinearLayout nameEtcWrapperStory = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.nameEtcWrapper_Story);
                                if (nameEtcWrapperStory != null) {
                                    id = R.id.profileImage;
                                    CircleImageView profileImage = (CircleImageView) ViewBindings.findChildViewById(rootView, R.id.profileImage);
                                    if (profileImage != null) {
                                        id = R.id.report;
                                        ImageView report = (ImageView) ViewBindings.findChildViewById(rootView, R.id.report);
                                        if (report != null) {
                                            id = R.id.storiesProgressView;
                                            // The cast requires the library's StoriesProgressView
                                            // class at this id; a plain View there throws
                                            // ClassCastException.
                                            StoriesProgressView storiesProgressView = (StoriesProgressView) ViewBindings.findChildViewById(rootView, R.id.storiesProgressView);
                                            if (storiesProgressView != null) {
                                                id = R.id.story_text_send;
                                                EditText storyTextSend = (EditText) ViewBindings.findChildViewById(rootView, R.id.story_text_send);
                                                if (storyTextSend != null) {
                                                    id = R.id.timestamp;
                                                    TextView timestamp = (TextView) ViewBindings.findChildViewById(rootView, R.id.timestamp);
                                                    if (timestamp != null) {
                                                        id = R.id.username;
                                                        TextView username = (TextView) ViewBindings.findChildViewById(rootView, R.id.username);
                                                        if (username != null) {
                                                            id = R.id.viewCount;
                                                            TextView viewCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.viewCount);
                                                            if (viewCount != null) {
                                                                id = R.id.viewCountWrapper;
                                                                LinearLayout viewCountWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.viewCountWrapper);
                                                                if (viewCountWrapper != null) {
                                                                    // rootLayout is passed twice and fills both the
                                                                    // rootLayout and storyLayout parameters, so both
                                                                    // refer to the same top view. The argument order
                                                                    // must match the constructor exactly, because
                                                                    // ImageButton, ImageView, LinearLayout and TextView
                                                                    // each appear more than once and a swap would
                                                                    // compile.
                                                                    return new StoryBinding(rootLayout, progressBar, storyBtnSend, rootLayout, btnEmoji, delete, image, messageWrapperStory, nameEtcWrapperStory, profileImage, report, storiesProgressView, storyTextSend, timestamp, username, viewCount, viewCountWrapper);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName expands id to its package:type/entry
        // name; for example, the name ends in id/timestamp when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same RelativeLayout that inflate received from the inflater.
     */
    @Override
    @NonNull
    public View getRoot() { return rootLayout; }

    /**
     * Field names differ from their parameters for image to avatarImage, storyTextSend to
     * storyTextInput, delete to deleteButton and report to reportImage. Search by the parameter
     * name to find the layout id.
     */
    public StoryBinding(@NonNull RelativeLayout rootLayout, @NonNull ProgressBar progressBar, @NonNull ImageButton storyBtnSend, @NonNull RelativeLayout storyLayout, @NonNull ImageButton btnEmoji, @NonNull ImageView delete, @NonNull ShapeableImageView image, @NonNull LinearLayout messageWrapperStory, @NonNull LinearLayout nameEtcWrapperStory, @NonNull CircleImageView profileImage, @NonNull ImageView report, @NonNull StoriesProgressView storiesProgressView, @NonNull EditText storyTextSend, @NonNull TextView timestamp, @NonNull TextView username, @NonNull TextView viewCount, @NonNull LinearLayout viewCountWrapper) {
        this.rootLayout = rootLayout;
        this.storiesProgressView = storiesProgressView;
        this.avatarImage = image;
        this.storyTextInput = storyTextSend;
        this.progressBar = progressBar;
        this.deleteButton = delete;
        this.messageWrapperStory = messageWrapperStory;
        this.nameEtcWrapperStory = nameEtcWrapperStory;
        // username, viewCount and timestamp are all TextViews, so the order of inflate's arguments
        // alone decides which text lands in which field.
        this.username = username;
        this.viewCount = viewCount;
        this.timestamp = timestamp;
        this.reportImage = report;
        this.profileImage = profileImage;
        this.viewCountWrapper = viewCountWrapper;
    }
}
