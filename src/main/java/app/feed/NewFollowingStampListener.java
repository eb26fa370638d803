package app.feed;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads when I last opened the following feed (StampFollowingsOpened; 0 when never) and then
 * whom I follow, and lets FeedFragment look for a newer post of any of them: the red hint shows
 * when one is found and goes away when none is.
 */
public class NewFollowingStampListener implements ValueEventListener {

    public final FeedFragment fragment;

    public NewFollowingStampListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        final long lastStamp = snapshot.getValue() instanceof Long ? (Long) snapshot.getValue() : 0L;
        Home.getRootReference().child("Following").child(Home.getCurrentUserId()).limitToFirst(1000)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot following) {
                        List<String> uids = new ArrayList<>();
                        for (DataSnapshot child : following.getChildren()) uids.add(child.getKey());
                        fragment.checkNewFollowingStamps(lastStamp, uids.iterator(), new StandardEineMethodeCallback() {
                            @Override
                            public void einfachesCallback() {
                                if (fragment.getContext() != null) fragment.hideNewPostsHint();
                            }
                        }, new StandardEineMethodeCallback() {
                            @Override
                            public void einfachesCallback() {
                            }
                        });
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
