/*
 * Runnable that closes the post screen: it dismisses the wait dialog, then finishes the activity,
 * and prints any exception instead of letting it propagate.
 */
package app.post.upload;

import com.evrovan.media.odomamedia.Post.PostActivity;

public class FinishActivityRunnable implements Runnable {

    public final PostActivity activity;


    public FinishActivityRunnable(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.dismissWaitDialog();
            activity.finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
