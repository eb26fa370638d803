/*
 * Runnable that sets the status label's text and recolors it with the white_darker2 color
 * resource; since it changes views, Android requires it to run on the main thread.
 */
package app.post.upload;

import androidx.core.content.ContextCompat;

import com.evrovan.media.odomamedia.Post.PostActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class StatusTextUpdater implements Runnable {

    public final PostActivity activity;
    public final String statusText;


    public StatusTextUpdater(PostActivity activity, String statusText) {
        this.activity = activity;
        this.statusText = statusText;
    }

    @Override
    public void run() {
        activity.binding.statusTextView.setText(statusText);
        activity.binding.statusTextView.setTextColor(ContextCompat.getColor(activity, R.color.white_darker2));
    }
}
