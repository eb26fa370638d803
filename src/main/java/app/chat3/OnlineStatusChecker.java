/*
 * Shows the other user's presence in the footer subtitle. Running it registers a listener on
 * onlinestatus/otherUserId through the activity's listener manager. When that status is true, the
 * subtitle reads online. Otherwise, a second listener on lastseen/otherUserId fills the subtitle
 * with offline or a "last seen" time. Every branch that sets a subtitle then calls showTitle().
 */
package app.chat3;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class OnlineStatusChecker implements Runnable{
	public final MessageActivity activity;
	public OnlineStatusChecker(MessageActivity activity){
		this.activity = activity;
	}
	public void run(){
		ValueEventListener v = new ValueEventListener(){
			@Override
			public void onDataChange(@NonNull DataSnapshot snapshotOnline){
				// A missing node counts as offline. An existing value is cast to boolean, so a
				// non-Boolean value would throw ClassCastException.
				boolean isOnline = snapshotOnline.exists() && (boolean)snapshotOnline.getValue();
				if(isOnline){//is online
					TextView textView = activity.binding.footerSubtitle;
					textView.setText(activity.getString(R.string.formatted_online));
					activity.showTitle();
				}else{//not online, but get last seen
					// This runs only while the user is offline. Its result picks between offline
					// and a last-seen time.
					ValueEventListener lastSeenListener = new ValueEventListener(){
						@Override
						public void onDataChange(DataSnapshot snapshotLastSeen){
							if(!snapshotLastSeen.exists()){
								TextView textView = activity.binding.footerSubtitle;
								textView.setText(activity.getString(R.string.formatted_offline));
								activity.showTitle();
							}else{
								try{
									long lastSeenTimeStamp = (long)snapshotLastSeen.getValue();
									// A timestamp of 0 is shown as plain offline rather than
									// formatted as a time.
									if(lastSeenTimeStamp == 0){
										TextView textView = activity.binding.footerSubtitle;
										textView.setText(activity.getString(R.string.formatted_offline));
										activity.showTitle();
										return;
									}
									// The text is built as the last_seen string in lower case, a
									// space, then the time formatted by StringFormatStuff with its
									// flag set to true.
									String formattedLastSeenTime = activity.getString(R.string.last_seen).toLowerCase() + " " + StringFormatStuff.getFormattedTimeFromTimeStamp(lastSeenTimeStamp, true, activity);
		
									TextView textView = activity.binding.footerSubtitle;
									textView.setText(formattedLastSeenTime);
									activity.showTitle();
								}catch(Exception e){
									e.printStackTrace();
								}
							}
						}
						@Override
						public void onCancelled(DatabaseError databaseError){
							System.err.println("Listener was cancelled");
						}
					};
					// Listeners are registered under fixed keys, so the activity's listener
					// manager can track them by key.
					activity.listenerManager.addListener("IMMERLISTENER___LASTSEEN_HASH", lastSeenListener, activity.rootRef.child("lastseen").child(activity.otherUserId));
				}
			}
			
			@Override
			public void onCancelled(@NonNull DatabaseError databaseError){
			
			}
		};
		activity.listenerManager.addListener("IMMERLISTENER___ONLINESTATUS_HASH", v, activity.rootRef.child("onlinestatus").child(activity.otherUserId));
	}
}
