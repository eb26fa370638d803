/*
 * Bottom sheet with two actions for one group: open its info screen, or hide it. The group ID
 * travels in the fragment arguments and is read back in onCreateView. Hiding persists the ID in
 * the MutedGroupIDs preference list. When the group tab is alive, hiding also adds the ID to that
 * tab's in-memory muted set and removes the group's row from its adapter at once.
 */
package com.evrovan.media.odomamedia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.intern.ListPersist;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.chats.GroupChatsFragment;

/**
 * Bottom sheet for a group of the discovery tab (long press on its row): show the group's info,
 * or hide the group from the tab. Hidden groups are kept in the preference list MutedGroupIDs,
 * which the tab filters out and the muted-users screen can undo.
 */
public class OptionMenu_GruppenTab extends BottomSheetDialogFragment {

    private String groupID;

    /**
     * The ID goes into the arguments bundle so it survives the fragment being recreated.
     */
    public static OptionMenu_GruppenTab newInstance(String groupID) {
        OptionMenu_GruppenTab menu = new OptionMenu_GruppenTab();
        Bundle args = new Bundle();
        args.putString("groupID", groupID);
        menu.setArguments(args);
        return menu;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bottomsheet_gruppen_tab, container, false);
        // Read here from the arguments; without arguments groupID is null.
        groupID = getArguments() == null ? null : getArguments().getString("groupID");

        View viewGroupButton = root.findViewById(R.id.bottomsheet_grouptab_viewgroup_button);
        View hideButton = root.findViewById(R.id.bottomsheet_grouptab_hide_button);

        // One Animation object drives both icons so they pop in together.
        Animation popUp = AnimationUtils.loadAnimation(getContext(), R.anim.bounce_bottom_frag_options);
        popUp.setInterpolator(new BounceInterpolator());
        root.findViewById(R.id.bottomsheet_grouptab_viewgroup_icon).startAnimation(popUp);
        root.findViewById(R.id.bottomsheet_grouptab_hide_icon).startAnimation(popUp);

        viewGroupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityGroupInfo.class);
                intent.putExtra("groupID", groupID);
                startActivity(intent);
                dismiss();
            }
        });

        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim__1));
                // The persisted list is checked first, so hiding the same group twice still leaves
                // one stored entry.
                if (!ListPersist.getStringArrayPref(getContext(), "MutedGroupIDs").contains(groupID)) {
                    ListPersist.speicherQuery(groupID, getContext(), "MutedGroupIDs");
                }
                // instance is null when the tab is not alive; then only the stored list changes,
                // and the tab filters the group out when it next loads.
                GroupChatsFragment groups = GroupChatsFragment.instance;
                if (groups != null && groups.mutedGroupIds != null) {
                    groups.mutedGroupIds.add(groupID);
                    // The group leaves the shown list at once; a reload might be rate-limited.
                    for (int i = 0; i < groups.groupItems.size(); i++) {
                        // Only the first row with a matching ID is removed; notifying with the
                        // same index lets the RecyclerView animate just that row instead of
                        // redrawing the list.
                        if (groupID.equals(groups.groupItems.get(i).getGroupID())) {
                            groups.groupItems.remove(i);
                            groups.groupAdapter.notifyItemRemoved(i);
                            // Leaving the loop here also avoids comparing against shifted indexes
                            // after the removal.
                            break;
                        }
                    }
                }
                // The toast is shown whether or not the tab was updated.
                UtilActivity.showPlainToast(getActivity(), getString(R.string.chats_group_hidden));
                dismiss();
            }
        });

        return root;
    }
}
