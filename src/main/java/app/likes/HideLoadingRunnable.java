/*
 * Runnable that LikeFragment posts with a delay after a paging load: it hides the fragment's
 * headerLayout and calls ToolFromDingh.vibrateSoft_Loading with the fragment's context.
 */
package app.likes;

import android.view.View;

import com.evrovan.media.odomamedia.Utils.ToolFromDingh;

public class HideLoadingRunnable implements Runnable {
    public final LikeFragment fragment;
    public HideLoadingRunnable(LikeFragment f) { fragment = f; }
    @Override public void run() {
        fragment.binding.headerLayout.setVisibility(View.GONE);
        ToolFromDingh.vibrateSoft_Loading(fragment.getContext());
    }
}
