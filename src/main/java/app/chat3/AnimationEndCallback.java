/*
 * Animation callback that ResourceReadyListener registers on each loaded GIF; it runs no code when
 * an animation ends.
 */
package app.chat3;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public class AnimationEndCallback extends Animatable2Compat.AnimationCallback{
public AnimationEndCallback(ResourceReadyListener r){}
@Override
public void onAnimationEnd(Drawable drawable){
}
}
