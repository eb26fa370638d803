/*
 * Handles the read of the picked user's stored app version code while a member is being added. A
 * value of 63 or more leads to a read of the Following entry for the picked user and the current
 * user, handled by GroupMemberCheckListener. A missing or lower value dismisses the wait dialog
 * and shows the user-not-found message, and a failed read shows an error toast.
 */
package app.chat2;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup2;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.ui.DialogWarte;

public class CreateGroupMemberCountListener implements ValueEventListener {

    public final CreateGroup2 group;
    public final DialogWarte warte;
    public final String userId;


    public CreateGroupMemberCountListener(CreateGroup2 group, DialogWarte warte, String userId) {
        this.group = group;
        this.warte = warte;
        this.userId = userId;
    }


    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

        if (dataSnapshot.exists()) {
            long versionCode = dataSnapshot.getValue(Long.class);
            // For example, a stored 62 falls through to the not-found path, while 63 continues.
            if (versionCode >= 63) {
                // OK
                Home.getRootReference().child("Following").child(userId).child(Home.getCurrentUserId())
                        .addListenerForSingleValueEvent(new GroupMemberCheckListener(group, warte, userId));
                // Returning here keeps the wait dialog open, because the later listeners in the
                // chain dismiss it.
                return;
            }

        }

        warte.dismiss();
        group.showUserNotFound();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        if (group == null) {
            return;
        }
        warte.dismiss();
        UtilActivity.showErrorToast(group);
    }

}
