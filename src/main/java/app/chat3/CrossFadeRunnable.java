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
		// fadeOutView is hidden at once, while fadeInView fades from alpha 0 to 1 over 150 ms.
		activity.binding.fadeOutView.setAlpha(0);
		activity.binding.fadeOutView.setVisibility(View.GONE);
		
		activity.binding.fadeInView.setAlpha(0);
		activity.binding.fadeInView.setVisibility(View.VISIBLE);
		activity.binding.fadeInView.animate().alpha(1).setDuration(150);
		
		// new Handler() binds to the calling thread's Looper, so this must run on a Looper thread.
		android.os.Handler handler = new android.os.Handler();
		// Runs after the 150 ms fade and always ends with fadeInView visible and fadeOutView gone
		// at alpha 0.
		handler.postDelayed(new Runnable(){
			@Override
			public void run(){
				activity.binding.fadeOutView.setAlpha(1);
				activity.binding.fadeInView.setVisibility(View.VISIBLE);
				if(activity.binding.fadeOutView.getAlpha() != 0){
					activity.binding.fadeOutView.setAlpha(0);
					activity.binding.fadeOutView.setVisibility(View.GONE);
				}
			}
		}, 150);
	}
}
