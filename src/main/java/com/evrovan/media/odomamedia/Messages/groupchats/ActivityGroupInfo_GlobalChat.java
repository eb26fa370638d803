/*
 * Shows the global chat's info screen on the same GroupInfoBinding layout used for group info,
 * filled from fixed strings and one message-count read instead of per-group data. onCreate wires
 * the name, description, image and leave button to listener classes and starts the
 * GlobalChat/MessageCount read with the description text. It then hides the progress bar and the
 * member and admin controls at once, without waiting for that read.
 */
package com.evrovan.media.odomamedia.Messages.groupchats;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2;
import com.google.firebase.database.DatabaseReference;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.chat2.FullscreenLogoClickListener;
import app.chat2.GlobalChatCopyLongClickListener;
import app.chat2.GlobalChatMessageCountListener;
import app.chat2.GlobalChatScrollTopListener;
import app.chat2.MuteGlobalChatClickListener;
import app.chat2.TextCopyLongClickListener;
import app.db.DbPaths2;
import app.ui.binding.GroupInfoBinding;

public class ActivityGroupInfo_GlobalChat extends AppCompatActivity {

    public GroupInfoBinding binding;
    public static final int DEFAULT_VALUE = 0;

    public void showChatInfo() {
        binding.groupName.setText(getString(R.string.Global_Chat));
        binding.whenCreatedInfo.setVisibility(View.VISIBLE);
        // CreatedAgo is a format string; its placeholder receives the lowercased a_long_time_ago
        // text, since no creation date is read.
        binding.dateCreatedText.setText(String.format(getString(R.string.CreatedAgo), getString(R.string.a_long_time_ago).toLowerCase()));
    }

    @Override
    public void onBackPressed() {
        // Back only finishes the activity, the same as the goBack button.
        finish();
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GroupInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.groupName.setOnClickListener(new GlobalChatScrollTopListener(this));
        binding.groupName.setOnLongClickListener(new GlobalChatCopyLongClickListener(this));
        showChatInfo();
        // The shared layout's leave button is given a mute action on this screen.
        binding.leaveGroupButton.setOnClickListener(new MuteGlobalChatClickListener(this));

        showChatInfo();
        String desc = getString(R.string.the_first_ever_global_chat);

        DatabaseReference messageCountRef = DbPaths2.childPath("GlobalChat", "MessageCount");
        // The description text is handed to the listener together with the count read; it is not
        // set on binding.desc here.
        messageCountRef.addListenerForSingleValueEvent(new GlobalChatMessageCountListener(this, desc));

        binding.desc.setOnLongClickListener(new TextCopyLongClickListener(this));
        GlideUsus.execute(ActivityGroupInfo_GlobalChat.this, new f_2(this));
        binding.groupImage.setOnClickListener(new FullscreenLogoClickListener(this));
        // Hidden before the count read answers, so the screen appears immediately.
        binding.progressBar.setVisibility(View.GONE);

        binding.editGroupInfoButton.setVisibility(View.GONE);
        binding.addMembersButton.setVisibility(View.GONE);
        // The shared layout's member list and its title are hidden on this screen.
        binding.memberRecyclerView.setVisibility(View.GONE);
        binding.memberTitle.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
