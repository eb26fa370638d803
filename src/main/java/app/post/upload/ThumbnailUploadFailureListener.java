/*
 * Fallback when the thumbnail upload or its URL lookup fails. The post is still saved, with the
 * video URL and an empty thumbnail URL. Then the dialog closes, reputation is granted and the
 * screen finishes, the same ending as a successful flow.
 */
package app.post.upload;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.evrovan.media.odomamedia.Home;

public class ThumbnailUploadFailureListener implements OnFailureListener {

    /**
     * Title, description and screen are read through RequestManager's video step.
     */
    public final RequestManager thumbnailGenerator;
    public final Uri videoUri;


    public ThumbnailUploadFailureListener(RequestManager thumbnailGenerator, Uri videoUri) {
        this.thumbnailGenerator = thumbnailGenerator;
        this.videoUri = videoUri;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.v("DraugasD", "gettingVideoThumbnail Process: Failure uploading thumbnail");
        thumbnailGenerator.videoUploadInfo.activity.savePost(thumbnailGenerator.videoUploadInfo.title, String.valueOf(videoUri), thumbnailGenerator.videoUploadInfo.description, Home.getCurrentUserId(), thumbnailGenerator.videoUploadInfo.activity.postOptions, "");

        thumbnailGenerator.videoUploadInfo.activity.dismissWaitDialog();
        Home.giveReputation(15, thumbnailGenerator.videoUploadInfo.activity, true);
        thumbnailGenerator.videoUploadInfo.activity.finish();
    }
}
