package app.chat4;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.models.ChatBasisklasse;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class ReplyClickListener implements View.OnClickListener {

    public final ChatMessageAdapter adapter;
    public final String replyId;
    public final String content;

    public ReplyClickListener(ChatMessageAdapter adapter, String replyId,
                              ChatMessageAdapter.MessageViewHolder holder, String content){
        this.adapter=adapter;
        this.replyId=replyId;
        this.content=content;
    }

    @Override
    public void onClick(View v) {
        // This acts only when the quote does not come from another chat (content, the message's
        // replyMessageFrom, is set for a private reply out of a group or the global chat) and the
        // activity instance exists; otherwise the tap does nothing.
        if ((content == null || TextUtils.isEmpty(content.trim())) && MessageActivity.instance != null) {
            Activity activity;
            Context context;
            int errorRes;
            // Without a reply id the message carries no link to a quoted message, so the
            // old-version error is shown.
            if (replyId != null && !replyId.isEmpty()) {
                // scroll to the replied-to message if it is already loaded
                for (int i = 0; i < adapter.messages.size(); i++) {
                    ChatBasisklasse item = adapter.messages.get(i);
                    if (item instanceof ChatNachrichtBasisklasse
                            && ((ChatNachrichtBasisklasse) item).getMessageID().equals(replyId)) {
                        // Tapping again while the target is already highlighted changes nothing.
                        if (adapter.highlightedPosition == i) {
                            return;
                        }
                        MessageActivity.instance.binding.messageList.scrollToPosition(i);
                        // The highlight is set before notifyItemChanged so the rebind sees the new
                        // position.
                        adapter.highlightedPosition = i;
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
                // Only loaded messages are searched; a target that is not in the list gets the
                // not-yet-loaded error.
                activity = adapter.activity;
                context = adapter.context;
                errorRes = R.string.ReplyMessageNotYetLoadedError;
            } else {
                activity = adapter.activity;
                context = adapter.context;
                errorRes = R.string.ReplyMessageOldVersionError;
            }
            UtilActivity.showPlainToast(activity, context.getString(errorRes));
        }
    }
}
