/*
 * Last step of the video flow on success: with the thumbnail's download URL, it saves the post
 * carrying both the video URL and the thumbnail URL, then closes the dialog, grants reputation and
 * finishes the screen. Every post field is read back through the chain of listeners that began at
 * the video upload.
 */
package app.post.upload;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.evrovan.media.odomamedia.Home;

public class ThumbnailUrlListener implements OnSuccessListener{

    public final ThumbnailUploadSuccessListener thumbnailUploadInfo;


    public ThumbnailUrlListener(ThumbnailUploadSuccessListener thumbnailUploadInfo) {
        this.thumbnailUploadInfo = thumbnailUploadInfo;
    }

    @Override
    public void onSuccess(Object uri) {
        String thumbnailDownloadUrl = String.valueOf((Uri) uri);
        Log.v("DraugasD", "Thumbnail URL: " + thumbnailDownloadUrl);
        Log.v("DraugasD", "Video URL: " + thumbnailUploadInfo.videoUri);


        // The video URL goes in the slot where the image flow puts its image URL, and the
        // thumbnail URL fills the last argument.
        thumbnailUploadInfo.thumbnailGenerator.videoUploadInfo.activity.savePost(thumbnailUploadInfo.thumbnailGenerator.videoUploadInfo.title, String.valueOf(thumbnailUploadInfo.videoUri), thumbnailUploadInfo.thumbnailGenerator.videoUploadInfo.description, Home.getCurrentUserId(), thumbnailUploadInfo.thumbnailGenerator.videoUploadInfo.activity.postOptions, thumbnailDownloadUrl);

        thumbnailUploadInfo.thumbnailGenerator.videoUploadInfo.activity.dismissWaitDialog();
        Home.giveReputation(15, thumbnailUploadInfo.thumbnailGenerator.videoUploadInfo.activity, true);
        thumbnailUploadInfo.thumbnailGenerator.videoUploadInfo.activity.finish();
    }

}
