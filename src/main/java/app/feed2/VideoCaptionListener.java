/*
 * Third read in the per-post chain. It receives the post's videoThumbnail value and already holds
 * the image path and the videoPath snapshot, and from these it decides what the grid cell shows.
 * When both paths are empty it hands off to CaptionFallbackListener. Otherwise it fills the shared
 * maps for the post key and notifies the adapter.
 */
package app.feed2;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class VideoCaptionListener implements ValueEventListener {

    public final VideoThumbnailListener thumbnailListener;
    /**
     * Snapshot of the post's videoPath node, read by VideoThumbnailListener and passed in
     * unchanged.
     */
    public final DataSnapshot videoPathSnapshot;

    public VideoCaptionListener(VideoThumbnailListener thumbnailListener, DataSnapshot videoPathSnapshot) {
        this.thumbnailListener = thumbnailListener;
        this.videoPathSnapshot = videoPathSnapshot;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot captionSnapshot) {
        // Holds the videoThumbnail value read by this listener, or null when that node is absent.
        final String caption;
        if (captionSnapshot.exists()) {
            caption = captionSnapshot.getValue().toString();
        } else {
            caption = null;
        }

        final String videoPathStr;
        if (videoPathSnapshot.exists()) {
            videoPathStr = videoPathSnapshot.getValue().toString();
        } else {
            // A missing videoPath counts as empty, the same as an empty stored string.
            videoPathStr = "";
        }

        // imagePath is the value read in VideoKeyListener. When it and videoPathStr are both
        // empty, the caption fallback writes the maps and notifies on its own, so nothing is
        // notified on that path here.
        final String imagePath = thumbnailListener.path;
        // Check if video path and image path are both empty
        if (TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(videoPathStr)) {
            // Both paths are empty. Need to query the caption.
            Home.getRootReference().child("Photo").child(thumbnailListener.keyListener.key).child("caption")
                    .addListenerForSingleValueEvent(new CaptionFallbackListener(this));
        } else {
            // Either video or image path has data. Proceed regularly.
            if (TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(videoPathStr)) {
                // For a video-only post, displayTexts gets the thumbnail value, or the default
                // video string when that is null or empty. loadingFlags is set true, unlike in the
                // other branches.
                final String videoPicString = thumbnailListener.keyListener.grid.context.getString(R.string.defaultpic_videothumbnail);
                Log.v("DraugasD", "videoThumbnail=" + caption);
                if (caption == null || caption.isEmpty()) {
                    this.thumbnailListener.keyListener.grid.displayTexts.put(thumbnailListener.keyListener.key, videoPicString);
                } else {
                    this.thumbnailListener.keyListener.grid.displayTexts.put(thumbnailListener.keyListener.key, caption);
                }

                this.thumbnailListener.keyListener.grid.loadingFlags.put(thumbnailListener.keyListener.key, true);
                this.thumbnailListener.keyListener.grid.thumbnails.put(thumbnailListener.keyListener.key, null);
                this.thumbnailListener.keyListener.grid.readyFlags.put(thumbnailListener.keyListener.key, true);
            } else {
                // Any post with an image path lands here, whether or not it has a video, and
                // displayTexts gets the image path.
                this.thumbnailListener.keyListener.grid.displayTexts.put(thumbnailListener.keyListener.key, imagePath);
                this.thumbnailListener.keyListener.grid.loadingFlags.put(thumbnailListener.keyListener.key, false);
                this.thumbnailListener.keyListener.grid.thumbnails.put(thumbnailListener.keyListener.key, null);
                this.thumbnailListener.keyListener.grid.readyFlags.put(thumbnailListener.keyListener.key, true);
            }
            this.thumbnailListener.keyListener.grid.adapter.notifyDataSetChanged();
        }
    }

    /**
     * A failed read ends the chain, so no maps are written for this key.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
