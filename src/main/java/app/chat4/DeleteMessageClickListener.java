/*
 * Asks the user to confirm deleting a chat message in a two-button dialog and, on "yes", deletes
 * it through the adapter's deleteMessage with the stored position. A message sent by the current
 * user is deleted at once. For another sender's message, the sender's user record is read first,
 * and the deletion runs only through the callback given to ModActions.checkActionAllowed. The
 * cancel button's listener does nothing.
 */
package app.chat4;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.moderation.ModActions;
import app.models.UserModel;

public class DeleteMessageClickListener implements View.OnClickListener {
    final ChatNachrichtBasisklasse message;
    final int position;
    final ChatMessageAdapter adapter;

    public DeleteMessageClickListener(ChatMessageAdapter adapter, ChatNachrichtBasisklasse message, int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    public void onClick(View v) {
        View.OnClickListener yesListener = new View.OnClickListener() {
            public void onClick(View view) {
                // equals is called on the sender uid, so getSenderUid must not return null here.
                if (adapter.getSenderUid(message).equals(adapter.currentUserUid)) {
                    adapter.deleteMessage(message, position);
                    return;
                }
                // Reads the sender's entry under "Users" once; the permission check below starts
                // only after that read succeeds.
                Home.getRootReference().child("Users").child(adapter.getSenderUid(message)).addListenerForSingleValueEvent(new ValueEventListener() {
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        UserModel user = snapshot.getValue(UserModel.class);
                        // The activity and the code 3 are passed as they are; the message is
                        // deleted only if the check calls back einfachesCallback.
                        ModActions.checkActionAllowed(
                                adapter.activity, 3,
                                new StandardEineMethodeCallback() {
                                    public void einfachesCallback() {
                                        adapter.deleteMessage(message, position);
                                    }
                                }, null);
                    }

                    public void onCancelled(@NonNull DatabaseError error) {
                        // If the user read fails, an error toast is shown and the message stays.
                        UtilActivity.showErrorToast(adapter.activity);
                    }
                });
            }
        };
        // The title is empty, and yesListener is bound to the "yes" button; nothing is deleted
        // until the user taps it.
        new DialogTwoButtons(adapter.context, "", adapter.context.getString(R.string.are_you_sure_you_want_to_delete), adapter.context.getString(R.string.cancel), adapter.context.getString(R.string.yes), new View.OnClickListener() {
            public void onClick(View view) {
            }
        }, yesListener).createAndShow();
    }
}
