/*
 * Hides a message row's loading indicator and shows its image view once Glide finishes, whether
 * the load succeeded or failed. Both callbacks return false, so Glide still hands the drawable, or
 * the failure, on to the target itself.
 */
package app.chat4;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener<Drawable>{
    public final ChatMessageAdapter.MessageViewHolder holder;

    public ImageLoadListener(ChatMessageAdapter adapter, ChatMessageAdapter.MessageViewHolder holder) {
        this.holder=holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
            boolean isFirstResource) {
        // The same two visibility changes run on failure, so the spinner never stays up after a
        // failed load.
        holder.imageLoading.setVisibility(View.GONE);
        holder.messageImage.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model,
                                   Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

        holder.imageLoading.setVisibility(View.GONE);
        holder.messageImage.setVisibility(View.VISIBLE);

        return false;
    }
}
