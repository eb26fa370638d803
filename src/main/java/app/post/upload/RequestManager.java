/*
 * Runs once the uploaded video's download URL is known, which arrives here as uri. It swaps the
 * wait dialog for one announcing thumbnail creation, then takes a frame from the local video,
 * shows it, compresses it to JPEG and uploads it to Storage beside the video. The upload's
 * listeners then save the post, with or without the thumbnail URL. If anything in these steps
 * throws, the post is saved at once without a thumbnail.
 */
package app.post.upload;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Post.PostActivity;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.io.ByteArrayOutputStream;

public class RequestManager implements OnSuccessListener{

    public final VideoUploadInfoListener videoUploadInfo;


    public RequestManager(VideoUploadInfoListener videoUploadInfo) {
        this.videoUploadInfo = videoUploadInfo;
    }

    @Override
    public void onSuccess(Object o) {
        // create thumbnail

        // dismiss already showing warten dialog to get a new one for generating thumbnail
        Uri uri = (Uri) o;

        // The old dialog is dismissed before the field is replaced, because afterwards the field
        // no longer refers to it.
        videoUploadInfo.activity.waitDialog.dismiss();
        videoUploadInfo.activity.waitDialog = new DialogWarte(videoUploadInfo.activity, videoUploadInfo.activity.getString(R.string.CreatingThumbnailThreeDots));
        videoUploadInfo.activity.waitDialog.createAndShow();

        try {
            Bitmap bitmap;

            // From Android Q on, the frame comes from PostActivity's own helper; older versions
            // use the ThumbnailUtils call that takes a file path.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                Log.v("DraugasD", "atTimeMs=" + (videoUploadInfo.durationMs / 2));
                bitmap = PostActivity.createVideoThumbnail(videoUploadInfo.activity, videoUploadInfo.activity.videoUri.toString());
            }else{
                bitmap = ThumbnailUtils.createVideoThumbnail(videoUploadInfo.activity.videoUri.toString(), 2);
            }

            videoUploadInfo.activity.binding.thumbnailImageView.setImageBitmap(bitmap);    // show thumbnail
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 keeps the most JPEG detail, and all the bytes are sent in a single
            // putBytes call.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] data = baos.toByteArray();

            // Path videos/users/<user id>/<post id>/thumbnail, so each post has one thumbnail
            // object.
            StorageReference thumbnailReference = Home.getStorageRoot().child("videos").child("users").child(Home.getCurrentUserId()).child(videoUploadInfo.postId).child("thumbnail");
            UploadTask uploadTask = thumbnailReference.putBytes(data);
            uploadTask.addOnFailureListener(new ThumbnailUploadFailureListener(this, uri)).addOnSuccessListener(new ThumbnailUploadSuccessListener(this, thumbnailReference, uri));
        } catch (Throwable throwable){
            throwable.printStackTrace();
            Log.v("DraugasD", "gettingVideoThumbanil Process: ERROR");
            videoUploadInfo.activity.savePost(videoUploadInfo.title, String.valueOf(uri), videoUploadInfo.description, Home.getCurrentUserId(), videoUploadInfo.activity.postOptions, "");

            videoUploadInfo.activity.dismissWaitDialog();
            Home.giveReputation(15, videoUploadInfo.activity, true);
            videoUploadInfo.activity.finish();
        }


    }
}
