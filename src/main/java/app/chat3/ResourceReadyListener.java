/*
 * Glide request listener that attaches an AnimationEndCallback to each GIF once it has loaded.
 * Both methods return false, so Glide still passes the result or the failure on to its target as
 * usual.
 */
package app.chat3;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.evrovan.media.odomamedia.Messages.MessageActivity;

import java.util.Objects;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ResourceReadyListener implements RequestListener{
/**
 * The activity argument is not stored.
 */
public ResourceReadyListener(MessageActivity activity){}
@Override
public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource){
	// Returning false tells Glide the failure was not handled here.
	return false;
}
@Override
public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource){
	// Every resource must be a GifDrawable, or this cast throws ClassCastException.
	GifDrawable drawable = (GifDrawable)resource;
	// The callback is built with this listener as its argument.
	AnimationEndCallback callback = new AnimationEndCallback(this);
	Objects.requireNonNull(drawable);
	drawable.registerAnimationCallback(callback);
	// Returning false lets Glide still set the GIF on its target.
	return false;
}
}
