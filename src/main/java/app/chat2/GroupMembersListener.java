/*
 * Reads the group's member map into the info screen's parallel members and memberCounts lists,
 * sets isCreator for the current user, and moves entries whose value is 1 to the front. With
 * initView set, it also wires the title's click and long-click, starts single reads of the group's
 * name, created time, HideMessageCount and Public flag, binds the leave button, and attaches a
 * MemberListAdapter over the lists. Without initView it only notifies an existing adapter. A
 * failed load shows an error dialog whose button finishes the screen.
 */
package app.chat2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.ArrayList;

import app.chat4.ChildRefs;

public class GroupMembersListener implements ValueEventListener {

    public final ActivityGroupInfo info;
    public final boolean initView;


    public GroupMembersListener(ActivityGroupInfo info, boolean initView) {
        this.info = info;
        this.initView = initView;
    }


    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

        // Each child key is a member id, and its integer value is stored at the same index in
        // memberCounts, so both lists keep equal length.
        for (DataSnapshot data : dataSnapshot.getChildren()) {
            String memberId = data.getKey();
            int memberCount = data.getValue(Integer.class);
            // Entries are appended rather than replacing the lists, so anything the lists already
            // held stays in front of the new entries before the reorder.
            info.members.add(memberId);
            info.memberCounts.add(memberCount);

            // isCreator becomes true only when the current user's own value is 1. If the current
            // user is not among the children, isCreator keeps its previous value.
            if (memberId.equals(Home.getCurrentUserId())) {
                if (memberCount == 1) {
                    info.isCreator = true;
                } else {
                    info.isCreator = false;
                }
            }

        }


        // umordnen: Gruender (1) zuerst, Rest gleiche Reihenfolge
        ArrayList<String> sortedMembers = new ArrayList<>();
        ArrayList<Integer> sortedCounts = new ArrayList<>();
        // The two passes form a stable partition. For example, ids a, b, c, d with values 3, 1, 2,
        // 1 become b, d, a, c with values 1, 1, 3, 2.
        for (int i = 0; i < info.members.size(); i++) {
            String memberId = info.members.get(i);
            int memberCount = info.memberCounts.get(i);
            if (memberCount == 1) {
                sortedMembers.add(memberId);
                sortedCounts.add(memberCount);
            }
        }
        for (int i = 0; i < info.members.size(); i++) {
            String memberId = info.members.get(i);
            int memberCount = info.memberCounts.get(i);
            if (memberCount != 1) {
                sortedMembers.add(memberId);
                sortedCounts.add(memberCount);
            }
        }
        // Clearing and refilling keeps the same list objects that the adapter below is given,
        // rather than swapping in new ones.
        info.members.clear();
        info.members.addAll(sortedMembers);
        info.memberCounts.clear();
        info.memberCounts.addAll(sortedCounts);


        if (initView) {

            info.binding.groupName.setOnClickListener(new ScrollTopClickListener(info));
            info.binding.groupName.setOnLongClickListener(new CopyTextLongClickListener(info));


            // Gruppenname
            DatabaseReference nameReference = ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), info.groupId, "Infos", "Name");
            nameReference.addListenerForSingleValueEvent(new GroupNameListener(info));


            // Gruendungsdatum
            DatabaseReference createdReference = ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), info.groupId, "Infos", "CreatedTimestamp");
            createdReference.addListenerForSingleValueEvent(new GroupCreatedDateListener(info));


            // Adapter erstellen
            LinearLayoutManager layoutManager = new LinearLayoutManager(info);
            info.binding.memberRecyclerView.setLayoutManager(layoutManager);
            // The adapter receives isCreator as set by the scan above, so it is built only after
            // every child has been read.
            info.listener = new MemberListAdapter(info, info.members, info.memberCounts, info, info.isCreator, info.groupId);
            info.binding.memberRecyclerView.setAdapter(info.listener);


            DatabaseReference hideMessageCount = ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), info.groupId, "Infos", "HideMessageCount");
            hideMessageCount.addListenerForSingleValueEvent(new GroupInfoVisibilityListener(info));


            // laden, ob Gruppe public oder private
            DatabaseReference publicReference = ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), info.groupId, "Infos", "Public");
            publicReference.addListenerForSingleValueEvent(new InviteLinkLoader(info));


            info.binding.leaveGroupButton.setOnClickListener(new LeaveGroupClickListener(info));

        } else {
            // When initView is false, no adapter may have been created yet, hence the null check.
            // An existing adapter is told that the whole data set changed.
            if (info.listener != null) {
                info.listener.notifyDataSetChanged();
            }

        }

    }


    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

        if (info == null) {
            return;
        }

        // The dialog's button finishes the info screen rather than leaving it open without a
        // member list.
        View.OnClickListener acceptClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.finish();
            }
        };


        // Fehler beim Laden der Mitgliederliste
        DialogOneButton dialog = new DialogOneButton(info, "", info.getString(R.string.error_occurred),
                info.getString(R.string.ok_caps), acceptClick, false);
        dialog.createAndShow();
    }

}
