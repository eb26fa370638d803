package app.chat3;

import android.view.View;

import com.evrovan.media.odomamedia.Messages.MessageActivity;

public class CrossFadeRunnable implements Runnable{
	public final MessageActivity activity;
	public CrossFadeRunnable(MessageActivity activity){
		this.activity = activity;
	}
	@Override
	public void run(){
		// The info bar (leftContainer) is hidden at once, while the selection bar (rightContainer) fades from alpha 0 to 1 over 150 ms.
		activity.binding.leftContainer.setAlpha(0);
		activity.binding.leftContainer.setVisibility(View.GONE);
		
		activity.binding.rightContainer.setAlpha(0);
		activity.binding.rightContainer.setVisibility(View.VISIBLE);
		activity.binding.rightContainer.animate().alpha(1).setDuration(150);
		
		// new Handler() binds to the calling thread's Looper, so this must run on a Looper thread.
		android.os.Handler handler = new android.os.Handler();
		// Runs after the 150 ms fade and always ends with rightContainer visible and leftContainer gone
		// at alpha 0.
		handler.postDelayed(new Runnable(){
			@Override
			public void run(){
				activity.binding.leftContainer.setAlpha(1);
				activity.binding.rightContainer.setVisibility(View.VISIBLE);
				if(activity.binding.leftContainer.getAlpha() != 0){
					activity.binding.leftContainer.setAlpha(0);
					activity.binding.leftContainer.setVisibility(View.GONE);
				}
			}
		}, 150);
	}
}
