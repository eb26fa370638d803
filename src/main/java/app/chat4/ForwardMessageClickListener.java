/*
 * Forwards a chat message to a chat the user picks. onClick adds a ChatOverviewFragment picker
 * over MessageActivity's content and gives it a callback. The callback receives a PickedChat,
 * builds the forwarded text and starts a new MessageActivity. Its extras depend on the pick: the
 * global chat, a one-to-one ChatOverview or a GroupLastMessage. It then finishes the owner's
 * activity.
 */
package app.chat4;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallbackReturn;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.chats.ChatOverviewFragment;
import app.chat.ChatItem;
import app.chat.GroupLastMessage;
import app.chat.ChatOverview;
import app.chatpicker.PickedChat;

public class ForwardMessageClickListener implements View.OnClickListener {
    public final ChatNachrichtBasisklasse message;
    /**
     * owner supplies the context, the activity and the current user's uid used by the callback.
     */
    public final ChatMessageAdapter owner;
    public final int position;

    @Override
    public void onClick(View view) {
        // Both are needed: the picker is added through MessageActivity.instance's fragment
        // manager, and its strings come from owner.context. If either is missing, the click does
        // nothing.
        if (MessageActivity.instance != null && owner.context != null) {
            // create a callback that is being triggered if a user wants to forward a message and sets a chat where he wants to forward it to
            StandardEineMethodeCallbackReturn cb = new StandardEineMethodeCallbackReturn() {
                @Override
                public void einfachesCallback(Object result) {
                    PickedChat cat = (PickedChat) result;
                    ChatItem cui = cat.getChatUebersichtBasisklasse();
                    String chatID = cat.getId();

                    // If the message has an image, the text gets the photo string as a prefix. For
                    // example, "hi" becomes "<photo>: hi", and empty text becomes just the photo
                    // string.
                    String forwardedMessageText = message.getMessage().trim();
                    String forwardedImageURL = message.getImageURL();
                    // A null or whitespace-only URL counts as no image.
                    if (forwardedImageURL != null && !forwardedImageURL.trim().isEmpty()) {
                        String placeholderText = owner.context.getString(R.string.photo);
                        if (!forwardedMessageText.isEmpty()) {
                            forwardedMessageText = placeholderText + ": " + forwardedMessageText;
                        } else {
                            forwardedMessageText = placeholderText;
                        }
                    }

                    // The global chat is opened by its fixed ID in both extras.
                    if (chatID.equals("GLOBAL_CHAT_ID")) {
                        Intent intent = new Intent(owner.context, MessageActivity.class);

                        intent.putExtra("userid", chatID);
                        intent.putExtra("chatuebersicht_id", chatID);
                        intent.putExtra("ForwardedMessage", forwardedMessageText);

                        owner.context.startActivity(intent);
                    } else if (cui instanceof ChatOverview) {
                        ChatOverview co = (ChatOverview) cui;

                        // The chat partner is whichever of the two IDs is not the current user. If
                        // userID1 is the current user, userID2 is used, and the reverse.
                        String userID = co.getUserID1().equals(owner.currentUserUid) ? co.getUserID2() : co.getUserID1();
                        Intent intent = new Intent(owner.context, MessageActivity.class);

                        intent.putExtra("userid", userID);
                        intent.putExtra("chatuebersicht_id", ChatOverview.getUebersichtID(co));
                        // isMeUser1 tells MessageActivity which side of the overview the current
                        // user is on.
                        intent.putExtra("isMeUser1", co.getUserID1().equals(owner.currentUserUid));
                        intent.putExtra("ForwardedMessage", forwardedMessageText);

                        owner.context.startActivity(intent);
                    } else if (cui instanceof GroupLastMessage) {
                        GroupLastMessage glm = (GroupLastMessage)cui;

                        Intent intent = new Intent(owner.context, MessageActivity.class);
                        intent.putExtra("chatuebersicht_id", glm.getGroupID());
                        // Group chats send no userid; they pass the group ID as the chat id and
                        // set the istChatGruppe flag.
                        intent.putExtra("istChatGruppe", true);
                        intent.putExtra("ForwardedMessage", forwardedMessageText);

                        owner.context.startActivity(intent);
                    } else {
                        // Any other chat kind shows an error toast and returns before the finish
                        // call, so the current chat stays open.
                        if (owner.activity != null) UtilActivity.showErrorToast(owner.activity);
                        return;
                    }
                    // close chat activity
                    owner.activity.finish();
                }
            };

            // open a overlay that shows all chats where the user see
            ChatOverviewFragment chatOverviewFragment = new ChatOverviewFragment();
            // The picker hands a PickedChat to cb as its result.
            chatOverviewFragment.callback = cb;

            // The picker reads its heading from the "title" argument.
            Bundle bundle = new Bundle();
            bundle.putString("title", owner.context.getString(R.string.ForwardToThreeDots));
            chatOverviewFragment.setArguments(bundle);
            FragmentManager fm = MessageActivity.instance.getSupportFragmentManager();

            // start overlay and set its callback
            FragmentTransaction transactionSearch = fm.beginTransaction();
            // The picker animates in when added and out when popped; the views underneath get the
            // empty animation.
            transactionSearch.setCustomAnimations(R.anim.fade_in_hochschieb_search, R.anim.empty, R.anim.empty, R.anim.fade_out_runterschieb_search);
            // It is tagged with its class name and put on the back stack, so Back removes the
            // picker without forwarding.
            transactionSearch.add(android.R.id.content, chatOverviewFragment, ChatOverviewFragment.class.getName());
            transactionSearch.addToBackStack(null);
            transactionSearch.commit();
        }
    }

    public ForwardMessageClickListener(ChatMessageAdapter owner, ChatNachrichtBasisklasse message, int position) {
        this.owner = owner;
        this.message = message;
        this.position = position;
    }
}
