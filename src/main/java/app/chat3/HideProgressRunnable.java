package app.chat3;

import android.view.View;

import com.evrovan.media.odomamedia.Messages.MessageActivity;

/**
 * Hides the date shown while scrolling (timeView). It touches a view, so it must run on the main thread.
 */
public class HideProgressRunnable implements Runnable{
	public final MessageActivity activity;
	public HideProgressRunnable(MessageActivity activity){
		this.activity = activity;
	}
	@Override
	public void run(){
		activity.binding.timeView.setVisibility(View.GONE);
	}
}
