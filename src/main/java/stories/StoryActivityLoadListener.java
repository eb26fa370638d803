/*
 * Resumes a paused story once its picture has loaded, or failed to load. Both outcomes take the
 * same path: the spinner is hidden and the progress bars resume.
 */
package stories;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evrovan.media.odomamedia.Stories.StoryActivity;

/**
 * Glide's answer for the story picture: once it is there (or failed) the spinner goes and the
 * story's time starts running.
 */
public class StoryActivityLoadListener implements RequestListener {

    public final StoryActivity activity;

    public StoryActivityLoadListener(StoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        startShowing();
        // Returning false lets Glide go on and set the error drawable or the resource on the
        // target itself.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        startShowing();
        return false;
    }

    /**
     * Success and failure are handled alike, so a picture that fails to load still lets the story
     * time run on instead of stalling.
     */
    private void startShowing() {
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.storiesProgressView.resume();
    }
}
