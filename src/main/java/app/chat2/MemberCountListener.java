/*
 * Shows the group's member count in the info screen's member title, choosing singular or plural
 * wording, and then starts the member-list load. The query reads at most the first 100 entries
 * under the group's Mitglieder node and passes them to GroupMembersListener with initView set.
 * That listener then sets up the rest of the info screen.
 */
package app.chat2;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class MemberCountListener implements ValueEventListener {

    public final ActivityGroupInfo info;


    public MemberCountListener(ActivityGroupInfo info) {
        this.info = info;
    }


    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

        // The Realtime Database returns whole numbers as Long, which the cast relies on.
        long memberCount = (long) dataSnapshot.getValue();
        String memberString = "";
        if (memberCount == 1) {
            memberString = info.getString(R.string.Member);
        } else {
            memberString = info.getString(R.string.Members);
        }
        // For example, a count of 1 gives the Member string followed by (1), and 5 gives the
        // Members string followed by (5).
        String newMemberCountText = memberString + " (" + memberCount + ")";
        info.binding.memberTitle.setText(newMemberCountText);


        // Mitgliederliste
        DatabaseReference groupsReference = Home.getRootReference().child("ChatGruppen").child(info.groupId).child("Mitglieder");
        // Because of limitToFirst(100), the count in the title can be larger than the number of
        // members listed.
        Query memberQuery = groupsReference.limitToFirst(100);
        memberQuery.addListenerForSingleValueEvent(new GroupMembersListener(info, true));


    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        if (info == null) {
            return;
        }
        UtilActivity.showErrorToast(info);
    }

}
