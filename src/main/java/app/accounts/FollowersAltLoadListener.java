/*
 * Fills a FollowersFollowing screen's userList from one database snapshot, turning each child key
 * into a UserItem in snapshot order. It then compares the screen's displayed total, countText,
 * with the number loaded and appends one MoreItem for the remainder before calling showList. An
 * absent snapshot instead hides the list container and shows the no-entries layout.
 */
package app.accounts;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Profile.FollowersFollowing;
import followlist.MoreItem;
import followlist.UserItem;

public class FollowersAltLoadListener implements ValueEventListener {
            public final FollowersFollowing screen;

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // SNAPSHOT exists -> user has followers or followings
                if (dataSnapshot.exists()) {

                    // LOOP and put in list;
                    screen.userList.clear();
                    // The list was cleared just above, so a repeated callback replaces the entries
                    // instead of adding to them.
                    for (DataSnapshot iDataSnpshot : dataSnapshot.getChildren()) {
                        String follower = iDataSnpshot.getKey();

                        UserItem toAdd = new UserItem(follower);
                        screen.userList.add(toAdd);
                    }

                    // ADD "MORE..."
                    try {
                        // Separators are stripped before parsing, so "1,250" or "1.250" becomes
                        // 1250. With 200 keys loaded, toCount is 1050 and MoreItem(1050) is
                        // appended. Text that still isn't a plain number throws; the exception is
                        // only logged and the list is shown without a MoreItem.
                        long countReal = Long.valueOf(screen.countText.replace(",", "").replace(".", ""));
                        long toCount = countReal - screen.userList.size();

                        if (toCount > 0) {
                            MoreItem moreItem = new MoreItem(toCount);
                            screen.userList.add(moreItem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    FollowersFollowing.showList(screen);
                } else {
                    // NO ENTRIES FOUND -> SHOW LAYOUT

                    screen.binding.listContainer.setVisibility(View.GONE);
                    screen.binding.noEntriesLayout.setVisibility(View.VISIBLE);
                }
            }

            /**
             * A cancelled read leaves the screen unchanged.
             */
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }

    public FollowersAltLoadListener(FollowersFollowing followersFollowing) {
        this.screen = followersFollowing;
    }
}
