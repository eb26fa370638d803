package com.evrovan.media.odomamedia.Messages.groupchats;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FieldValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.chat.GroupLastMessage;
import app.chat2.AddMemberCallback;
import app.chat2.CloseClickListener;
import app.chat2.CreateGroupClickListener;
import app.chat2.CreateGroupConfirmClickListener;
import app.chat2.CreateGroupScrollTopListener;
import app.chat2.GroupInvitationHintClickListener;
import app.chat2.GroupPrivacyClickListener;
import app.chat2.GroupPublicStateListener;
import app.chat2.GroupUsersAdapter;
import app.chat2.PublicGroupInfoClickListener;
import app.chat4.ChildRefs;
import app.search.SearchFragment;

/**
 * Step 2 of a new group (extra istCreate true, from CreateGroup1 for request 999) and the screen
 * that adds members to an existing group (istCreate false, from ActivityGroupInfo with groupID
 * and anzBereitsInGruppe).
 *
 * Members are picked in SearchFragment; AddMemberCallback and its listeners check each pick
 * (app version, whether the user follows the current user, existing membership). A user who
 * follows the current user and is no member yet is added (addedMemberIds); a user who does not
 * follow is noted without that check (pendingMemberIds). userIds is the list shown and the one
 * that is written; a row removed from it is not written.
 *
 * A new group is created private (CreateGroupClickListener, createGroup); CreateGroup1 gets its
 * id back, makes it public if chosen and uploads its picture. For an existing group the public
 * switch writes at once (GroupPrivacyClickListener) and the members are added on confirmation
 * (CreateGroupConfirmClickListener: prepareGroup, loadGroupMembers).
 */
public class CreateGroup2 extends AppCompatActivity {

    /** The views of activity_create_group2. */
    public static class Binding {
        public final View root;
        public final ImageButton closeButton;
        public final TextView titleText;
        public final Button createButton;
        public final ScrollView scrollView;
        public final View publicRow;
        public final CheckBox publicCheckBox;
        public final ImageButton publicInfoButton;
        public final TextView invitationHint;
        public final Button addMemberButton;
        public final TextView emptyHint;
        public final RecyclerView memberList;

        Binding(View root) {
            this.root = root;
            closeButton = root.findViewById(R.id.createGroup2_close);
            titleText = root.findViewById(R.id.createGroup2_title);
            createButton = root.findViewById(R.id.createGroup2_create);
            scrollView = root.findViewById(R.id.createGroup2_scrollView);
            publicRow = root.findViewById(R.id.createGroup2_publicRow);
            publicCheckBox = root.findViewById(R.id.createGroup2_public);
            publicInfoButton = root.findViewById(R.id.createGroup2_publicInfo);
            invitationHint = root.findViewById(R.id.createGroup2_invitationHint);
            addMemberButton = root.findViewById(R.id.createGroup2_addMember);
            emptyHint = root.findViewById(R.id.createGroup2_emptyHint);
            memberList = root.findViewById(R.id.createGroup2_memberList);
        }
    }

    public static final int MAX_MEMBERS = 1000;

    public Binding binding;
    public boolean isCreate;
    public String groupId;
    public String groupName;
    public String groupDescription;
    public boolean allowsNSFW;
    /** Members the group has already (1, the creator, for a new group). */
    public int memberCount;

    /** The users shown and written, in the order they were picked. */
    public ArrayList<String> userIds = new ArrayList<>();
    /** Picked users that follow the current user and are no members yet. */
    public List<String> addedMemberIds = new ArrayList<>();
    /** Picked users that don't follow the current user, noted without further checks. */
    public Set<String> pendingMemberIds = new HashSet<>();

    /**
     * True while a new group is made from the discovery tab: such a group is meant to be public,
     * so creating it alone asks first, and the public switch of existing groups is not used.
     */
    public boolean isPublic;
    /** The stored Infos/Public of an existing group (GroupPublicStateListener). */
    public boolean publicState;
    /** The switch's last confirmed state; a cancelled change returns to it. */
    public boolean publicChecked;

    public GroupUsersAdapter adapter;
    private DialogWarte warte;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new Binding(getLayoutInflater().inflate(R.layout.activity_create_group2, null, false));
        setContentView(binding.root);

