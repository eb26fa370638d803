/*
 * Runnable that ends a bookmarked-posts loading state: it hides the viewer's loading view and,
 * when the vibrate flag is set, triggers ToolFromDingh's soft loading vibration. It touches views,
 * so it has to run on the UI thread.
 */
package app.accounts;

import android.view.View;

import com.evrovan.media.odomamedia.Profile.BookmarkedPostsViewer;
import com.evrovan.media.odomamedia.Utils.ToolFromDingh;

public class PostLoadRunnable implements Runnable {
    public final BookmarkedPostsViewer viewer;
    public final boolean vibrate;

    public PostLoadRunnable(BookmarkedPostsViewer bookmarkedPostsViewer, boolean z) {
        this.viewer = bookmarkedPostsViewer;
        this.vibrate = z;
    }

    @Override
    public void run() {
        this.viewer.binding.loadingView.setVisibility(View.GONE);
        if (this.vibrate) {
            ToolFromDingh.vibrateSoft_Loading(this.viewer);
        }
    }
}
