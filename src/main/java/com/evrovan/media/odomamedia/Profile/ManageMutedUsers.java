package com.evrovan.media.odomamedia.Profile;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Utils.content.MutedUsers;
import com.evrovan.media.odomamedia.Utils.intern.ListPersist;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.ArrayList;
import java.util.List;

import app.accounts.MutedUsersAdapter;
import app.models.MutedUserItem;

/**
 * Everyone the user has muted, kept on the device: users muted for good (Feed_MutedUIDs), for a
 * day (Feed_MutedUIDs_Temp, "<uid>_$%&_<time>", expired entries dropped) and muted groups
 * (MutedGroupIDs). Each row can be unmuted (MutedUsersAdapter).
 */
public class ManageMutedUsers extends AppCompatActivity {

    /**
     * Shown when the list is empty; UnmuteClickListener shows it after the last unmute.
     */
    public static View emptyHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_muted_users);

        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        List<MutedUserItem> items = new ArrayList<>();
        for (String uid : ListPersist.getStringArrayPref(this, "Feed_MutedUIDs")) {
            items.add(new MutedUserItem(uid, false, false));
        }
        for (String uid : MutedUsers.getTempMutedUsers(this)) {
            items.add(new MutedUserItem(uid, true, false));
        }
        for (String groupId : ListPersist.getStringArrayPref(this, "MutedGroupIDs")) {
            items.add(new MutedUserItem(groupId, false, true));
        }

        emptyHint = findViewById(R.id.muted_empty_hint);
        emptyHint.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);

        RecyclerView list = findViewById(R.id.muted_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MutedUsersAdapter(this, this, items));
    }
}
