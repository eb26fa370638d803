/*
 * Builds a moderator's inspector for one user. onCreate binds the views and reads the intent
 * extras. It then starts two one-shot database reads, one for the Users profile and one for the
 * TechnicalUserDetails IP, and wires each action button to its listener, handing each listener
 * this activity. State is shared through the public fields: userModel, userTimestamp and ipAddress
 * are filled in asynchronously, and changed, actionTaken and blocked are set as actions are taken.
 * finish() folds those three flags into the result extra, so any exit through finish(), including
 * the early one when userID is missing, reports whether something was done.
 */
package com.evrovan.media.odomamedia.reportcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.models.UserModel;
import app.moderation.BanCheckListener;
import app.moderation.BanUserClickListener;
import app.moderation.BanUserListener;
import app.moderation.BlockChatPermClickListener;
import app.moderation.BlockChatTempClickListener;
import app.moderation.BlockPostingClickListener;
import app.moderation.BlockPostingTempClickListener;
import app.moderation.DeleteUserPostsListener;
import app.moderation.EditProfileListener;
import app.moderation.OpenGuideListener;
import app.moderation.ResetProfileListener;
import app.moderation.SearchUserListener;
import app.moderation.UnbanUserListener;

/**
 * The user inspector, opened by moderators from a profile (extras "userID" and "reportID", for a
 * result). It shows the user and their stored IP and offers the moderation actions on them; each
 * action's listener checks the moderator's permission and logs the action. On leaving it answers
 * whether an action was taken ("automaticReportDeletion_ActionWasTaken"), so the profile screen
 * deletes the report it came from.
 */
public class NutzerLupe extends AppCompatActivity {

