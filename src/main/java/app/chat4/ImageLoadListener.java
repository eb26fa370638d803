package app.chat4;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;

import engine.GlideException;
import request.GlideRequestListener;
import target.GlideTarget;

/**
 * When loading ends, this hides the loading indicator and shows the image view, whether the load
 * succeeded or failed.
 */
public class ImageLoadListener implements GlideRequestListener<Drawable>{
    public final ChatMessageAdapter.MessageViewHolder holder;

    public ImageLoadListener(ChatMessageAdapter adapter, ChatMessageAdapter.MessageViewHolder holder) {
        this.holder=holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, GlideTarget<Drawable> target,
            boolean isFirstResource) {
        holder.imageLoading.setVisibility(View.GONE);
        holder.messageImage.setVisibility(View.VISIBLE);
        // Both callbacks return false, so the event is left unconsumed.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model,
                                   GlideTarget<Drawable> target, DataSource dataSource, boolean isFirstResource) {

        holder.imageLoading.setVisibility(View.GONE);
        holder.messageImage.setVisibility(View.VISIBLE);

        return false;
    }
}
