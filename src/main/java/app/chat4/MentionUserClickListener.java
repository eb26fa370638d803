/*
 * Inserts an @mention of a message's sender into MessageActivity's static message input. onClick
 * reads the sender's username once from Users/<uid>/username. If it is not already there, the
 * mention is appended, the input is focused and the soft keyboard is requested. A failed read
 * shows an error toast.
 */
package app.chat4;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;

public class MentionUserClickListener implements View.OnClickListener {
    public final ChatNachrichtBasisklasse message;
    public final ChatMessageAdapter owner;

    @Override
    public void onClick(View v) {
        Home.getRootReference().child("Users").child(owner.getSenderUid(message)).child("username")
                .addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Nothing is inserted when the username node is missing. The mention is "@" plus its value.
                if (dataSnapshot.getValue() == null) return;
                String useText = "@" + dataSnapshot.getValue().toString();

                try {
                    // check if already there
                    if (!(MessageActivity.messageInput.getText().toString() + " ").contains(useText + " ")) {
                        // check if something is there
                        if(MessageActivity.messageInput.getText().toString().trim().length() > 0) {
                            MessageActivity.messageInput.append(" " + useText + " ");
                        } else {
                            MessageActivity.messageInput.append(useText + " ");
                        }

                        try {
                            MessageActivity.messageInput.requestFocus();
                            InputMethodManager imgr = (InputMethodManager) MessageActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imgr.showSoftInput(MessageActivity.messageInput, InputMethodManager.SHOW_IMPLICIT);
                        } catch (Exception e){
                            e.printStackTrace();
                            Log.v("DraugasD", "Fehler: " + e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Any other exception, for example from the static input not being available,
                    // is printed and the mention is skipped.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                if (owner.activity != null) UtilActivity.showErrorToast(owner.activity);
            }
        });
    }

    public MentionUserClickListener(ChatMessageAdapter owner, ChatNachrichtBasisklasse message) {
        this.owner = owner;
        this.message = message;
    }
}
