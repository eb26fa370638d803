/*
 * Hides a story page's spinner once Glide has finished with its picture, whether the load
 * succeeded or failed.
 */
package stories;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide's answer for the picture of a story page: the spinner goes once it is there or failed.
 */
public class StoryFragmentLoadListener implements RequestListener {

    public final StoryFragment fragment;

    public StoryFragmentLoadListener(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        hideSpinner();
        // Returning false leaves it to Glide to set the error drawable or the resource on the
        // target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        hideSpinner();
        return false;
    }

    private void hideSpinner() {
        // The check skips pages whose views are not built, since binding is still null before
        // onCreateView.
        if (fragment.binding != null) fragment.binding.progressBar.setVisibility(View.GONE);
    }
}
