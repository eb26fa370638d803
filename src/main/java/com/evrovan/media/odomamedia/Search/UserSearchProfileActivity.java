/*
 * Shows a user's profile page, opened from search, from a report, or from a push notification, and
 * lets the viewer follow, unfollow, message, block-check and report-review that user. onCreate
 * first requires a signed-in user and reads the intent extras. It then chains database reads:
 * whether the account still exists, whether either side has blocked the other, and only then
 * showProfile, which fills the page through ProfileViews. Follow actions write both Following and
 * Followers nodes and adjust counters on the server and on screen. Persistent listeners are kept
 * in a list that onResume attaches and onDestroy detaches. Every finish() goes through
 * handleReportExit, so a profile opened for a report asks what to do with it before closing.
 */
package com.evrovan.media.odomamedia.Search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import com.applovin.mediation.ads.MaxAdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.ironsource.mediationsdk.IronSource;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Login;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.DarkModeUsus;
import com.evrovan.media.odomamedia.Utils.ImmerListener_Reference_Paar;
import com.evrovan.media.odomamedia.Utils.MyButtonObserver;
import com.evrovan.media.odomamedia.Utils.TimeLimits;
import com.evrovan.media.odomamedia.Utils.firebase.InvertiereKey;
import com.evrovan.media.odomamedia.Utils.IntegerUsus;
import com.evrovan.media.odomamedia.reportcenter.NutzerLupe;
import com.evrovan.media.odomamedia.ui.DialogThreeButtonsUntereinander;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.media.odomamedia.ui.OptionMenu1;
import com.evrovan.media.odomamedia.ui.premium.PremiumAlerts;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.accounts.PostViewerFragment;

import app.search.UserSearchProfileListener;
import app.search.PostSubscriptionListener;
import app.search.ProfileClickListener;
import app.search.ViewCountListener;
import app.search.NotificationStatsListener;
import app.search.ReportDeleteListener;
import app.search.ReportArchiveListener;
import app.search.ReportCancelListener;
import app.search.ShowPostsAsListener;

import app.accounts.EmailVerifyDialog;

import app.models.NotificationItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.binding.ActivityUserSearchProfileBinding;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import app.moderation.ReportHelper;

import app.feed2.ProfileViews;

import app.db.DbPaths2;
import app.db.DbPaths3;

import app.chat3.MessageSender;
import app.chat3.MessageSendCallback;

import app.chat4.SnapshotTextBinder;

/**
 * Most state is public and several helpers are static methods that take the activity. This lets
 * the listener objects built with `this` (UserSearchProfileListener, PostSubscriptionListener, the
 * Report* listeners and others) reach the binding and the flags.
 */
public class UserSearchProfileActivity extends AppCompatActivity {

    private static final String TAG = "UserSearchActivity";
    public ActivityUserSearchProfileBinding binding;
    /**
     * Id of the profile being shown, read from the "SearchedUserid" extra. Comparing it with
     * Home.getCurrentUserId() switches between own-profile and other-profile behaviour, and every
     * database path below is built from it, so the extra must be present.
     */
    public String searchedUserId;
    /**
     * Its value at click time decides whether a subscribe dialog follows a follow or an unfollow,
     * and showSubscribeDialog uses it to choose between subscribe and unsubscribe; nothing in this
     * class sets it to true.
     */
    public boolean subscribedToPosts = false;
    /**
     * Holds the persistent database listeners paired with their references. They are filled in
     * onCreate, attached in onResume and detached in onDestroy. The list is still null only when
     * onCreate returned at the sign-in guard.
     */
    public List<ImmerListener_Reference_Paar> listeners;
    /**
     * Set only when the profile is opened for a report; a non-empty value makes handleReportExit
     * step in before the activity closes.
     */
    public String reportId;
    /**
     * Non-null once the delete/archive/nothing dialog has been built; handleReportExit checks it
     * so the dialog is never built twice.
     */
    public DialogThreeButtonsUntereinander reportDialog;
    /**
     * Filled from NutzerLupe's result in onActivityResult; when true, leaving the screen deletes
     * the report without asking.
     */
    public boolean actionWasTaken;
    /**
     * Static, so it is created once per process on the first onCreate and shared by every instance
     * of this screen.
     */
    public static List<String> searchCache;
    /**
     * Id of the post to show over the profile; only read when the screen was opened from a push
     * notification.
     */
    public String postId;
    /**
     * True only when the "isOpenPushNotify" extra is exactly "true". It changes back navigation
     * and opens PostViewerFragment.
     */
    public boolean openedFromPush;

