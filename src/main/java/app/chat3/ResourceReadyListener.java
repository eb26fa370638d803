package app.chat3;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.evrovan.media.odomamedia.Messages.MessageActivity;

import java.util.ArrayList;
import java.util.Objects;

import engine.LoadException;
import gif.GifAnimationDrawable;
import request.GlideRequestListener;
import target.GlideTarget;

public class ResourceReadyListener implements GlideRequestListener{
public ResourceReadyListener(MessageActivity activity){}
@Override
public boolean onLoadFailed(@Nullable LoadException e, Object model, GlideTarget target, boolean isFirstResource){
	return false;
}
@Override
public boolean onResourceReady(Object resource, Object model, GlideTarget target, DataSource dataSource, boolean isFirstResource){
	// Every resource must be a GifAnimationDrawable, or this cast throws ClassCastException.
	GifAnimationDrawable drawable = (GifAnimationDrawable)resource;
	AnimationEndCallback callback = new AnimationEndCallback(this);
	Objects.requireNonNull(drawable);
	// The callback list is created lazily, so the first callback added also allocates it.
	if(drawable.animationCallbacks == null){
		drawable.animationCallbacks = new ArrayList<>();
	}
	// Each call adds one more callback to the drawable.
	drawable.animationCallbacks.add(callback);
	return false;
}
}
