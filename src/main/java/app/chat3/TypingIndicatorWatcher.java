/*
 * Publishes a typing indicator while the user edits the message input. Each text change marks the
 * user as typing in the database and restarts a 1700 ms timer, and the flag is cleared when the
 * timer fires. One-to-one chats set a boolean under Chats_TypingInfo. The global chat and groups
 * store the user's name in an isTyping field, and clear it with an empty string. The first change
 * after construction is skipped.
 */
package app.chat3;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.google.firebase.database.DatabaseReference;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;

import app.db.DbPaths2;

import java.util.Timer;
import java.util.TimerTask;

public class TypingIndicatorWatcher implements TextWatcher{
/**
 * Holds the current debounce timer. It is replaced on every change, and the old one is cancelled
 * first.
 */
public Timer typingTimer;
public boolean skipNextChange;
public String userId, chatId;
public MessageActivity activity;
public boolean isGroup;
public String groupId;
public TypingIndicatorWatcher(String userId, String chatId, MessageActivity activity, boolean isGroup, String groupId){
	this.userId = userId;
	this.chatId = chatId;
	this.activity = activity;
	this.isGroup = isGroup;
	this.groupId = groupId;
	// Starting true makes the first onTextChanged call after construction do nothing.
	skipNextChange = true;
}
public void afterTextChanged(Editable arg0){}
public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3){}
public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3){
	if(skipNextChange){
		skipNextChange = false; return;
	}
	
	if(!isGroup){
		
		// The global chat uses the shared GlobalChat node instead of a per-chat typing entry.
		if(!chatId.equals("GLOBAL_CHAT_ID")){
			// The typing entry is keyed by the id that MessageSender.chatIdFor derives from userId
			// and chatId.
			final String chatIdFor = MessageSender.chatIdFor(userId, chatId);
			DbPaths2.childPath("Chats_TypingInfo", chatIdFor).child(userId).child("isTyping").setValue(true);
			// Cancelling the previous timer drops its pending reset. For example, changes at 0 ms
			// and 1000 ms lead to a single false write at about 2700 ms.
			if(typingTimer != null) typingTimer.cancel();
			final Timer timer = typingTimer = new Timer();
			typingTimer.schedule(new TimerTask(){
				public void run(){
					Home.getRootReference().child("Chats_TypingInfo").child(chatIdFor).child(userId).child("isTyping").setValue(false);
					// Cancelling the timer inside its own task ends that Timer's background thread
					// once the reset is written.
					timer.cancel();
				}
			}, 1700);
		}else{
			try{
				// The user's name is written only while activity.typingUserName is empty. The
				// reset to an empty string is still scheduled either way.
				if(TextUtils.isEmpty(activity.typingUserName)){
					DatabaseReference gpDynRef = Home.getRootReference().child("GlobalChat");
					gpDynRef.child("isTyping").setValue(Home.getMyUsername());         }
				if(typingTimer != null) typingTimer.cancel();
				final Timer timer = typingTimer = new Timer();
				typingTimer.schedule(new TimerTask(){
					public void run(){
						DatabaseReference gpDynRef = Home.getRootReference().child("GlobalChat");
						gpDynRef.child("isTyping").setValue("");
						timer.cancel();
					}
				}, 1700);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}else{
		try{
			// The same rule holds for groups: the name is set only while activity.typingUserName
			// is empty, at ChatGruppen/groupId/Dynamisch/isTyping.
			if(TextUtils.isEmpty(activity.typingUserName)){
				DatabaseReference gpDynRef = Home.getRootReference().child("ChatGruppen").child(groupId).child("Dynamisch");
				gpDynRef.child("isTyping").setValue(Home.getMyUsername());         }
			if(typingTimer != null) typingTimer.cancel();
			final Timer timer = typingTimer = new Timer();
			typingTimer.schedule(new TimerTask(){
				public void run(){
					DatabaseReference gpDynRef = Home.getRootReference().child("ChatGruppen").child(groupId).child("Dynamisch");
					gpDynRef.child("isTyping").setValue("");
					timer.cancel();
				}
			}, 1700);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
}
