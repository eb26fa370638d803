/*
 * Handles the Remove button on the signed-in user's follower list. TimeLimits.isActionAllowed
 * first gates the tap; a too-fast tap shows a warning and stops there. Otherwise a two-button
 * dialog asks for confirmation, and only Yes deletes both sides of the follow link, decrements
 * both stored counts, drops the row from the adapter's list and lowers the shown count.
 */
package followlist;

import android.view.View;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.Utils.TimeLimits;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class RemoveFollowerListener implements View.OnClickListener{

    public final FollowListAdapter adapter;
    public final String userId;

    public final int position;

    @Override
    public void onClick(final View v) {
        // This shares the IS_FOLLOWUNFOLLOW_ALLOWED key, so any action that checks the same key
        // counts toward the same limit.
        if (!TimeLimits.isActionAllowed(adapter.activity, "IS_FOLLOWUNFOLLOW_ALLOWED", 1000L)) {
            TimeLimits.showStandardYoureTooFast(adapter.activity, adapter.activity.getString(R.string.OhNo),
                    adapter.activity.getString(R.string.YoureTooFast_follow), adapter.activity);
            return;
        }

        View.OnClickListener doOnConfirm = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // REMOVE FROM DB
                Home.getRootReference()
                        .child("Following").child(userId)
                        .child(Home.getCurrentUserId())
                        .removeValue();

                // The first removeValue deleted the follower's Following entry for the current
                // user; this deletes the matching entry under the current user's Followers, so
                // neither side still lists the link.
                Home.getRootReference()
                        .child("Followers").child(Home.getCurrentUserId())
                        .child(userId)
                        .removeValue();

                // The current user loses one follower and the removed user loses one followed
                // account.
                UserSearchProfileActivity.updateFollowerCount(Home.getCurrentUserId(), false);
                UserSearchProfileActivity.updateFollowingCount(userId, false);
                // Removes the index captured at bind time, then redraws the whole list.
                adapter.items.remove(position);
                adapter.notifyDataSetChanged();

                // DECREMENT FOLLOWER COUNT
                try{
                    // A count text of "5" becomes 4, and "0" is clamped so it stays 0; text that
                    // is not a number throws into the catch, which also skips the empty-view
                    // check.
                    int newCount = Integer.valueOf(adapter.countView.getText().toString()) - 1;
                    if (newCount < 0){
                        newCount = 0;
                    }
                    adapter.countView.setText("" + newCount);

                    // Shows the empty view once the last row is gone.
                    if (adapter.items.size() == 0) adapter.emptyView.setVisibility(View.VISIBLE);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        };

        // The title is empty and Cancel gets null, so only the Yes button runs doOnConfirm.
        new DialogTwoButtons(adapter.context, "", adapter
                .context.getString(R.string.remove_follower_desc),
                adapter.context.getString(R.string.cancel), adapter.context.getString(R.string.yes),
                null, doOnConfirm).createAndShow();
    }

    public RemoveFollowerListener(FollowListAdapter adapter, String userId, int position) {
        this.adapter = adapter;
        this.userId = userId;
        this.position = position;
    }

}
