/*
 * Decides whether the group info screen shows a message count. A boolean snapshot marks the count
 * as hidden. Otherwise a second one-time read fetches ChatGruppen/<groupId>/Dynamisch/MessageCount
 * and writes it into the messageCount view. Every path that cannot show a number hides the view,
 * except a cancelled first read, which changes nothing.
 */
package app.chat2;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.chat4.ChildRefs;

public class GroupInfoVisibilityListener implements ValueEventListener {

    public final ActivityGroupInfo groupInfo;

    public GroupInfoVisibilityListener(ActivityGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // Only an existing true value hides the count. A missing or false value falls through to
        // the count read.
        boolean ishidden = snapshot.exists() && snapshot.getValue(Boolean.class);
        if (ishidden) {
            groupInfo.binding.messageCount.setVisibility(View.GONE);
        } else {
            DatabaseReference mdai = ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupInfo.groupId, "Dynamisch", "MessageCount");
            mdai.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (groupInfo == null) return;
                    if (snapshot.exists()) {
                        long mc = (Long) snapshot.getValue();
                        // Shows the raw number without grouping, so a stored 1500 is displayed as
                        // the label, ": " and 1500.
                        groupInfo.binding.messageCount.setText(groupInfo.getString(R.string.MessageCount) + ": " + mc);
                    } else {
                        groupInfo.binding.messageCount.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    groupInfo.binding.messageCount.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
