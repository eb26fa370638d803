package app.chat4;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.chat3.MessageSender;

/**
 * Opens a one-to-one chat with the message's sender, carrying the quoted text and a sender label,
 * then finishes the current chat.
 */
public class ReplyPrivatelyClickListener implements View.OnClickListener {
    public final ChatNachrichtBasisklasse message;
    public final ChatMessageAdapter owner;

    @Override
    public void onClick(View v) {
        // click triggered when user presses the "reply privately" button
        UtilActivity.loadInterstitialThrottled(owner.activity);

        String senderUid = owner.getSenderUid(message);
        // The chat ID is derived from the current user's ID and the sender's ID.
        String chatID = MessageSender.chatIdFor(Home.getCurrentUserId(), senderUid);

        String replyingToText = message.getMessage().trim();
        String replyingToImageURL = message.getImageURL();

        // Same photo rule as forwarding: "Photo: text", or just "Photo" when the text is blank.
        if (replyingToImageURL != null && !replyingToImageURL.trim().isEmpty()) {
            String placeholderText = owner.context.getString(R.string.photo);

            if (!replyingToText.isEmpty()) {
                replyingToText = placeholderText + ": " + replyingToText;
            } else {
                replyingToText = placeholderText;
            }
        }

        String replyingFromFinal;

        // in the global chat (isAdmin) the quote names the global chat, in a group chat the group's
        // name from the chat's title
        if (owner.isAdmin) {
            replyingFromFinal = owner.context.getString(R.string.ReplyPrivately_GlobalChat_FromXX);
        } else {
            // Non-admins take the label from MessageActivity's title (counterView). Without a live
            // instance the reply stops here, after the interstitial was already requested.
            if (MessageActivity.instance == null) {
                return;
            }

            replyingFromFinal = MessageActivity.instance.binding.counterView.getText().toString();
        }

        Intent intent = new Intent(owner.context, MessageActivity.class);

        intent.putExtra("userid", senderUid);
        intent.putExtra("chatuebersicht_id", chatID);
        intent.putExtra("privatelyReplyingTo", replyingToText);
        intent.putExtra("privatelyReplyingFrom", replyingFromFinal);

        owner.context.startActivity(intent);

        // close chat
        owner.activity.finish();
    }

    public ReplyPrivatelyClickListener(ChatMessageAdapter owner, ChatNachrichtBasisklasse message) {
        this.owner = owner;
        this.message = message;
    }
}
