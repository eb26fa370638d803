/*
 * Second read in the per-post chain. It passes the videoPath snapshot, present or not, to a
 * VideoCaptionListener that reads the post's videoThumbnail.
 */
package app.feed2;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;

public class VideoThumbnailListener implements ValueEventListener {

    public final VideoKeyListener keyListener;
    /**
     * Image path read by VideoKeyListener, kept for the final decision in VideoCaptionListener.
     */
    public final String path;

    public VideoThumbnailListener(VideoKeyListener keyListener, String path) {
        this.keyListener = keyListener;
        this.path = path;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // snapshot holds the video path; look up the video thumbnail next
        Home.getRootReference().child("Photo").child(keyListener.key).child("videoThumbnail")
                .addListenerForSingleValueEvent(new VideoCaptionListener(this, snapshot));
    }

    /**
     * A failed read ends the chain for this post, with nothing written.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
