/*
 * Confirms and carries out an unmute for one row of MutedUsersAdapter. A click shows a two-button
 * dialog: cancel does nothing, and yes removes the uid from one persisted list, chosen by the
 * flags captured at bind time. On success the row at the stored position is removed from the
 * adapter's shared list, the empty hint appears when none remain, and a toast confirms; otherwise
 * an error toast is shown.
 */
package app.accounts;

import android.view.View;

import com.evrovan.media.odomamedia.Profile.ManageMutedUsers;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.intern.ListPersist;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class UnmuteClickListener implements View.OnClickListener {
    public final MutedUsersAdapter adapter;
    public final boolean tempMuted;
    public final String userId;
    public final boolean group;
    public final int position;


    @Override
    public void onClick(View v) {
        // prepare click listeners
        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean success = false;
                // tempMuted is checked before group, so an item flagged as both is removed from
                // the temporary list. The boolean returned decides between the list update and the
                // error toast.
                if (tempMuted) {
                    success = ListPersist.removeQueryStartsWith(
                            userId, adapter.context, "Feed_MutedUIDs_Temp");
                } else if(group) {
                    success = ListPersist.removeQueryStartsWith(
                            userId, adapter.context, "MutedGroupIDs");
                } else {
                    success = ListPersist.removeQueryStartsWith(
                            userId, adapter.context, "Feed_MutedUIDs");
                }

                // position is the index from the bind that created this listener;
                // notifyDataSetChanged rebinds every row, giving each one a new listener with its
                // current position.
                if (success) {
                    // and update display
                    adapter.users.remove(position);
                    adapter.notifyDataSetChanged();

                    try {
                        // emptyHint is a static view on ManageMutedUsers; any exception raised
                        // while using it is logged, so the confirmation toast still shows.
                        if (adapter.users.size() == 0) {
                            ManageMutedUsers.emptyHint.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // and send confirmation
                    UtilActivity.showBottomToastWithIcon(adapter.activity, adapter.context.getString(R.string.Unmuted), adapter.context.getResources().getDrawable(R.drawable.ic_rocket));
                } else {
                    UtilActivity.showErrorToast(adapter.activity);
                }

            }
        };

        // Cancel gets an empty listener, so choosing it changes nothing.
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };

        // show dialog
        DialogTwoButtons dial = new DialogTwoButtons(
                adapter.context,
                "", adapter.context.getString(R.string.unmute_user_desc),
                adapter.context.getString(R.string.cancel), adapter.context.getString(R.string.yes),
                cancelListener, okListener
        );
        // The dialog has an empty title, with cancel as the first button and yes as the second,
        // matching the order of the listeners.
        dial.createAndShow();
    }

    /**
     * All values are fixed per bind; the adapter creates a new instance on every onBindViewHolder.
     */
    public UnmuteClickListener(MutedUsersAdapter mutedUsersAdapter, boolean tempMuted, String userId, boolean group, int position) {
        this.adapter = mutedUsersAdapter;
        this.tempMuted = tempMuted;
        this.userId = userId;
        this.group = group;
        this.position = position;
    }
}
