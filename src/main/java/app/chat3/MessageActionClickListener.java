/*
 * Ends message selection mode. A click clears the selected messages and switches the activity back
 * to its info bar.
 */
package app.chat3;

import android.view.View;

import com.evrovan.media.odomamedia.Messages.MessageActivity;

public class MessageActionClickListener implements View.OnClickListener{
public final MessageActivity activity;
public MessageActionClickListener(MessageActivity activity)    {  this.activity = activity;  }
@Override
public void onClick(View v) {
  activity.clearSelection();
  activity.switchToInfoBar();
}
}
