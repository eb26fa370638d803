/*
 * First read in the per-post chain. It receives the post's imagePath and, if it exists, reads the
 * videoPath next with a VideoThumbnailListener carrying that path.
 */
package app.feed2;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;

public class VideoKeyListener implements ValueEventListener {

    public final PhotoGridCallbacks grid;
    public final String key;

    public VideoKeyListener(PhotoGridCallbacks grid, String key) {
        this.grid = grid;
        this.key = key;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // A missing imagePath node stops the chain, leaving the post's map entries unset.
        if(snapshot.exists()) {
            String path = snapshot.getValue().toString();

            // look up the video path of the post
            Home.getRootReference().child("Photo").child(key).child("videoPath")
                    .addListenerForSingleValueEvent(new VideoThumbnailListener(this, path));
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        // A failed read only makes the grid's placeholder view visible.
        grid.placeholderView.setVisibility(View.VISIBLE);
    }
}