    // ── Cycling suggestion for the quick-DM input; rotates to a fresh one every
    // few seconds until the field gains or loses focus.
    public static final List<String> messageSuggestions = new ArrayList<>(Arrays.asList(
            "Hey", "Hi", "Hi!", "Hey!",
            "Hey 😄", "Hi 😂", "Hey ✌️", "Hi ✌️", "Hey 👋", "Hi 👋",
            "Hey Ho!", "😨", "✌️", "👋", "👀", "☺️"));
    // Consume-once list: refilled from messageSuggestions when empty, then items
    // are removed as shown -> each suggestion used once per round.
    public static List<String> remainingSuggestions = new ArrayList<>();
    /**
     * Built with the no-argument Handler constructor while the activity is being constructed, so
     * it posts to the main thread's looper, where the runnable below may touch views.
     */
    public android.os.Handler handler = new android.os.Handler();
    /**
     * Each tick passes the current field text with force false. A filled field is cleared and an
     * empty one gets a suggestion, so the field alternates: a suggestion is visible for 7 seconds,
     * then empty for 7 seconds, and so on.
     */
    public Runnable suggestionRotation = new Runnable() {
        @Override
        public void run() {
            // auto-rotate only; user taps the arrow for a new suggestion on demand
            binding.quickDmWrapper.editTextTextMultiLine.setText(pickSuggestion(binding.quickDmWrapper.editTextTextMultiLine.getText().toString(), false));
            // By reposting itself the rotation keeps running until removeCallbacks is called by
            // the focus listener, by a successful send, or in onDestroy.
            handler.postDelayed(this, 7000);
        }
    };

    // random suggestion; used for rotation + the arrow tap
    public static String pickSuggestion(String current, boolean force) {
        // unless forced by the arrow tap, a filled field is emptied instead of getting a new suggestion
        if (!force && !android.text.TextUtils.isEmpty(current)) return "";
        // consume-once: refill once exhausted, then draw-and-remove
        if (remainingSuggestions == null || remainingSuggestions.size() == 0) {
            // Both lists are static, so a round continues across openings of this screen. With the
            // 16 entries of messageSuggestions, 16 draws empty the pool, and the 17th call refills
            // it to 16 before drawing.
            remainingSuggestions = new ArrayList<>();
            remainingSuggestions.addAll(messageSuggestions);
        }
        // The index comes from IntegerUsus.randInt with the bounds 0 and size - 1 of the pool as
        // it stands after any refill.
        int idx = IntegerUsus.randInt(0, remainingSuggestions.size() - 1);
        String pick = remainingSuggestions.get(idx);
        // remove(int) removes by position, so exactly the drawn entry leaves the pool. The pool
        // shrinks by one on each call that gets this far.
        remainingSuggestions.remove(idx);
        return pick;
    }

