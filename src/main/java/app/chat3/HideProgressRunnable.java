package app.chat3;

import android.view.View;

import com.evrovan.media.odomamedia.Messages.MessageActivity;

/**
 * Hides the loading view. It touches a view, so it must run on the main thread.
 */
public class HideProgressRunnable implements Runnable{
	public final MessageActivity activity;
	public HideProgressRunnable(MessageActivity activity){
		this.activity = activity;
	}
	@Override
	public void run(){
		activity.binding.loadingView.setVisibility(View.GONE);
	}
}
