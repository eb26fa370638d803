/*
 * Lets the user copy the selected chat messages to the clipboard in one of three formats. A click
 * opens a three-button dialog. Each button asks the activity to build the selected messages' text
 * with different flags, then hands that text to one shared callback. The callback puts non-blank
 * text on the clipboard, shows a toast, clears the selection and switches the activity back to its
 * info bar.
 */
package app.chat3;

import android.view.View;

import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallbackReturn;
import com.evrovan.media.odomamedia.ui.DialogThreeButtonsUntereinander;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class CopyTextClickListener implements View.OnClickListener{
public final MessageActivity activity;
public CopyTextClickListener(MessageActivity activity) { this.activity = activity; }
@Override  public void onClick(View v) {
	// All three buttons share this callback, so the clipboard and UI steps stay the same whichever
	// format is chosen.
	StandardEineMethodeCallbackReturn callback = new StandardEineMethodeCallbackReturn(){
		@Override
		public void einfachesCallback(Object ergebnis){
			String text = ergebnis.toString();
			// Blank or whitespace-only text returns here, before the clipboard is touched, so the
			// selection and the selection bar stay as they are.
			if(text == null || text.trim().isEmpty()) return;
			
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager)activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
			UtilActivity.showCopiedToast(activity);
			// The selection is cleared only after copying, because the text was built from the
			// selection when the button was clicked.
			activity.clearSelection();
			activity.switchToInfoBar();
		}
	};
	View.OnClickListener button1 = new View.OnClickListener(){
		@Override
		public void onClick(View v){
			// The flags (false, false) build only the text; the button labels in the dialog match
			// (true, false) to usernames and (true, true) to usernames and timestamps.
			String text = activity.buildSelectedMessagesText(false, false);
			callback.einfachesCallback(text);
		}
	};
	View.OnClickListener button2 = new View.OnClickListener(){
		@Override
		public void onClick(View v){
			String text = activity.buildSelectedMessagesText(true, false);
			callback.einfachesCallback(text);
		}
	};
	View.OnClickListener button3 = new View.OnClickListener(){
		@Override
		public void onClick(View v){
			String text = activity.buildSelectedMessagesText(true, true);
			callback.einfachesCallback(text);
		}
	};
	
	// The empty first text argument is followed by the title and the three button labels, in the
	// same order as button1 to button3.
	DialogThreeButtonsUntereinander d = new DialogThreeButtonsUntereinander(this.activity, "", activity.getString(R.string.copy_text), activity.getString(R.string.OnlyText), activity.getString(R.string.WithUsernames), activity.getString(R.string.WithUsernamesAndTimestamps), button1, button2, button3);
	d.createAndShow();
}
}
