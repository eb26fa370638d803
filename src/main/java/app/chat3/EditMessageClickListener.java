/*
 * Saves an edited chat message when its confirm view is clicked. If the input differs from the
 * original text, the trimmed and formatted text is written to Chats/chatId/messageId/message, the
 * message is flagged as edited and a toast is shown. The screen finishes in either case.
 */
package app.chat3;

import android.view.View;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.EditMessage;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class EditMessageClickListener implements View.OnClickListener{
public final EditMessage message;
public EditMessageClickListener(EditMessage message)   {  this.message = message;  }
@Override
public void onClick(View v) {
      String str = message.binding.messageInput.getText().toString();
      // The comparison uses the raw input before trimming, so adding only surrounding spaces still
      // counts as an edit.
      if(!message.originalText.equals(str)){
          str = StringFormatStuff.prepareForPublish(str.trim());
          Home.getRootReference().child("Chats").child(message.chatId).child(message.messageId).child("message").setValue(str);
          // The text and the edited flag are two separate writes, not one atomic update.
          Home.getRootReference().child("Chats").child(message.chatId).child(message.messageId).child("edited").setValue(true);
          UtilActivity.showPlainToast(message, message.getString(R.string.updated));
      }
      message.finish();
}
}
