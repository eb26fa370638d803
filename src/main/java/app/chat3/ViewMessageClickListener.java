/*
 * Opens the selected messages in a separate ViewMessageSelectable screen. The text, built without
 * usernames or timestamps, goes in the "message" extra. The selection is then cleared and the
 * activity switches back to its info bar.
 */
package app.chat3;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.Messages.ViewMessageSelectable;

public class ViewMessageClickListener implements View.OnClickListener{
	public final MessageActivity activity;
	public ViewMessageClickListener(MessageActivity activity)    {  this.activity = activity;  }
	@Override
	public void onClick(View v) {
		String message = activity.buildSelectedMessagesText(false, false);
		Intent intent = new Intent(this.activity, ViewMessageSelectable.class);
		intent.putExtra("message", message);
		this.activity.startActivity(intent);
		this.activity.clearSelection();
		this.activity.switchToInfoBar();
	}
}
