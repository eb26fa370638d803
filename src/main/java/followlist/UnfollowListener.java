/*
 * Handles the following button on the signed-in user's own following list. A tap shows a confirm
 * dialog. On Yes it deletes the current user's Following entry and the other user's Followers
 * entry, and decrements both stored counts. It then removes the row from the adapter's list and
 * lowers the shown count, showing the empty view when nothing is left. No rate limit is checked
 * here.
 */
package followlist;

import android.view.View;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class UnfollowListener implements View.OnClickListener{

    public final FollowListAdapter adapter;
    public final String userId;

    public final int position;

    @Override
    public void onClick(final View v) {
        View.OnClickListener doOnConfirm = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // REMOVE FROM DB
                Home.getRootReference()
                        .child("Following").child(Home.getCurrentUserId())
                        .child(userId)
                        .removeValue();

                // Deletes the matching half of the link, so the other user's followers no longer
                // list the current user.
                Home.getRootReference()
                        .child("Followers").child(userId)
                        .child(Home.getCurrentUserId())
                        .removeValue();

                // The unfollowed user loses one follower and the current user loses one followed
                // account.
                UserSearchProfileActivity.updateFollowerCount(userId, false);
                UserSearchProfileActivity.updateFollowingCount(Home.getCurrentUserId(), false);
                adapter.items.remove(position);
                adapter.notifyDataSetChanged();

                // DECREMENT FOLLOWING COUNT
                try{
                    // Same clamped decrement as in the remove flow: "1" becomes 0, and "0" stays 0
                    // rather than -1.
                    int newCount = Integer.valueOf(adapter.countView.getText().toString()) - 1;
                    if (newCount < 0){
                        newCount = 0;
                    }
                    adapter.countView.setText("" + newCount);

                    if (adapter.items.size() == 0) adapter.emptyView.setVisibility(View.VISIBLE);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

        // Only Yes runs doOnConfirm; Cancel gets no handler.
        new DialogTwoButtons(adapter.context, "", adapter
                .context.getString(R.string.are_you_sure_unfollow),
                adapter.context.getString(R.string.cancel), adapter.context.getString(R.string.yes),
                null, doOnConfirm).createAndShow();
    }

    public UnfollowListener(FollowListAdapter adapter, String userId, int position) {
        this.adapter = adapter;
        this.userId = userId;
        this.position = position;
    }

}
