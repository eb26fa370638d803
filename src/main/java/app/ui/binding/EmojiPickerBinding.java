/*
 * Binds a LinearLayout whose descendants include eight ImageViews with ids emoji1 through emoji8.
 * bind looks them up one at a time in id order and stops at the first one that is missing,
 * throwing with its resource name. Otherwise it passes all eight with the root to the constructor,
 * which just stores them, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.truthsocialmedia.R;

public final class EmojiPickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView firstEmoji;

    @NonNull
    public final ImageView secondEmoji;

    @NonNull
    public final ImageView thirdEmoji;

    @NonNull
    public final ImageView fourthEmoji;

    @NonNull
    public final ImageView fifthEmoji;

    @NonNull
    public final ImageView sixthEmoji;

    @NonNull
    public final ImageView seventhEmoji;

    @NonNull
    public final ImageView eighthEmoji;

    public EmojiPickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstEmoji,
            @NonNull ImageView secondEmoji, @NonNull ImageView thirdEmoji,
            @NonNull ImageView fourthEmoji, @NonNull ImageView fifthEmoji,
            @NonNull ImageView sixthEmoji, @NonNull ImageView seventhEmoji,
            @NonNull ImageView eighthEmoji) {
        this.rootView = rootView;
        this.firstEmoji = firstEmoji;
        this.secondEmoji = secondEmoji;
        this.thirdEmoji = thirdEmoji;
        this.fourthEmoji = fourthEmoji;
        this.fifthEmoji = fifthEmoji;
        this.sixthEmoji = sixthEmoji;
        this.seventhEmoji = seventhEmoji;
        this.eighthEmoji = eighthEmoji;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns a binding whose eight view fields are all non-null, or throws; there is no partial
     * result. ViewBindings.findChildViewById searches below rootView, not rootView itself, so the
     * root cannot stand in for any emoji view.
     */
    @NonNull
    public static EmojiPickerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that could not be found.
        int id;
        missingId: {
            // id is set before each search, so on a break it names exactly the view that was not
            // found. Moving an assignment after its lookup would make the error report the
            // previous id.
            id = R.id.emoji1;
            ImageView firstEmoji = ViewBindings.findChildViewById(rootView, id);
            if (firstEmoji == null) {
                break missingId;
            }

            // Searches run strictly in order. If emoji2 is absent, emoji3 to emoji8 are never
            // searched, and the error names only emoji2 even if later ones are missing too.
            id = R.id.emoji2;
            ImageView secondEmoji = ViewBindings.findChildViewById(rootView, id);
            if (secondEmoji == null) {
                break missingId;
            }

            id = R.id.emoji3;
            ImageView thirdEmoji = ViewBindings.findChildViewById(rootView, id);
            if (thirdEmoji == null) {
                break missingId;
            }

            id = R.id.emoji4;
            ImageView fourthEmoji = ViewBindings.findChildViewById(rootView, id);
            if (fourthEmoji == null) {
                break missingId;
            }

            id = R.id.emoji5;
            ImageView fifthEmoji = ViewBindings.findChildViewById(rootView, id);
            if (fifthEmoji == null) {
                break missingId;
            }

            id = R.id.emoji6;
            ImageView sixthEmoji = ViewBindings.findChildViewById(rootView, id);
            if (sixthEmoji == null) {
                break missingId;
            }

            id = R.id.emoji7;
            ImageView seventhEmoji = ViewBindings.findChildViewById(rootView, id);
            if (seventhEmoji == null) {
                break missingId;
            }

            // Getting past this last check means all eight lookups succeeded.
            id = R.id.emoji8;
            ImageView eighthEmoji = ViewBindings.findChildViewById(rootView, id);
            if (eighthEmoji == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root. Any other ViewGroup type that contains all
            // eight views gets a ClassCastException here instead of the NullPointerException
            // below.
            return new EmojiPickerBinding((LinearLayout) rootView, firstEmoji, secondEmoji,
                    thirdEmoji, fourthEmoji, fifthEmoji, sixthEmoji, seventhEmoji, eighthEmoji);
        }
        // Example: with emoji1 and emoji2 present and emoji3 absent, id holds R.id.emoji3 here and
        // the message ends in id/emoji3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
