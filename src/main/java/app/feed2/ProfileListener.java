/*
 * Fills a profile screen from one Users record read from Firebase. ProfileListener holds every
 * view it touches and, in onDataChange, sets text, visibility and click handlers on them. It
 * starts several follow-up one-shot reads: the scaled profile photo, and, outside vault mode, the
 * online status. The online status continues through OnlineStatusListener and LastSeenListener,
 * which write into lastSeenView via this object's fields. Vault mode hides the online status and
 * follower navigation and ignores the scaled photo. Only after all setup does the loading view
 * give way to the scroll view.
 */
package app.feed2;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Profile.FollowersFollowing;
import com.evrovan.media.odomamedia.Profile.ProfileFragment;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.OpenSocialMedia;
import com.evrovan.media.odomamedia.Utils.StringsUtilOD;
import com.evrovan.media.odomamedia.Utils.ToolFromDingh;
import com.evrovan.media.odomamedia.Utils.customizedesign.CustomTextDesign;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.chat4.ChildRefs;
import app.models.UserModel;

public class ProfileListener implements ValueEventListener {
    /**
     * Used for error and copy toasts, button tint colours, the link buttons and as the source of
     * the follower intents.
     */
    final AppCompatActivity activity;
    /**
     * Key of the profile shown. It is also used for the scaled photo path, the online status and
     * last-seen reads, and the follower intents.
     */
    final String userId;
    /**
     * When true, the scaled photo, the online status lookup and the follower/following navigation
     * are all skipped.
     */
    final boolean vaultMode;
    /**
     * Passed to photo loading and bio link handling, and used for the error toast when the final
     * view switch fails.
     */
    final AppCompatActivity hostActivity;
    final ImageView avatarView;
    final Context context;
    final TextView postCountView;
    final TextView followingCountView;
    final TextView followerCountView;
    final TextView reputationView;
    final TextView highscoreView;
    final TextView fullNameView;
    final TextView bioView;
    /**
     * Never written in this class. OnlineStatusListener or LastSeenListener fill it later, and
     * only when vaultMode is false.
     */
    final TextView lastSeenView;
    final ImageButton youtubeButton;
    final ImageButton instaButton;
    final ImageButton tiktokButton;
    final ImageButton twitterButton;
    final ImageButton websiteButton;
    final View linksDivider;
    final TextView usernameView;
    final View loadingView;
    final NestedScrollView scrollView;
    final View followersRow;
    final View followingRow;
    final View postCountRow;
    /**
     * Every argument is positional and many share a type, so swapping two TextViews or Views
     * compiles but fills the wrong widget. ProfileViews.loadProfile is the caller that must keep
     * this order.
     */
    public ProfileListener(AppCompatActivity activity, String userId, boolean vaultMode, AppCompatActivity hostActivity, ImageView avatarView, Context context, TextView postCountView, TextView followingCountView, TextView followerCountView, TextView reputationView, TextView highscoreView, TextView fullNameView, TextView bioView, TextView lastSeenView, ImageButton youtubeButton, ImageButton instaButton,
                           ImageButton tiktokButton, ImageButton twitterButton, ImageButton websiteButton, View linksDivider, TextView usernameView, View loadingView, NestedScrollView scrollView, View followersRow, View followingRow, View postCountRow) {
        this.activity = activity;
        this.userId = userId;
        this.vaultMode = vaultMode;
        this.hostActivity = hostActivity;
        this.avatarView = avatarView;
        this.context = context;
        this.postCountView = postCountView;
        this.followingCountView = followingCountView;
        this.followerCountView = followerCountView;
        this.reputationView = reputationView;
        this.highscoreView = highscoreView;
        this.fullNameView = fullNameView;
        this.bioView = bioView;
        this.lastSeenView = lastSeenView;
        this.youtubeButton = youtubeButton;
        this.instaButton = instaButton;
        this.tiktokButton = tiktokButton;
        this.twitterButton = twitterButton;
        this.websiteButton = websiteButton;
        this.linksDivider = linksDivider;
        this.usernameView = usernameView;
        this.loadingView = loadingView;
        this.scrollView = scrollView;
        this.followersRow = followersRow;
        this.followingRow = followingRow;
        this.postCountRow = postCountRow;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // getValue maps the snapshot onto UserModel and gives null when the node does not exist.
        final UserModel user = dataSnapshot.getValue(UserModel.class);

        // On a missing record the loading view is left as it is and nothing else is set up. The
        // toast needs a non-null activity.
        if (user == null) {
            if(activity != null){
                UtilActivity.showErrorToast(activity);
            }
            return;
        }

        //load photo
        Query queryfull = ChildRefs.childPath(Home.getRootReference().child("BilderSkaliert"), userId, "profilePhoto", "Gross");
        // This read runs asynchronously while the rest of the method continues. The avatar may
        // therefore appear after the counts and texts.
        queryfull.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // The scaled image is preferred only outside vault mode and when it exists.
                // Otherwise the record's own profilePhoto URL is used.
                if (!vaultMode && dataSnapshot.exists()) {
                    String nu = dataSnapshot.getValue().toString();
                    ProfileViews.loadProfilePhoto(hostActivity, avatarView, nu, context, userId, activity, vaultMode);
                } else {
                    ProfileViews.loadProfilePhoto(hostActivity, avatarView, user.getProfilePhoto(), context, userId, activity, vaultMode);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // A cancelled read still shows an avatar, falling back to the record's
                // profilePhoto.
                ProfileViews.loadProfilePhoto(hostActivity, avatarView, user.getProfilePhoto(), context, userId, activity, vaultMode);

            }
        });

        //set text for posts, following, followers, reputation and highscore
        postCountView.setText(ProfileFragment.PrepareNumber(user.getPostCount()));
        // All counts go through ProfileFragment.PrepareNumber. The rows clicked later read these
        // formatted strings back from the views.
        followingCountView.setText(ProfileFragment.PrepareNumber(user.getFollowingCount()));
        followerCountView.setText(ProfileFragment.PrepareNumber(user.getFollowerCount()));
        // Reputation and highscore get a localized label, a colon and the number formatted with
        // the extra true flag.
        reputationView.setText(context.getString(R.string.Reputation__) + ": " + ProfileFragment.PrepareNumber(user.getReputation(), true));

        highscoreView.setText(context.getString(R.string.Highscore__) + ": " + ProfileFragment.PrepareNumber(user.getHighscore(), true));

        //set fullname
        fullNameView.setText(user.getFullName());

        //set bio
        bioView.setText(user.getBio());
        // The bio view is only hidden here, never made visible. An empty or null bio leaves it
        // GONE.
        if (TextUtils.isEmpty(user.getBio())) {
            bioView.setVisibility(View.GONE);
        }

        // These three calls run even when the bio is hidden, so tags and link clicks are set on
        // whatever text is present.
        CustomTextDesign.setTextSizeForProfileBio(context, bioView);
        StringsUtilOD.setTags(bioView, context, activity);
        StringsUtilOD.setLinkclickEvent(bioView, activity, hostActivity);

        //set online status
        if (!vaultMode) {
            // The online status chain runs only outside vault mode. In vault mode lastSeenView
            // keeps its layout text.
            DatabaseReference ref1 = Home.getRootReference().child("onlinestatus").child(userId);
            ref1.addListenerForSingleValueEvent(new OnlineStatusListener(this));
        }

        //setup socialmediabuttons
        boolean buttonAdded = false;
        // A null or whitespace-only value counts as missing. The button is dimmed with a
        // light-gray MULTIPLY tint and disabled, so it gets no click handler. The same pattern
        // repeats for each link button below.
        if (user.getYoutubeLink() == null || user.getYoutubeLink().trim().isEmpty()) {
            youtubeButton.setColorFilter(ContextCompat.getColor(activity, R.color.lightgray_lighter), PorterDuff.Mode.MULTIPLY);
            youtubeButton.setEnabled(false);
        } else {
            // buttonAdded records that at least one link button is usable. Later it decides
            // whether the divider stays.
            buttonAdded = true;
            youtubeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The value is read and trimmed again at click time from the captured user,
                    // not copied when the listener is made.
                    OpenSocialMedia.openYT(user.getYoutubeLink().trim(), activity);
                }
            });
        }

        if (user.getInstaUsername() == null || user.getInstaUsername().trim().isEmpty()) {
            instaButton.setColorFilter(ContextCompat.getColor(activity, R.color.lightgray_lighter), PorterDuff.Mode.MULTIPLY);
            instaButton.setEnabled(false);
        } else {
            buttonAdded = true;
            instaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenSocialMedia.openIG(user.getInstaUsername().trim(), activity);
                }
            });
        }

        if (user.getTiktokUsername() == null || user.getTiktokUsername().trim().isEmpty()) {
            tiktokButton.setColorFilter(ContextCompat.getColor(activity, R.color.lightgray_lighter), PorterDuff.Mode.MULTIPLY);
            tiktokButton.setEnabled(false);
        } else {
            buttonAdded = true;
            tiktokButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenSocialMedia.openTikTok(user.getTiktokUsername().trim(), activity);
                }
            });
        }

        if (user.getTwitterUsername() == null || user.getTwitterUsername().trim().isEmpty()) {
            twitterButton.setColorFilter(ContextCompat.getColor(activity, R.color.lightgray_lighter), PorterDuff.Mode.MULTIPLY);
            twitterButton.setEnabled(false);
        } else {
            buttonAdded = true;
            twitterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenSocialMedia.openTwitter(user.getTwitterUsername().trim(), activity);
                }
            });
        }

        if (user.getWebsite() == null || user.getWebsite().trim().isEmpty()) {
            websiteButton.setColorFilter(ContextCompat.getColor(activity, R.color.lightgray_lighter), PorterDuff.Mode.MULTIPLY);
            websiteButton.setEnabled(false);
        } else {
            websiteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = user.getWebsite().trim();
                    OpenSocialMedia.openExternalLink(url, activity, activity);
                }
            });
            // Setting the flag after the listener has the same effect as the other branches, since
            // it is only read at the end.
            buttonAdded = true;
        }

        // With all five link values missing, the divider above the buttons would separate nothing,
        // so it is hidden.
        if (!buttonAdded) {
            linksDivider.setVisibility(View.GONE);
        }

        //loading complete, show content
        try {
            // Showing the scroll view here makes the profile visible only after every field and
            // button above is ready. A failure keeps the loading state and shows an error toast
            // from hostActivity.
            usernameView.setText(user.getUsername());
            loadingView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            UtilActivity.showErrorToast(hostActivity);
        }

        //scroll to top
        usernameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the username jumps the scroll view to its top.
                scrollView.fullScroll(View.FOCUS_UP);
            }
        });

        //copy username to clipboard if long click
        usernameView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press copies exactly the displayed username.
                ToolFromDingh.vibrateShort(context);
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(usernameView.getText().toString());
                UtilActivity.showCopiedToast(activity);
                // Returning true consumes the long press, so the scroll-to-top click does not also
                // fire.
                return true;
            }
        });


        //set onclicklistener for followers and following if NOT vaulter mode
        if (!vaultMode) {
            // Follower and following lists open only outside vault mode. In vault mode these rows
            // get no click handler.
            followersRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //intent to followers/following activity
                    String number = followerCountView.getText().toString();
                    // The count passed on is the formatted text already on screen, not the raw
                    // number from the user record.
                    Intent intent = new Intent(activity, FollowersFollowing.class);
                    intent.putExtra("id", userId);
                    intent.putExtra("title", context.getString(R.string.followers));
                    intent.putExtra("number", number);
                    // The intent is started from context, with the follower list title taken from
                    // the followers string.
                    context.startActivity(intent);
                }
            });

            followingRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //intent to followers/following activity
                    String number = followingCountView.getText().toString();
                    Intent intent = new Intent(activity, FollowersFollowing.class);
                    intent.putExtra("id", userId);
                    // Same target and extras as the followers row, but titled with the followings
                    // string and carrying the following count.
                    intent.putExtra("title", context.getString(R.string.followings));
                    intent.putExtra("number", number);
                    context.startActivity(intent);
                }
            });
        }

        // The post count row is wired in both modes, and its handler receives the user record
        // along with the count view.
        postCountRow.setOnClickListener(new PostCountDialogClickListener(context, postCountView, user));

    }


    /**
     * Nothing happens on a cancelled read, so the loading view stays shown.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }


}
