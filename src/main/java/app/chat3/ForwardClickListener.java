/*
 * Forwards the selected chat messages to a chat the user picks. A click opens a three-button
 * dialog that builds the text with or without usernames and timestamps. The chosen text goes to a
 * callback that slides a chat-picker fragment over the whole screen. Picking a chat starts a new
 * MessageActivity with the text in the "ForwardedMessage" extra, then closes the current chat. The
 * extras depend on whether the pick is the global chat, a one-to-one chat or a group.
 */
package app.chat3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.chat.ChatItem;
import app.chat.ChatOverview;
import app.chat.GroupLastMessage;
import app.chats.ChatOverviewFragment;

import app.chatpicker.PickedChat;

import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallbackReturn;
import com.evrovan.media.odomamedia.ui.DialogThreeButtonsUntereinander;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class ForwardClickListener implements View.OnClickListener{
public final MessageActivity activity;
public ForwardClickListener(MessageActivity activity)  { this.activity = activity; }
@Override  public void onClick(View v) {
	// Receives the built text and opens the picker. The picker's own callback, back, captures that
	// text as message.
	StandardEineMethodeCallbackReturn ben = new StandardEineMethodeCallbackReturn(){
		@Override
		public void einfachesCallback(Object ergebnis){
			final String message = ergebnis.toString();
			StandardEineMethodeCallbackReturn back = new StandardEineMethodeCallbackReturn(){
				@Override
				public void einfachesCallback(Object rueckEr){
					// The picker hands over a PickedChat, and the cast assumes that type. Its id
					// is checked first, and the underlying chat item is checked after that.
					PickedChat chatOverview = (PickedChat)rueckEr;
					ChatItem c = chatOverview.getChatUebersichtBasisklasse();
					final String id = chatOverview.getId();
					// The global chat is matched by id before the type checks, and its id is
					// passed as both userid and chatuebersicht_id.
					if(id.equals("GLOBAL_CHAT_ID")){
						Intent intent = new Intent(activity, MessageActivity.class);
						intent.putExtra("userid", id);
						intent.putExtra("chatuebersicht_id", id);
						intent.putExtra("ForwardedMessage", message);
						activity.startActivity(intent);
					}else if(c instanceof ChatOverview){
						ChatOverview co = (ChatOverview)c;
						// The partner is whichever participant is not myUid. For example, if
						// userID1 equals myUid, then userID2 is sent and isMeUser1 is true.
						String userID = co.getUserID1().equals(activity.myUid) ? co.getUserID2() : co.getUserID1();
						Intent intent = new Intent(activity, MessageActivity.class);
						intent.putExtra("userid", userID);
						intent.putExtra("chatuebersicht_id", ChatOverview.getUebersichtID(co));
						intent.putExtra("isMeUser1", co.getUserID1().equals(activity.myUid));
						intent.putExtra("ForwardedMessage", message);
						activity.startActivity(intent);
					}else if(c instanceof GroupLastMessage){
						GroupLastMessage gc = (GroupLastMessage)c;
						Intent intent = new Intent(activity, MessageActivity.class);
						intent.putExtra("chatuebersicht_id", gc.getGroupID());
						intent.putExtra("istChatGruppe", true);
						intent.putExtra("ForwardedMessage", message);
						activity.startActivity(intent);
					}else{ if(activity != null) UtilActivity.showErrorToast(activity); return; }
					// Reached only after a new chat activity has been started, so the forwarded
					// chat replaces this one.
					activity.finish();
				}
			};
			ChatOverviewFragment frg = new ChatOverviewFragment();
			// The callback is set before the fragment is added, so it is in place before any pick
			// is made.
			frg.callback = back;
			
			Bundle args = new Bundle();
			args.putString("title", activity.getString(R.string.ForwardToThreeDots));
			frg.setArguments(args);
			// This uses the static MessageActivity.instance rather than the activity field to get
			// the fragment manager.
			FragmentManager fragmentManager = MessageActivity.instance.getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.setCustomAnimations(R.anim.fade_in_hochschieb_search, R.anim.empty, R.anim.empty, R.anim.fade_out_runterschieb_search);
			// Adding the fragment to android.R.id.content places the picker over the whole window.
			// Adding it to the back stack lets Back remove it and play the slide-down exit
			// animation.
			transaction.add(android.R.id.content, frg, ChatOverviewFragment.class.getName());
			transaction.addToBackStack(null);
			transaction.commit();
			return;
		}
	};
	View.OnClickListener button1 = new View.OnClickListener(){
		@Override
		public void onClick(View v){
			// The three buttons pass the same flag pairs as in copying: text only, with usernames,
			// and with usernames and timestamps.
			String text = activity.buildSelectedMessagesText(false, false);
			ben.einfachesCallback(text);
		}
	};
	View.OnClickListener button2 = new View.OnClickListener(){
		@Override
		public void onClick(View v){
			String text = activity.buildSelectedMessagesText(true, false);
			ben.einfachesCallback(text);
		}
	};
	View.OnClickListener button3 = new View.OnClickListener(){
		@Override
		public void onClick(View v){
			String text = activity.buildSelectedMessagesText(true, true);
			ben.einfachesCallback(text);
		}
	};
	
	DialogThreeButtonsUntereinander d = new DialogThreeButtonsUntereinander(activity, "", activity.getString(R.string.Forward), activity.getString(R.string.OnlyText), activity.getString(R.string.WithUsernames), activity.getString(R.string.WithUsernamesAndTimestamps), button1, button2, button3);
	d.createAndShow();
}
}