    /**
     * Runs in a fixed order. First the sign-in guard and the extras, then asynchronous checks
     * whose callbacks reveal one of three states: blocked by the viewed user, viewed user blocked,
     * or the full profile. Last comes the wiring of all buttons, which does not wait for those
     * callbacks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserSearchProfileBinding.inflate(getLayoutInflater());
        View view = binding.rootLayout;
        setContentView(view);

        // Verify the current user before any own-data access.
        com.google.firebase.auth.FirebaseAuth _authGuard = com.google.firebase.auth.FirebaseAuth.getInstance();
        // Without a signed-in user no path using Home.getCurrentUserId() can be built, so the user
        // is sent to Login. finish() here goes through handleReportExit, but reportId has not been
        // read yet, so it is null and the activity closes at once.
        if (_authGuard.getCurrentUser() == null) {
            _authGuard.signOut();
            startActivity(new Intent(this, Login.class));
            finish();
            return;
        }

        DarkModeUsus.loadDarkModeSettings(this);
        // The content stays hidden behind the progress bar until a database callback below decides
        // what to show.
        binding.scrollView.setVisibility(View.INVISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        // Created before any pair is added and before onResume iterates it; onResume does not
        // check it for null.
        listeners = new ArrayList<>();
        Intent intent = getIntent();
        searchedUserId = intent.getStringExtra("SearchedUserid");
        reportId = intent.getStringExtra("reportID");
        postId = intent.getStringExtra("postID");
        String openPush = intent.getStringExtra("isOpenPushNotify");
        // Only the exact string "true" counts; a missing extra or any other value leaves
        // openedFromPush false.
        if(openPush != null && openPush.equals("true")){
            openedFromPush = true;
        }


        if(searchCache==null){
            searchCache = new ArrayList<>();
        }

        // Only other users' profiles need the follow state; UserSearchProfileListener gets it from
        // a one-time read of Following/{current}/{searched}.
        if (!(searchedUserId.equals(Home.getCurrentUserId()))) {
            Log.d(TAG, "isFollowing: checking if following this users.");
            DatabaseReference ref = Home.getRootReference()
                    .child("Following").child(Home.getCurrentUserId())
                    .child(searchedUserId);
            ref.addListenerForSingleValueEvent(
                    new UserSearchProfileListener(this));
        }


        // post notification subscription
        if (!(searchedUserId.equals(Home.getCurrentUserId()))) {

            PostSubscriptionListener ev = new PostSubscriptionListener(this);
            DatabaseReference ref = DbPaths2.childPath("NotificationSettings", "PostSubbedNotifications")
                    .child(searchedUserId).child(Home.getCurrentUserId());
            // The listener is only stored here. onResume, which runs after onCreate, attaches it
            // as a persistent listener on
            // NotificationSettings/PostSubbedNotifications/{searched}/{current}, and onDestroy
            // removes it.
            ImmerListener_Reference_Paar paar = new ImmerListener_Reference_Paar(ev, ref);
            listeners.add(paar);

            // The notification button gets a handler only on other users' profiles; on the
            // viewer's own profile it is hidden further down.
            binding.notificationButton.setOnClickListener(new ProfileClickListener(this));
        }


        //security system: load reputation; a missing reputation node means the account was deleted
        Home.getRootReference().child("Users").child(searchedUserId).child("reputation")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // An existing Users/{id}/reputation node is the test for a live account.
                        // All the block checks are nested in this callback, so they run only after
                        // it has answered.
                        if (snapshot.exists()) {



                            //security system: show the report center button
                            if(Home.isModerator){
                                // Opening NutzerLupe with request code 323 is what lets
                                // onActivityResult pick up whether the moderator acted on the
                                // report passed along as "reportID".
                                binding.userSearchButton.setVisibility(View.VISIBLE);
                                binding.userSearchButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Intent intent = new Intent(UserSearchProfileActivity.this, NutzerLupe.class);
                                        intent.putExtra("userID", searchedUserId);
                                        intent.putExtra("reportID", reportId);
                                        startActivityForResult(intent, 323);
                                    }
                                });
                            }


                            // block user check
                            Home.getRootReference().child("BlockedUsers").child(searchedUserId).child(Home.getCurrentUserId())
                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                            // means this user blocked the current user
                                            if (snapshot.exists() && !Home.isAdmin && !Home.isModerator) {

                                                // Only the blocked notice, the username and the
                                                // options button become visible; the scroll view
                                                // stays invisible because showProfile is not called
                                                // here.
                                                binding.youAreBlockerWrapper.setVisibility(View.VISIBLE);
                                                binding.progressBar.setVisibility(View.GONE);
                                                // The username is read on its own because
                                                // showProfile, which would load it, is skipped in
                                                // this branch.
                                                Home.getRootReference().child("Users").child(searchedUserId).child("username").addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                                        if (dataSnapshot.exists()) {
                                                            SnapshotTextBinder.bindText(dataSnapshot, binding.usernameText);
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                    }
                                                });
                                                binding.optionsButton.setVisibility(View.VISIBLE);
                                            // other side: whether the current user blocked this user
                                            } else {
                                                // An entry at BlockedUsers/{current}/{searched}
                                                // means the viewer has blocked the viewed user.
                                                DatabaseReference ref = Home.getRootReference().child("BlockedUsers").child(Home.getCurrentUserId()).child(searchedUserId);
                                                ref.addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                        if (dataSnapshot.exists()) {

                                                            // Same reduced page as the other blocked state, plus
                                                            // an unblock button. Moderators also see the report
                                                            // center button.
                                                            binding.youHaveBlockedWrapper.setVisibility(View.VISIBLE);
                                                            binding.progressBar.setVisibility(View.GONE);

                                                            Home.getRootReference().child("Users").child(searchedUserId).child("username").addListenerForSingleValueEvent(new ValueEventListener() {
                                                                @Override
                                                                public void onDataChange(DataSnapshot dataSnapshot) {
                                                                    if (dataSnapshot.exists()) {
                                                                        SnapshotTextBinder.bindText(dataSnapshot, binding.usernameText);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onCancelled(@NonNull DatabaseError error) {

                                                                }
                                                            });
                                                            binding.optionsButton.setVisibility(View.VISIBLE);
                                                            if(Home.isModerator){
                                                                binding.userSearchButton.setVisibility(View.VISIBLE);
                                                            }

                                                            // The confirmation dialog runs ev only on the yes
                                                            // button; cancel has a null listener and just closes
                                                            // the dialog.
                                                            binding.unblockButton.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {

                                                                    View.OnClickListener ev = new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {

                                                                            // Removing the block entry and then calling
                                                                            // showProfile loads the full profile in place,
                                                                            // without restarting the activity or repeating the
                                                                            // block checks.
                                                                            Home.getRootReference().child("BlockedUsers").child(Home.getCurrentUserId()).child(searchedUserId).removeValue();

                                                                            binding.youHaveBlockedWrapper.setVisibility(View.GONE);
                                                                            binding.progressBar.setVisibility(View.VISIBLE);

                                                                            showProfile(UserSearchProfileActivity.this);

                                                                        }
                                                                    };

                                                                    DialogTwoButtons dialogTwoButtons = new DialogTwoButtons(UserSearchProfileActivity.this, getString(R.string.unblockuser), "",
                                                                            getString(R.string.cancel), getString(R.string.yes), null, ev);
                                                                    dialogTwoButtons.set_AnimFadeIn(true);
                                                                    dialogTwoButtons.createAndShow();


                                                                }
                                                            });
                                                        } else {
                                                            //initialize all data
                                                            showProfile(UserSearchProfileActivity.this);
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                    }
                                                });
                                            }
                                        }
                                        @Override
                                        public void onCancelled(@NonNull DatabaseError error) {

                                        }
                                    });

                        } else{
                            //because that means the user account is deleted
                            try {
                                UtilActivity.showPlainToast(UserSearchProfileActivity.this, getString(R.string.User_was_deleted));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // finish() goes through handleReportExit. With a pending report and no
                            // action taken, it shows the report dialog instead of closing the
                            // screen for the deleted account.
                            finish();
                        }

                    }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {


            }
        });

        // On the viewer's own profile the messaging and follow controls are hidden and a hint
        // shown. This runs right away, before any of the database callbacks above have answered.
        if (searchedUserId.equals(Home.getCurrentUserId())) {
            binding.quickDmWrapper.rootView.setVisibility(View.GONE);
            binding.followMessageWrapper.setVisibility(View.GONE);
            binding.messagesButton.setVisibility(View.GONE);
            binding.hintText.setVisibility(View.VISIBLE);
            binding.notificationButton.setVisibility(View.GONE);
        }


        //ad
        if (!PremiumAlerts.isUserPremium(this)) {
            MaxAdView maxAdView = binding.adView;
            FrameLayout maxAdViewContainer = binding.bannerContainer;
            if (!PremiumAlerts.isUserPremium(this)) {
                try {
                    // pendingCounter is shared through UtilActivity. At 0 a banner loads and the
                    // counter is reset and then incremented to 1; values 1, 2 and 3 skip loading;
                    // at 4 a banner loads again. So a banner loads on every fourth pass.
                    if (UtilActivity.pendingCounter % 4 == 0) {
                        UtilActivity.pendingCounter = 0;
                        UtilActivity.loadBanner(this, maxAdViewContainer);
                    }
                    UtilActivity.pendingCounter++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Start the inline quick-DM input with a cycling suggestion.
        binding.quickDmWrapper.editTextTextMultiLine.setText(pickSuggestion(binding.quickDmWrapper.editTextTextMultiLine.getText().toString(), false));
        // Arrow: tap for a fresh suggestion.
        binding.quickDmWrapper.imageButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // force true skips the filled-field rule, so the arrow always replaces the text
                // with the next suggestion from the pool.
                binding.quickDmWrapper.editTextTextMultiLine.setText(pickSuggestion(binding.quickDmWrapper.editTextTextMultiLine.getText().toString(), true));
            }
        });
        // Let the send button follow the inline input's text.
        binding.quickDmWrapper.editTextTextMultiLine.addTextChangedListener(new MyButtonObserver(binding.quickDmWrapper.imageButton3, this));

        // Kick off the auto-rotation.
        suggestionRotation.run();
        // Any focus change, gained or lost, removes the pending rotation, and nothing in this
        // class reposts it. After that the field keeps whatever the last tick or the user left in
        // it.
        binding.quickDmWrapper.editTextTextMultiLine.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // stop rotating once the focus changes
                handler.removeCallbacks(suggestionRotation);
            }
        });

        // Send the quick DM.
        binding.quickDmWrapper.imageButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseAuth fauth = FirebaseAuth.getInstance();
                // The check below waits for reload().
                fauth.getCurrentUser().reload().addOnCompleteListener(task -> {
                // security: block unverified accounts from sending DMs
                if (!fauth.getCurrentUser().isEmailVerified()) {
                    EmailVerifyDialog.showEmailVerifyDialog(UserSearchProfileActivity.this, true);
                    return;
                }
                // The EditText itself is passed rather than its text. The callback marks the send
                // as a quick message, and the 0 passed to MessageSendCallback is left as it
                // stands.
                MessageSender.sendMessage(binding.quickDmWrapper.editTextTextMultiLine, UserSearchProfileActivity.this,
                        searchedUserId, null, null, new MessageSendCallback(0) {
                            @Override
                            public boolean isQuickMessage() {
                                return true;
                            }
                            @Override
                            public void onSent() {
                                UtilActivity.showBottomToast(UserSearchProfileActivity.this, getString(R.string.message_sent));
                                // Stopping the rotation here keeps later ticks from clearing or
                                // replacing the field after a message has gone out.
                                handler.removeCallbacks(suggestionRotation);
                            }

                            @Override
                            public void onFailed() {
                            }
                        });
                });
            }
        });

        // ProfileViews gets the channel and bio views together with this activity for both its
        // context arguments.
        ProfileViews.setupBioCopy(
                binding.bioBox.channel, binding.bioBox.bio, this, this);


        binding.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // TimeLimits decides, from the key "IS_FOLLOWUNFOLLOW_ALLOWED" and 1000,
                    // whether this tap may proceed. The same key is used by the unfollow button,
                    // so both share one limit.
                    boolean isActionAllowed = TimeLimits.isActionAllowed(UserSearchProfileActivity.this, "IS_FOLLOWUNFOLLOW_ALLOWED", 1000);

                    if (isActionAllowed) {

                        Home.getRootReference().child("Following").child(Home.getCurrentUserId())
                                .child(searchedUserId).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (!snapshot.exists()) {// if the logged in user is not following the user who's profile he is trying to view

                                            // Both sides of the relation are written: Following
                                            // under the viewer and Followers under the viewed
                                            // user. Because of the read just above, a tap while
                                            // already following writes nothing.
                                            Home.getRootReference().child("Following")
                                                    .child(Home.getCurrentUserId())
                                                    .child(searchedUserId)
                                                    .setValue(true);

                                            Home.getRootReference().child("Followers")
                                                    .child(searchedUserId)
                                                    .child(Home.getCurrentUserId())
                                                    .setValue(true);

                                            setFollowing(UserSearchProfileActivity.this);

                                            // The viewed user's follower count uses a server-side
                                            // increment, while the viewer's following count is
                                            // read, changed and written back.
                                            updateFollowerCount(searchedUserId, /*increase*/true);
                                            updateFollowingCount(Home.getCurrentUserId(), /*increase*/true);

                                            // The on-screen count is changed without waiting for
                                            // the server. For example "1,234" loses its separators
                                            // to become 1234 and is shown as 1235.
                                            long newFingCount = Long.valueOf(binding.statsBox.followerCount.getText().toString().replace(",", "").replace(".", ""))+1; // +1 because thats what it will get if followed
                                            binding.statsBox.followerCount.setText(String.valueOf(newFingCount));

                                            // Notification
                                            DatabaseReference notifications = Home.getRootReference().child("Notifications");
                                            String name = getString(R.string.key___following_you);
                                            // The last argument is the negated local time. A later
                                            // follow gives a smaller value, so ascending order on
                                            // that field lists newer notifications first.
                                            NotificationItem item = new NotificationItem(FirebaseAuth.getInstance().getCurrentUser().getUid(),
                                                    name, "", false, ServerValue.TIMESTAMP, -System.currentTimeMillis());
                                            // The notification key is a fresh push key passed
                                            // through InvertiereKey before being used under
                                            // Notifications/{searched}.
                                            String key = InvertiereKey.invertiereKey(notifications.child(searchedUserId).push().getKey());
                                            notifications.child(searchedUserId).child(key).setValue(item);
                                            // Also bumps the viewed user's unread notification
                                            // count through Home.
                                            Home.increaseNotifyCount(searchedUserId);

                                            Handler handler;
                                            // Half a second after following a user whose posts the
                                            // viewer is not subscribed to, the subscribe offer
                                            // appears.
                                            if (!subscribedToPosts) {
                                                handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showSubscribeDialog();
                                                    }
                                                }, 500);
                                            }

                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {

                                    }
                                });


                    } else { // if you are clicking so often, you can not follow people continualy but have to wait some time periode to do that...
                        // show you clicked too fast dialog
                        TimeLimits.showStandardYoureTooFast(UserSearchProfileActivity.this, getString(R.string.YoureTooFast), getString(R.string.YoureTooFast_follow), false, UserSearchProfileActivity.this);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // view count
        DbPaths2.childPath("UsersViews", searchedUserId).addListenerForSingleValueEvent(new ViewCountListener(this, searchedUserId));

        // notification statistics, only for other profiles
        if (!searchedUserId.equals(Home.getCurrentUserId()) && !Home.isModerator) {
            DbPaths3.childPath("NotificationStatistics", searchedUserId, "lastViewNotification")
                    .addListenerForSingleValueEvent(new NotificationStatsListener(this, searchedUserId));
        }

        // unfollow button
        binding.followingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares the follow button's limit key, so a quick follow-then-unfollow is refused
                // by the same check.
                boolean isActionAllowed = TimeLimits.isActionAllowed(UserSearchProfileActivity.this, "IS_FOLLOWUNFOLLOW_ALLOWED", 1000);

                if (isActionAllowed) {
                    String text = getString(R.string.are_you_sure_unfollow);


                    // Runs only when the user confirms with yes. It undoes both relation nodes and
                    // both counters, then updates the buttons and the shown count.
                    View.OnClickListener ev1 = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {// unfollow method
                            try {

                                Log.d(TAG, "onClick: Following: " + searchedUserId);
                                Home.getRootReference().child("Following")
                                        .child(Home.getCurrentUserId())
                                        .child(searchedUserId)
                                        .removeValue();

                                Home.getRootReference().child("Followers")
                                        .child(searchedUserId)
                                        .child(Home.getCurrentUserId())
                                        .removeValue();


                                setNotFollowing(UserSearchProfileActivity.this);


                                updateFollowerCount(searchedUserId, /*increase*/false);
                                updateFollowingCount(Home.getCurrentUserId(), /*increase*/false);


                                // The shown follower count goes down locally, clamped at zero. For
                                // example "12" becomes 11, and "0" would become -1 and is shown as
                                // 0.
                                long newFingCount = Long.valueOf(binding.statsBox.followerCount.getText().toString().replace(",", "").replace(".", ""))-1;
                                if(newFingCount<0){
                                    newFingCount = 0;
                                }
                                binding.statsBox.followerCount.setText(String.valueOf(newFingCount));

                                Handler handler;
                                // After unfollowing a user whose posts the viewer is subscribed
                                // to, the unsubscribe offer appears half a second later.
                                if(subscribedToPosts){
                                    handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showSubscribeDialog();
                                        }
                                    }, 500);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };


                    View.OnClickListener ev2 = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {  // do nothing, that closes the dialog, it does automatically, just an empty method for the listener to buttons

                        }
                    };

                    // Cancel runs the empty ev2 and yes runs ev1; the dialog closes itself either
                    // way.
                    DialogTwoButtons dialogTwoButtons1 = new DialogTwoButtons(UserSearchProfileActivity.this, "", text,
                            getString(R.string.cancel), getString(R.string.yes), ev2, ev1);
                    dialogTwoButtons1.createAndShow();


                } else {
                    TimeLimits.showStandardYoureTooFast(UserSearchProfileActivity.this, getString(R.string.YoureTooFast), getString(R.string.YoureTooFast_follow), false, UserSearchProfileActivity.this);
                }
            }
        });


        //  Back button setOnClick
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the push opened this screen and no Home activity exists, Home is started
                // first so leaving does not close the app. The screen then closes through the
                // report check.
                if(openedFromPush && !Home.activityCreated){
                    // opened from a push notification without a running Home, so go to the home page
                    Log.v("DraugasD", "startAppLikeNormal...");
                    Intent intent = new Intent(UserSearchProfileActivity.this, Home.class);
                    startActivity(intent);
                }
                handleReportExit();
            }
        });

        //  Message button setOnClick
        binding.messagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String uid1 = Home.getCurrentUserId();
                String uid2 = searchedUserId;

                // MessageSender derives the chat overview id from both user ids. It is passed to
                // MessageActivity together with the viewed user's id.
                String chatuebersicht_id = MessageSender.chatIdFor(uid1, uid2);

                Intent intent = new Intent(UserSearchProfileActivity.this, MessageActivity.class);

                intent.putExtra("userid", searchedUserId);
                intent.putExtra("chatuebersicht_id", chatuebersicht_id);
                startActivity(intent);
                // Once the chat has been started, an interstitial may be shown; UtilActivity
                // decides whether to show it.
                UtilActivity.loadInterstitialThrottled(UserSearchProfileActivity.this);
            }
        });


        // three dots
        binding.optionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is given type 2 and the viewed user's id, not the viewer's.
                OptionMenu1 optionmenu1 = OptionMenu1.newInstance();
                optionmenu1.setType(2);
                optionmenu1.setCurrent_userID(searchedUserId);
                optionmenu1.show(getSupportFragmentManager(), "optionmenu");
            }
        });

        // The badge loads on its own, whatever the block state turns out to be.
        ProfileViews.loadVerifiedBadge(searchedUserId, binding.verifiedImage);


        // show the bar only while the keyboard is open
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (isOpen) {
                    binding.emojiBar.setVisibility(View.VISIBLE);
                } else {
                    binding.emojiBar.setVisibility(View.GONE);
                }
            }
        });


        /* start set spezial emojies for the writing block (the block of editText with send button) */
        binding.emojiBarWrapper.firstEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the eight emoji buttons bounces and appends its string resource. append
                // always adds at the end of the quick-DM text, not at the cursor.
                v.startAnimation(AnimationUtils.loadAnimation(UserSearchProfileActivity.this, R.anim.bounce_fast_2));
                String emo = getString(R.string.emoji1);
                binding.quickDmWrapper.editTextTextMultiLine.append(emo);
            }
        });
        binding.emojiBarWrapper.secondEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(UserSearchProfileActivity.this, R.anim.bounce_fast_2));
                String emo = getString(R.string.emoji2);
                binding.quickDmWrapper.editTextTextMultiLine.append(emo);
            }
        });
        binding.emojiBarWrapper.thirdEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(UserSearchProfileActivity.this, R.anim.bounce_fast_2));
                String emo = getString(R.string.emoji3);
                binding.quickDmWrapper.editTextTextMultiLine.append(emo);
            }
        });
        binding.emojiBarWrapper.fourthEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(UserSearchProfileActivity.this, R.anim.bounce_fast_2));
                String emo = getString(R.string.emoji4);
                binding.quickDmWrapper.editTextTextMultiLine.append(emo);
            }
        });
        binding.emojiBarWrapper.fifthEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(UserSearchProfileActivity.this, R.anim.bounce_fast_2));
                String emo = getString(R.string.emoji5);
                binding.quickDmWrapper.editTextTextMultiLine.append(emo);
            }
        });
        binding.emojiBarWrapper.sixthEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(UserSearchProfileActivity.this, R.anim.bounce_fast_2));
                String emo = getString(R.string.emoji6);
                binding.quickDmWrapper.editTextTextMultiLine.append(emo);
            }
        });
        binding.emojiBarWrapper.seventhEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(UserSearchProfileActivity.this, R.anim.bounce_fast_2));
                String emo = getString(R.string.emoji7);
                binding.quickDmWrapper.editTextTextMultiLine.append(emo);
            }
        });
        binding.emojiBarWrapper.eighthEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(UserSearchProfileActivity.this, R.anim.bounce_fast_2));
                String emo = getString(R.string.emoji8);
                binding.quickDmWrapper.editTextTextMultiLine.append(emo);
            }
        });
         /* end set emojies */
         
         /*start posts spezial */

        if(openedFromPush){
            // From a push, the post named by postId covers the profile. Because of addToBackStack,
            // the first back press pops this fragment and shows the profile underneath.
            PostViewerFragment postViewerFragment = new PostViewerFragment(postId, this);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(
                            R.anim.slide_in,
                            com.thefinestartist.helpers.R.anim.fade_out,
                            com.thefinestartist.helpers.R.anim.fade_in,
                            R.anim.slide_out);
            // Replacing in android.R.id.content puts the fragment in the activity's root content
            // container, above the profile layout.
            fragmentTransaction.replace(android.R.id.content,
                            postViewerFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
        
        /*end posts spezial */
    }


    /**
     * The rotation is removed first, so no pending tick can touch the binding after destruction.
     * listeners is checked for null because the sign-in guard returns before it is created.
     */
    @Override
    public void onDestroy() {
        Log.v(TAG, "onDestroy");
        handler.removeCallbacks(suggestionRotation);
        if (listeners != null) {
            for (ImmerListener_Reference_Paar paar : listeners) {

                paar.getReference().removeEventListener(paar.getValueEventListener());
            }
        }
        super.onDestroy();

    }

    @Override
    public void onResume() {
        Log.v("DraugasD", "ssnbg liste: " + listeners);
        // Every stored pair is attached as a persistent listener each time the activity resumes;
        // onDestroy is where they are detached.
        for (ImmerListener_Reference_Paar paar : listeners) {

            paar.getReference().addValueEventListener(paar.getValueEventListener());
        }
        super.onResume();
        // IronSource gets the resume event after the activity's own onResume has run.
        IronSource.onResume(this);
    }

    @Override
    public void onBackPressed() {
        // Same Home restart rule as the on-screen back button, for the system back gesture or key.
        if(openedFromPush && !Home.activityCreated){
            // opened from a push notification without a running Home, so go to the home page
            Log.v("DraugasD", "startAppLikeNormal...");
            Intent intent = new Intent(UserSearchProfileActivity.this, Home.class);
            startActivity(intent);
        }

        // super.onBackPressed pops the post fragment if one is on the back stack. Otherwise it
        // ends in finish(), which this class sends through handleReportExit.
        super.onBackPressed();
    }

    /**
     * Every plain finish() call, including the ones in onCreate's callbacks, goes through the
     * report check. Code that must close without it calls one of the static finish helpers below.
     */
    @Override
    public void finish() {

        handleReportExit();
    }

    /**
     * There are three outcomes. With no report the activity closes. With a report that NutzerLupe
     * marked as handled, the report is deleted and the activity closes. Otherwise the activity
     * stays open and the delete/archive/nothing dialog is shown.
     */
    public void handleReportExit() {

        if (reportId != null && !TextUtils.isEmpty(reportId)) {


            if (!actionWasTaken) {

                // check if dialog allredy showing, to avoid opening it two or more times
                if (reportDialog == null) {
                    // show dialog, ask if report shall be deleted, archived or left as it is

                    // Define listeners:
                    ReportDeleteListener ev_deleteReport = new ReportDeleteListener(this);
                    // The three listeners are each given this activity; the last constructor
                    // argument of the dialog, false, is passed through as it stands.
                    ReportArchiveListener ev_archiveReport = new ReportArchiveListener(this);
                    ReportCancelListener ev_noAction = new ReportCancelListener(this);

                    reportDialog = new DialogThreeButtonsUntereinander(this, "",
                            getString(R.string.AskForDeleteArchiveCancel_AutoReportAction),
                            getString(R.string.DeleteReport),
                            getString(R.string.ArchiveReport),
                            getString(R.string.AskForDeleteArchiveCancel_AutoReportAction_Nothing),
                            ev_deleteReport, ev_archiveReport, ev_noAction, false);

                    reportDialog.createAndShow();
                }

            } else {
                // delete report
                ReportHelper.deleteReport(reportId);
                super.finish();
            }
        } else {
            super.finish();
        }
    }

    // Close the activity without the report dialog of finish().
    public static void finishDirectly(UserSearchProfileActivity activity) {
        activity.superFinish();
    }

    /**
     * Same effect as finishDirectly: it calls superFinish and skips the report check.
     */
    public static void finishWithoutDialog(UserSearchProfileActivity activity) {
        activity.superFinish();
    }

    public static void finishSkippingReportCheck(UserSearchProfileActivity activity) {
        activity.superFinish();
    }

    /**
     * A private bridge to Activity.finish() that bypasses this class's finish() override. It lets
     * the static helpers close the activity directly.
     */
    private void superFinish() {
        super.finish();
    }

    /**
     * Builds the dialog from subscribedToPosts at call time. When subscribed, yes removes the
     * subscription node; otherwise yes writes true to it. Either way a toast confirms the change,
     * and cancel does nothing.
     */
    public void showSubscribeDialog(){

        DialogTwoButtons twoButtons = null;
        if(subscribedToPosts){
            View.OnClickListener onClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same path that PostSubscriptionListener watches,
                    // NotificationSettings/PostSubbedNotifications/{searched}/{current}.
                    DbPaths2.childPath("NotificationSettings", "PostSubbedNotifications").child(searchedUserId).child(Home.getCurrentUserId()).removeValue();
                    UtilActivity.showPlainToast(UserSearchProfileActivity.this, getString(R.string.notifications_off));
                }
            };
             twoButtons = new DialogTwoButtons(this, "",
                    getString(R.string.unsub_post_notifications), getString(R.string.cancel), getString(R.string.UnsubscribePostNot), null, onClick);
        }else {
            View.OnClickListener onClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DbPaths2.childPath("NotificationSettings", "PostSubbedNotifications").child(searchedUserId).child(Home.getCurrentUserId()).setValue(true);
                    UtilActivity.showPlainToast(UserSearchProfileActivity.this, getString(R.string.notifications_on));
                }
            };
            twoButtons = new DialogTwoButtons(this, "",
                    getString(R.string.sub_post_notifications), getString(R.string.cancel), getString(R.string.GetNotified), null, onClick);
        }
        twoButtons.createAndShow();
    }

    /**
     * Swaps the follow and following buttons. It is called right after a follow, and it is public
     * static so other code holding the activity can use it.
     */
    public static void setFollowing(UserSearchProfileActivity activity) {
        Log.d(TAG, "setFollowing: updating UI for following this user");
        activity.binding.followButton.setVisibility(View.GONE);
        activity.binding.followingButton.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse swap: it shows the follow button and hides the following button.
     */
    public static void setNotFollowing(UserSearchProfileActivity activity) {
        Log.d(TAG, "setFollowing: updating UI for unfollowing this user");
        activity.binding.followButton.setVisibility(View.VISIBLE);
        activity.binding.followingButton.setVisibility(View.GONE);
    }

    /**
     * Loads the full profile. It is called when neither side has blocked the other and again after
     * an unblock. Every view ProfileViews.loadProfile fills is collected from the binding and
     * passed in one call, including the progress bar and the hidden scroll view.
     */
    public static void showProfile(UserSearchProfileActivity activity){

        String userId = activity.searchedUserId;
        ActivityUserSearchProfileBinding binding = activity.binding;
        TextView postCountText = binding.statsBox.postsCount;
        TextView fingCount = binding.statsBox.followingCount;
        TextView followerCount = binding.statsBox.followerCount;
        CircleImageView avatarImg = binding.quickDmWrapper.imageView;
        TextView reputation = binding.bioBox.reputation;
        TextView high_Score = binding.bioBox.highscore;
        TextView bio = binding.bioBox.bio;
        TextView fullname = binding.bioBox.fullname;
        TextView mostRecentTime = binding.profileImageBox.lastSeen;
        CircleImageView firstMostRecentAvatar = binding.profileImageBox.profileImage;
        LinearLayout followingCountBox = binding.statsBox.followingWrapper;
        LinearLayout followerCountBox = binding.statsBox.followerWrapper;
        LinearLayout postCountBox = binding.statsBox.postcountWrapper;
        TextView username = binding.usernameText;
        ProgressBar grenzLoadBar = binding.progressBar;
        NestedScrollView postBlockScrollView = binding.scrollView;


        // The activity is passed for three separate parameters. The final false is passed through
        // to ProfileViews as it stands.
        ProfileViews.loadProfile(activity,
                activity, userId,
                activity, postCountText, fingCount,
                followerCount, reputation, high_Score,
                bio, fullname, mostRecentTime, firstMostRecentAvatar,
                followingCountBox, followerCountBox,
                postCountBox, username, grenzLoadBar,
                postBlockScrollView,
                binding.socialMediaBox.youtubeLink, binding.socialMediaBox.instaLink, binding.socialMediaBox.tiktokLink,
                binding.socialMediaBox.twitterLink, binding.socialMediaBox.websiteLink, binding.socialMediaBox.linkWrapper,
                false);

        // "Show posts as" setting of the viewed user
        Home.getRootReference().child("UserSettings").child(activity.searchedUserId).child("ShowPostsAs")
                .addListenerForSingleValueEvent(new ShowPostsAsListener(activity));

        // The options button is made visible here because the full-profile path has no other place
        // that shows it.
        binding.optionsButton.setVisibility(View.VISIBLE);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 323 is the request code used when opening NutzerLupe from the report center button.
        // NutzerLupe returns whether an action was taken in its result data.
        if(requestCode == 323 && data != null){
            // The stored flag is what handleReportExit reads later: true makes leaving delete the
            // report instead of asking.
            actionWasTaken = data.getBooleanExtra("automaticReportDeletion_ActionWasTaken", false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

	@Override
    public void onStart() {
        super.onStart();
        if (PostViewerFragment.playerPauseSuppressed) {
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        if (PostViewerFragment.playerPauseSuppressed) {
        }
    }

    /**
     * ServerValue.increment adds 1 or -1 on the server, so concurrent follows from different users
     * each count. There is no clamp, so a value could go below zero.
     */
    public static void updateFollowerCount(String otherUserId, boolean increase) {
        Log.d(TAG, "increaseFollowers: increasing Followers Count");

        DatabaseReference reference = DbPaths3.childPath("Users", otherUserId, "followerCount");

        reference.setValue(ServerValue.increment(increase ? 1 : -1));
    }

    /**
     * Read-modify-write of the viewer's following count in one single-value read followed by a
     * plain setValue.
     */
    public static void updateFollowingCount(String userId, boolean increase) {
        Log.d(TAG, "increaseFollowers: increasing Followings Count");

        DatabaseReference reference = Home.getRootReference().child("Users").child(userId).child("followingCount");
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                long followingCount = 0;
                if (snapshot.exists()) {
                    // Firebase returns whole numbers as Long, which is why the cast to long is
                    // used. A missing node counts as 0.
                    followingCount = (long) snapshot.getValue();
                }

                if (increase) {
                    followingCount++;
                } else {
                    followingCount = followingCount - 1;
                    // Decreasing is clamped at zero. For example, a missing node becomes 0, then
                    // -1, and is stored as 0; an existing 5 becomes 4.
                    if (followingCount < 0) {
                        followingCount = 0;
                    }
                }

                // The result overwrites the node, so two updates running at the same time can each
                // write a value computed from the same read.
                Home.getRootReference().child("Users").child(userId).child("followingCount").setValue(followingCount);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });


    }
}