        Intent intent = getIntent();
        isCreate = intent.getBooleanExtra("istCreate", true);
        groupName = intent.getStringExtra("groupName");
        groupDescription = intent.getStringExtra("groupBeschreibung");
        allowsNSFW = intent.getBooleanExtra("allowsNSFW", false);
        if (isCreate) {
            // The id is fixed now, so the membership check of a pick has a group to look in.
            groupId = Home.getRootReference().child("ChatGruppen").push().getKey();
            memberCount = 1;
            isPublic = intent.getBooleanExtra("isCreateFromGroupTab", false);
            binding.publicRow.setVisibility(View.GONE);
            binding.invitationHint.setVisibility(View.GONE);
            binding.createButton.setText(R.string.chats_create_group);
            binding.createButton.setOnClickListener(new CreateGroupClickListener(this));
        } else {
            groupId = intent.getStringExtra("groupID");
            memberCount = intent.getIntExtra("anzBereitsInGruppe", 0);
            isPublic = false;
            binding.createButton.setText(R.string.chats_add_members);
            binding.createButton.setOnClickListener(new CreateGroupConfirmClickListener(this));
            binding.publicCheckBox.setOnClickListener(new GroupPrivacyClickListener(this));
            binding.publicInfoButton.setOnClickListener(new PublicGroupInfoClickListener(this));
            binding.invitationHint.setOnClickListener(new GroupInvitationHintClickListener(this));
            ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupId, "Infos", "Public")
                    .addListenerForSingleValueEvent(new GroupPublicStateListener(this) {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            super.onDataChange(snapshot);
                            publicChecked = publicState;
                        }
                    });
        }
        if (groupId == null) {
            finish();
            return;
        }

        binding.closeButton.setOnClickListener(new CloseClickListener(this));
        binding.titleText.setOnClickListener(new CreateGroupScrollTopListener(this));
        binding.addMemberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMemberSearch();
            }
        });

        adapter = new GroupUsersAdapter(this, userIds, this);
        binding.memberList.setLayoutManager(new LinearLayoutManager(this));
        binding.memberList.setAdapter(adapter);
        refreshUserList();
    }

    /** Opens the user search over this screen; a picked user goes to AddMemberCallback. */
    public void openMemberSearch() {
        SearchFragment search = new SearchFragment();
        Bundle args = new Bundle();
        args.putBoolean("istForAddUsersToGroup", true);
        search.setArguments(args);
        search.searchCallback = new AddMemberCallback(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in_hochschieb_search, R.anim.empty, R.anim.empty, R.anim.fade_out_runterschieb_search);
        transaction.add(android.R.id.content, search, SearchFragment.class.getName());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /** Closes the search and shows the list with every noted user. */
    public void showMemberList() {
        getSupportFragmentManager().popBackStack();
        for (String uid : pendingMemberIds) {
            if (!userIds.contains(uid)) userIds.add(uid);
        }
        refreshUserList();
    }

    /** The last checked user joins the list. */
    public void onMemberAdded() {
        String uid = addedMemberIds.get(addedMemberIds.size() - 1);
        if (!userIds.contains(uid)) userIds.add(uid);
        showMemberList();
    }

    public void showUserNotFound() {
        new DialogOneButton(this, "", getString(R.string.chats_user_cannot_be_added), getString(R.string.ok_caps), null, false).createAndShow();
    }

    /** Shows the list as it is now (also after a row was removed) and keeps the lists in step. */
    public void refreshUserList() {
        addedMemberIds.retainAll(userIds);
        pendingMemberIds.retainAll(userIds);
        adapter.notifyDataSetChanged();
        binding.emptyHint.setVisibility(userIds.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes the new group, private: its infos, the creator (role 1) and the picked members
     * (role 0), everyone's chat list entry and the group's overview entry. CreateGroup1 gets the
     * id (result data groupID, memberCount) and does the rest.
     */
    public void createGroup() {
        DatabaseReference group = Home.getRootReference().child("ChatGruppen").child(groupId);
        String myUid = Home.getCurrentUserId();
        long now = System.currentTimeMillis();
        int count = 1 + userIds.size();

        DatabaseReference infos = group.child("Infos");
        infos.child("Name").setValue(groupName);
        infos.child("Beschreibung").setValue(groupDescription == null ? "" : groupDescription);
        infos.child("CreatedTimestamp").setValue(ServerValue.TIMESTAMP);
        infos.child("memberCount").setValue(count);
        infos.child("Public").setValue(false);
        infos.child("AllowNSFW").setValue(allowsNSFW);
        infos.child("HideJoinedLeftHints").setValue(false);
        group.child("Dynamisch").child("MessageCount").setValue(0);

        group.child("Mitglieder").child(myUid).setValue(1);
        Home.getRootReference().child("ChatUebersichtListe").child(myUid).child(groupId).setValue(-now);
        for (String uid : userIds) {
            group.child("Mitglieder").child(uid).setValue(0);
            Home.getRootReference().child("ChatUebersichtListe").child(uid).child(groupId).setValue(-now);
        }
        Home.getRootReference().child("ChatUebersicht").child(groupId)
                .setValue(new GroupLastMessage(groupId, "", ServerValue.TIMESTAMP, myUid));

        Intent result = new Intent();
        result.putExtra("groupID", groupId);
        result.putExtra("memberCount", count);
        setResult(RESULT_OK, result);
        finish();
    }

    /** Existing group: the confirmation starts, with a wait dialog until the members are in. */
    public void prepareGroup() {
        binding.createButton.setEnabled(false);
        warte = new DialogWarte(this);
        warte.createAndShow();
    }

    /**
     * Existing group: reads its members and adds every listed user who is none yet (role 0, chat
     * list entry, member count here and in the discovery list when public).
     */
    public void loadGroupMembers() {
        DatabaseReference group = Home.getRootReference().child("ChatGruppen").child(groupId);
        group.child("Mitglieder").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot members) {
                long now = System.currentTimeMillis();
                int added = 0;
                for (String uid : userIds) {
                    if (members.child(uid).exists() || memberCount + added >= MAX_MEMBERS) continue;
                    group.child("Mitglieder").child(uid).setValue(0);
                    Home.getRootReference().child("ChatUebersichtListe").child(uid).child(groupId).setValue(-now);
                    added++;
                }
                if (added > 0) {
                    group.child("Infos").child("memberCount").setValue(ServerValue.increment((long) added));
                    if (publicState) {
                        Home.getFirestoreTestCollection().document("Discover").collection("GroupChats").document(groupId)
                                .update("memberCount", FieldValue.increment((long) added));
                    }
                }
                if (warte != null) warte.dismiss();
                View.OnClickListener close = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                };
                new DialogOneButton(CreateGroup2.this, "", getString(R.string.chats_members_added), getString(R.string.ok_caps), close, false).createAndShow();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                if (warte != null) warte.dismiss();
                binding.createButton.setEnabled(true);
                UtilActivity.showErrorToast(CreateGroup2.this);
            }
        });
    }

    /** Existing group, switch turned on: the group becomes public. */
    public void togglePublicState() {
        publicState = true;
        publicChecked = true;
        makeGroupPublic(groupId, memberCount);
        UtilActivity.showPlainToast(this, getString(R.string.PublicGroup_Info));
    }

    /**
     * Makes a group public: Infos/Public, an invitation link (GroupInviteLinks/<link>/groupID,
     * Infos/inviteLink) unless it has one, and its entry in the discovery list.
     */
    public static void makeGroupPublic(String groupId, long memberCount) {
        DatabaseReference infos = Home.getRootReference().child("ChatGruppen").child(groupId).child("Infos");
        infos.child("Public").setValue(true);
        infos.child("inviteLink").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) return;
                String link = Home.getRootReference().child("GroupInviteLinks").push().getKey();
                Home.getRootReference().child("GroupInviteLinks").child(link).child("groupID").setValue(groupId);
                infos.child("inviteLink").setValue(link);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        // The fields of app.chat.GroupInfo, which the discovery tab reads back.
        HashMap<String, Object> discover = new HashMap<>();
        discover.put("groupID", groupId);
        discover.put("timestamp", System.currentTimeMillis());
        discover.put("memberCount", memberCount);
        Home.getFirestoreTestCollection().document("Discover").collection("GroupChats").document(groupId).set(discover);
    }
}
