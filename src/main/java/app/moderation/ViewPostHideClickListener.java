/*
 * Forwards a click to ViewPostActivity.hidePost for the given activity; how the post is hidden is
 * left to that method.
 */
package app.moderation;

import android.view.View;

import com.evrovan.media.odomamedia.reportcenter.ViewPostActivity;

public class ViewPostHideClickListener implements View.OnClickListener {

    public final ViewPostActivity activity;

    public ViewPostHideClickListener(ViewPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewPostActivity.hidePost(activity);
    }
}