    /**
     * Required; without it the screen shows an error and closes at once.
     */
    public String userId;
    /**
     * Kept for the action listeners; unlike userId, it is not checked here.
     */
    public String reportId;
    /** The user's stored IP (with "_" for "."), set by BanCheckListener; null when none. */
    public String ipAddress;
    /** When the user joined (ms); IP bans need a join date after 2022-01-20. */
    public long userTimestamp;
    /**
     * Stays null until the Users read returns, and remains null if that user node does not exist.
     */
    public UserModel userModel;
    /** An IP ban or the deletion of posts was done. */
    public boolean changed;
    /** A ban or a block was set. */
    public boolean actionTaken;
    /** The user was blocked from posting permanently. */
    public boolean blocked;
    public Binding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutzer_lupe);
        // Must come after setContentView, because the Binding constructor looks its ids up inside
        // android.R.id.content, which holds nothing until the layout is set.
        binding = new Binding(findViewById(android.R.id.content));
        setTitle(R.string.nutzerlupe_title);
        userId = getIntent().getStringExtra("userID");
        reportId = getIntent().getStringExtra("reportID");
        // With no user to inspect the screen closes. The overridden finish() still sends the
        // result extra, and here it is false because no flag has been set yet.
        if (userId == null) {
            UtilActivity.showErrorToast(this);
            finish();
            return;
        }

        Home.getRootReference().child("Users").child(userId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // For a missing user the name and joined texts stay as the layout has them, and
                // userModel stays null.
                if (!snapshot.exists()) return;
                userModel = snapshot.getValue(UserModel.class);
                // Cached in a field, so the same millisecond value feeds both the date shown here
                // and any listener that reads userTimestamp.
                userTimestamp = userModel.getTimestampJoined();
                binding.nameText.setText(userModel.getFullName() + " (" + userModel.getUsername() + ")");
                // Formatted as day.month.year hour:minute, using the device's default locale and
                // time zone.
                binding.joinedText.setText(getString(R.string.nutzerlupe_joined,
                        new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date(userTimestamp))));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Only a toast is shown; the screen stays open with the layout's placeholder
                // texts.
                UtilActivity.showErrorToast(NutzerLupe.this);
            }
        });
        // The IP that MacIpBanCheck stored for this user.
        Home.getDatabaseRoot().child("TechnicalUserDetails").child(userId).child("ip")
                .addListenerForSingleValueEvent(new BanCheckListener(this));

        // Each listener gets this activity, so it can reach the fields and the binding above and
        // set the flags that finish() reports.
        binding.banNetworkButton.setOnClickListener(new BanUserClickListener(this));
        binding.banReportingButton.setOnClickListener(new BanUserListener(this));
        binding.unbanButton.setOnClickListener(new UnbanUserListener(this));
        binding.blockChatTempButton.setOnClickListener(new BlockChatTempClickListener(this));
        binding.blockPostingTempButton.setOnClickListener(new BlockPostingTempClickListener(this));
        binding.blockChatPermButton.setOnClickListener(new BlockChatPermClickListener(this));
        binding.blockPostingPermButton.setOnClickListener(new BlockPostingClickListener(this));
        binding.deletePostsButton.setOnClickListener(new DeleteUserPostsListener(this));
        binding.resetProfileButton.setOnClickListener(new ResetProfileListener(this));
        binding.editProfileButton.setOnClickListener(new EditProfileListener(this));
        binding.readChatsButton.setOnClickListener(new SearchUserListener(this));
        binding.guideButton.setOnClickListener(new OpenGuideListener(this));
        // The only action handled inline; it opens the report center and sets none of the flags.
        binding.reportCenterButton.setOnClickListener(v -> startActivity(new Intent(this, ReportCenter.class)));
    }

    @Override
    public void finish() {
        Intent result = new Intent();
        // Any one of the three flags makes the extra true. For example, if only changed is set
        // after posts were deleted, the extra is true; if no flag is set, it is false.
        result.putExtra("automaticReportDeletion_ActionWasTaken", actionTaken || changed || blocked);
        // RESULT_OK is sent even when nothing was done, so the caller must check the extra, not
        // the result code.
        setResult(RESULT_OK, result);
        super.finish();
    }

    /** The views of activity_nutzer_lupe. */
    public static class Binding {
        public final TextView nameText;
        public final TextView joinedText;
        public final View ipContainer;
        public final TextView ipText;
        public final View banIpButton;
        public final EditText hoursInput;
        public final View blockChatTempButton;
        public final View blockPostingTempButton;
        public final View blockChatPermButton;
        public final View blockPostingPermButton;
        public final View banNetworkButton;
        public final View banReportingButton;
        public final View unbanButton;
        public final View deletePostsButton;
        public final View resetProfileButton;
        public final View editProfileButton;
        public final View readChatsButton;
        public final View reportCenterButton;
        public final View guideButton;

        /**
         * Looks up every view once. An id that the inflated layout lacks leaves its field null,
         * because findViewById returns null for an unknown id.
         */
        public Binding(View root) {
            nameText = root.findViewById(R.id.nutzerLupe_name);
            joinedText = root.findViewById(R.id.nutzerLupe_joined);
            ipContainer = root.findViewById(R.id.nutzerLupe_ipContainer);
            ipText = root.findViewById(R.id.nutzerLupe_ipText);
            banIpButton = root.findViewById(R.id.nutzerLupe_banIp);
            hoursInput = root.findViewById(R.id.nutzerLupe_hours);
            blockChatTempButton = root.findViewById(R.id.nutzerLupe_blockChatTemp);
            blockPostingTempButton = root.findViewById(R.id.nutzerLupe_blockPostingTemp);
            blockChatPermButton = root.findViewById(R.id.nutzerLupe_blockChatPerm);
            blockPostingPermButton = root.findViewById(R.id.nutzerLupe_blockPostingPerm);
            banNetworkButton = root.findViewById(R.id.nutzerLupe_banNetwork);
            banReportingButton = root.findViewById(R.id.nutzerLupe_banReporting);
            unbanButton = root.findViewById(R.id.nutzerLupe_unban);
            deletePostsButton = root.findViewById(R.id.nutzerLupe_deletePosts);
            resetProfileButton = root.findViewById(R.id.nutzerLupe_resetProfile);
            editProfileButton = root.findViewById(R.id.nutzerLupe_editProfile);
            readChatsButton = root.findViewById(R.id.nutzerLupe_readChats);
            reportCenterButton = root.findViewById(R.id.nutzerLupe_reportCenter);
            guideButton = root.findViewById(R.id.nutzerLupe_guide);
        }
    }
}
