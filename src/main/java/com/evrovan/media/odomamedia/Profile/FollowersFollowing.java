package com.evrovan.media.odomamedia.Profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.ArrayList;
import java.util.List;

import app.accounts.FollowersLoadListener;
import app.accounts.FollowingLoadListener;
import app.ui.binding.ActivityFollowersFollowingBinding;
import followlist.FollowListAdapter;
import followlist.ListItem;

/**
 * The followers or the followings of a user, opened from the counts of a profile. Extras: "id"
 * (the user), "title" (R.string.followers or R.string.followings, which also picks the list) and
 * "number" (the count as shown on the profile). Lists the first LIST_LIMIT users of
 * Followers/&lt;id&gt; or Following/&lt;id&gt;, and a "more" row for the rest of the count. On the own
 * lists each row can remove the follower or unfollow the user.
 */
public class FollowersFollowing extends AppCompatActivity {

    public static final int LIST_LIMIT = 100;

    public ActivityFollowersFollowingBinding binding;
    public final List<ListItem> userList = new ArrayList<>();
    public String userId;
    /**
     * The count shown on the profile; the load listeners compare it with the loaded rows.
     */
    public String countText;
    public boolean isFollowerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFollowersFollowingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        userId = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        countText = intent.getStringExtra("number");
        isFollowerList = getString(R.string.followers).equals(title);

        binding.titleText.setText(title);
        binding.countText.setText(countText);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (isFollowerList) {
            Home.getRootReference().child("Followers").child(userId).limitToFirst(LIST_LIMIT)
                    .addListenerForSingleValueEvent(new FollowersLoadListener(this));
        } else {
            Home.getRootReference().child("Following").child(userId).limitToFirst(LIST_LIMIT)
                    .addListenerForSingleValueEvent(new FollowingLoadListener(this));
        }
    }

    /**
     * Called by the load listeners once userList is filled. On the own follower list the rows
     * offer "remove", on the own following list "unfollow".
     */
    public static void showList(FollowersFollowing activity) {
        activity.binding.noEntriesLayout.setVisibility(View.GONE);
        activity.binding.listContainer.setVisibility(View.VISIBLE);
        activity.binding.recyclerView.setAdapter(new FollowListAdapter(activity, activity.userList, activity,
                activity.isFollowerList, activity.binding.countText, activity.binding.noEntriesLayout,
                activity.userId));
    }
}
