package app.chat4;

import android.view.View;

import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.e_2;

/**
 * Menu action "download image" of a chat message: loads the picture as a bitmap (e_2 kind 6),
 * which SaveImageTarget writes into the gallery.
 */
public class DownloadImageClickListener implements View.OnClickListener {
    public final ChatMessageAdapter adapter;
    public final String imageUrl;

    public DownloadImageClickListener(ChatMessageAdapter adapter, String imageUrl) {
        this.adapter = adapter;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        GlideUsus.execute(adapter.context, new e_2(this, imageUrl));
    }
}
