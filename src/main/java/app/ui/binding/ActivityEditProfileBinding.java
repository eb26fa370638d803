/*
 * Holds direct references to the views of the edit-profile screen, built in one pass by inflate.
 * inflate creates the layout, looks up fourteen child views by id in a fixed order, stops with an
 * exception at the first one not found, and passes the results by position to the constructor;
 * getRoot then gives the top layout to use as the screen's content. The fields are final, so a
 * binding never points at other views after it is made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.truthsocialmedia.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for activity_edit_profile (Profile.EditProfile).
 */
public final class ActivityEditProfileBinding implements ViewBinding {

    /**
     * The inflated top view itself, not a looked-up child, so it has no entry in the id table.
     */
    @NonNull public final RelativeLayout rootView;
    @NonNull public final ImageButton backButton;
    @NonNull public final TextView saveButton;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final NestedScrollView contentScroll;
    /**
     * The profile photo; hidden while a new one uploads.
     */
    @NonNull public final CircleImageView photoView;
    @NonNull public final TextView changePhotoButton;
    @NonNull public final EditText usernameInput;
    @NonNull public final EditText fullNameInput;
    @NonNull public final EditText bioInput;
    @NonNull public final EditText websiteInput;
    @NonNull public final EditText instaInput;
    @NonNull public final EditText tiktokInput;
    @NonNull public final EditText twitterInput;
    @NonNull public final EditText youtubeInput;

    public ActivityEditProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
                                      @NonNull TextView saveButton, @NonNull ProgressBar progressBar,
                                      @NonNull NestedScrollView contentScroll, @NonNull CircleImageView photoView,
                                      @NonNull TextView changePhotoButton, @NonNull EditText usernameInput,
                                      @NonNull EditText fullNameInput, @NonNull EditText bioInput,
                                      @NonNull EditText websiteInput, @NonNull EditText instaInput,
                                      @NonNull EditText tiktokInput, @NonNull EditText twitterInput,
                                      @NonNull EditText youtubeInput) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.progressBar = progressBar;
        this.contentScroll = contentScroll;
        this.photoView = photoView;
        this.changePhotoButton = changePhotoButton;
        this.usernameInput = usernameInput;
        this.fullNameInput = fullNameInput;
        this.bioInput = bioInput;
        this.websiteInput = websiteInput;
        this.instaInput = instaInput;
        this.tiktokInput = tiktokInput;
        this.twitterInput = twitterInput;
        this.youtubeInput = youtubeInput;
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
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters from the root element's layout attributes are not
        // applied until the view is put in a container.
        View root = inflater.inflate(R.layout.activity_edit_profile, null, false);
        // Order matters: index i here becomes views[i] and the i-th constructor argument after
        // rootView, e.g. ids[4], profile_user, ends up as photoView and ids[0], goback, as
        // backButton.
        int[] ids = {R.id.goback, R.id.editprofile_save, R.id.editprofile_progressbar,
                R.id.editprofile_scroll, R.id.profile_user, R.id.editprofile_change_photo,
                R.id.editprofile_username, R.id.editprofile_fullname, R.id.editprofile_bio,
                R.id.editprofile_website, R.id.editprofile_insta, R.id.editprofile_tiktok,
                R.id.editprofile_twitter, R.id.editprofile_youtube};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Returns null when no descendant of root has the id, which the next check turns into
            // an error.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // getResourceName gives the full package-qualified name of the id for the message.
                String missingId = root.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The null check does not check types: a view of another class under one of these ids
        // fails here with ClassCastException, as does a root element that is not a RelativeLayout.
        return new ActivityEditProfileBinding((RelativeLayout) root, (ImageButton) views[0],
                (TextView) views[1], (ProgressBar) views[2], (NestedScrollView) views[3],
                (CircleImageView) views[4], (TextView) views[5], (EditText) views[6],
                (EditText) views[7], (EditText) views[8], (EditText) views[9], (EditText) views[10],
                (EditText) views[11], (EditText) views[12], (EditText) views[13]);
    }
}
