/*
 * Last step of the image flow: with the resolved download URL, it saves the post using the fields
 * kept by ImageRequest, closes the dialog, grants reputation and finishes the screen.
 */
package app.post.upload;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.evrovan.media.odomamedia.Home;

public class PostSavedListener implements OnSuccessListener{

    public final ImageRequest uploadInfo;


    public PostSavedListener(ImageRequest uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    @Override
    public void onSuccess(Object uri) {
        // The empty last argument sits where the video flow passes its thumbnail URL.
        uploadInfo.activity.savePost(uploadInfo.title, String.valueOf((Uri) uri), uploadInfo.description, Home.getCurrentUserId(), uploadInfo.activity.postOptions, "");

        uploadInfo.activity.dismissWaitDialog();
        Home.giveReputation(15, uploadInfo.activity, true);
        uploadInfo.activity.finish();
    }

}
