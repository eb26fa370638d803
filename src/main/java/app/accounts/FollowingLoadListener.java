/*
 * Turns one snapshot of following keys into UserItem entries on the FollowersFollowing screen,
 * adds a MoreItem for the part of the displayed count that was not loaded, and then shows the
 * list. A missing snapshot switches the screen to its no-entries layout instead.
 */
package app.accounts;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Profile.FollowersFollowing;
import followlist.MoreItem;
import followlist.UserItem;

public class FollowingLoadListener implements ValueEventListener {
    public final FollowersFollowing screen;

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // SNAPSHOT exists -> user has followers or followings
        if (dataSnapshot.exists()) {

            // LOOP and put in list;
            screen.userList.clear();
            // Entries keep snapshot order, and only each child's key is used.
            for (DataSnapshot iDataSnpshot : dataSnapshot.getChildren()) {
                String follower = iDataSnpshot.getKey();

                UserItem toAdd = new UserItem(follower);
                screen.userList.add(toAdd);
            }

            // ADD "MORE..."
            try {
                // For countText "1.500" and 100 keys loaded, parsing gives 1500 and toCount 1400.
                // A count that equals the loaded size adds no MoreItem, and a parse error is
                // logged while the list still shows.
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
     * A cancelled read leaves the list and layouts unchanged.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }

    public FollowingLoadListener(FollowersFollowing followersFollowing) {
        this.screen = followersFollowing;
    }
}
