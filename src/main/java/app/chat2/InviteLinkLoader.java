/*
 * Shows the invite-link section of the group info screen for public groups. It receives the
 * group's public flag; if the flag exists and is true, it reads
 * ChatGruppen/<groupId>/Infos/inviteLink once. The link is shortened through OpenSocialMedia, and
 * the wrapper is revealed with copy and share handlers. A missing flag, a private group, a missing
 * link or a cancelled read leaves the section untouched.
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
import com.evrovan.media.odomamedia.Utils.OpenSocialMedia;

import app.chat4.ChildRefs;

public class InviteLinkLoader implements ValueEventListener {
    public final ActivityGroupInfo groupInfo;

    public InviteLinkLoader(ActivityGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // A missing flag returns early, so the Boolean cast below only runs on a stored value.
        if (!snapshot.exists()) return;
        boolean ispublic = (Boolean) snapshot.getValue();
        String inviteLinkPath = "inviteLink";
        if (ispublic) {
            DatabaseReference mdai = ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupInfo.groupId, "Infos", inviteLinkPath);
            mdai.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        String invitelink_full = snapshot.getValue().toString();
                        // Only the shortened link is shown, copied and shared. The full stored
                        // value is used only to derive it.
                        String invitelink_short = OpenSocialMedia.getAppInternalLink_GroupInviteLink(invitelink_full);
                        groupInfo.binding.inviteLinkWrapper.setVisibility(View.VISIBLE);
                        groupInfo.binding.inviteLinkText.setText(invitelink_short);
                        // One CopyTextClickListener serves both the copy button and the link text,
                        // so both copy the same string.
                        CopyTextClickListener copyListener = new CopyTextClickListener(groupInfo, invitelink_short);
                        groupInfo.binding.copyLink.setOnClickListener(copyListener);
                        groupInfo.binding.inviteLinkText.setOnClickListener(copyListener);
                        GroupShareClickListener shareListener = new GroupShareClickListener(groupInfo, invitelink_short);
                        groupInfo.binding.shareInChatLayout.setOnClickListener(shareListener);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
