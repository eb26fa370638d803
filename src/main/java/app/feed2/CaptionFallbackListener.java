/*
 * Final step of the per-post lookup chain, reached only when a post has neither an image path nor
 * a video path. It writes the post's text state into the grid's four shared maps and refreshes the
 * adapter. It reaches those maps and the post key by walking back through the chain, from
 * captionListener to thumbnailListener to keyListener to the PhotoGridCallbacks that started it.
 */
package app.feed2;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class CaptionFallbackListener implements ValueEventListener {

    public final VideoCaptionListener captionListener;

    public CaptionFallbackListener(VideoCaptionListener captionListener) {
        this.captionListener = captionListener;
    }

    /**
     * On a failed read, the post key gets the default pure-text string in displayTexts and no
     * thumbnail. It is still marked ready and not loading, so the grid can draw it.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        String myString = captionListener.thumbnailListener.keyListener.grid.context.getString(R.string.defaultpic_puretextpost2);
        captionListener.thumbnailListener.keyListener.grid.displayTexts.put(captionListener.thumbnailListener.keyListener.key, myString);
        captionListener.thumbnailListener.keyListener.grid.loadingFlags.put(captionListener.thumbnailListener.keyListener.key, false);
        captionListener.thumbnailListener.keyListener.grid.thumbnails.put(captionListener.thumbnailListener.keyListener.key, null);
        captionListener.thumbnailListener.keyListener.grid.readyFlags.put(captionListener.thumbnailListener.keyListener.key, true);
        captionListener.thumbnailListener.keyListener.grid.adapter.notifyDataSetChanged();
    }

    /**
     * Unlike the cancel path, the text goes into thumbnails and displayTexts is cleared to null. A
     * missing caption node yields the generic error string instead.
     */
    @Override
    public void onDataChange(@NonNull DataSnapshot captionSnapshot) {
        final String error = captionListener.thumbnailListener.keyListener.grid.context.getString(R.string.error_occurred);
        final String caption;

        if (captionSnapshot.exists()) {
            caption = captionSnapshot.getValue().toString();
        } else {
            caption = error;
        }

        captionListener.thumbnailListener.keyListener.grid.displayTexts.put(captionListener.thumbnailListener.keyListener.key, null);
        captionListener.thumbnailListener.keyListener.grid.loadingFlags.put(captionListener.thumbnailListener.keyListener.key, false);
        captionListener.thumbnailListener.keyListener.grid.thumbnails.put(captionListener.thumbnailListener.keyListener.key, caption);
        captionListener.thumbnailListener.keyListener.grid.readyFlags.put(captionListener.thumbnailListener.keyListener.key, true);
        captionListener.thumbnailListener.keyListener.grid.adapter.notifyDataSetChanged();
    }
}
