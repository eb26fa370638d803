package com.evrovan.media.odomamedia.Profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evrovan.media.odomamedia.Home;

import java.util.Locale;

import app.db.DbPaths2;
import app.db.DbPaths3;
import app.feed2.ProfileViews;
import app.search.ShowPostsAsListener;
import app.search.ViewCountListener;
import app.ui.binding.MainContentBinding;

/**
 * The Profile tab of Home: the signed-in user's own profile (header, counts, bio, social links,
 * join date) with the posts as a grid (pinned posts first) or as a list, the choice stored at
 * UserSettings/&lt;me&gt;/ShowPostsAs. Also holds the number formatting used for all counts.
 */
public class ProfileFragment extends Fragment {

    /**
     * Set when the profile shown is out of date (after an account switch or an edit); the next
     * onResume builds the view again.
     */
    public static boolean reloadOnResume;

    /**
     * The tab currently showing, for the static scrollToTop.
     */
    private static ProfileFragment instance;

    public MainContentBinding binding;

    public ProfileFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = MainContentBinding.inflate(inflater, container, false);
        instance = this;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is built for the current account, so a pending reload is already done.
        reloadOnResume = false;
        String myUid = Home.getCurrentUserId();
        if (myUid == null) {
            return;
        }
        AppCompatActivity activity = (AppCompatActivity) requireActivity();

        ProfileViews.loadProfile(activity, activity, myUid, activity,
                binding.rows.postsCount, binding.rows.followingCount, binding.rows.followerCount,
                binding.avatarSection.reputation, binding.avatarSection.highscore,
                binding.avatarSection.bio, binding.avatarSection.fullname,
                binding.profileInfoContent.lastSeen, binding.profileInfoContent.profileImage,
                binding.rows.followingWrapper, binding.rows.followerWrapper, binding.rows.postcountWrapper,
                binding.toolbarBack, binding.avatarProgress, binding.userProfileScrollview,
                binding.profileInfoItem.youtubeLink, binding.profileInfoItem.instaLink,
                binding.profileInfoItem.tiktokLink, binding.profileInfoItem.twitterLink,
                binding.profileInfoItem.websiteLink, binding.profileInfoItem.linkWrapper,
                false);
        ProfileViews.setupBioCopy(binding.avatarSection.channel, binding.avatarSection.bio, activity, activity);
        ProfileViews.loadVerifiedBadge(myUid, binding.trustedBadge);
        // Own views are shown but not counted.
        DbPaths2.childPath("UsersViews", myUid)
                .addListenerForSingleValueEvent(new ViewCountListener(binding.avatarSection.views, myUid, false));

        ShowPostsAsListener postsListener = new ShowPostsAsListener(activity, myUid, binding.gvSpellen,
                binding.postList, binding.linearLayout4, binding.trustedCheckContainer.getRoot(),
                binding.trustedCheckContainer.dateJoinedText, binding.userProfileScrollview);
        DbPaths3.childPath("UserSettings", myUid, "ShowPostsAs").addListenerForSingleValueEvent(postsListener);

        binding.buttonFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), EditProfile.class));
            }
        });

        binding.ibAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Account_Settings.class));
            }
        });

        // Switches between grid and list; the view is then built again in the other form.
        binding.buttonSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String other = postsListener.showsList ? ShowPostsAsListener.GRID : ShowPostsAsListener.LIST;
                DbPaths3.childPath("UserSettings", myUid, "ShowPostsAs").setValue(other);
                reload();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadOnResume) {
            reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Builds the view of this tab again, which loads the profile anew. Detach and attach go in two
     * transactions: in one, the fragment manager keeps the old view.
     */
    public void reload() {
        reloadOnResume = false;
        if (!isAdded()) {
            return;
        }
        getParentFragmentManager().beginTransaction().detach(this).commitAllowingStateLoss();
        getParentFragmentManager().beginTransaction().attach(this).commitAllowingStateLoss();
    }

    /**
     * Home calls this when the Profile tab is tapped while it is already shown.
     */
    public static void scrollToTop() {
        if (instance != null && instance.binding != null) {
            instance.binding.userProfileScrollview.smoothScrollTo(0, 0);
        }
    }

    // ===================================================================== number formatting

    public static String PrepareNumber(long number) {
        return PrepareNumber(number + "", false, false);
    }

    /**
     * @param fullNumber never shorten to K/M (reputation and highscore are shown in full)
     */
    public static String PrepareNumber(long number, boolean fullNumber) {
        return PrepareNumber(number + "", fullNumber, false);
    }

    /**
     * Formats a count for display. Below 10,000, or with fullNumber, the number is written out
     * with "," between the thousands ("1,234"); from 10,000 on it is cut (not rounded) to one
     * decimal with K or M ("12.3K", "1.5M", "12K" when the decimal is 0). withoutSeparators
     * leaves out the thousands commas. Text that is not a whole number comes back unchanged.
     * The follow and follower screens parse the shown text back after removing "," and ".",
     * which works for every form except K/M.
     */
    public static String PrepareNumber(String number, boolean fullNumber, boolean withoutSeparators) {
        long value;
        try {
            value = Long.parseLong(number.trim());
        } catch (Exception e) {
            return number;
        }
        long abs = Math.abs(value);
        String sign = value < 0 ? "-" : "";
        if (!fullNumber && abs >= 1000000L) {
            return sign + oneDecimal(abs / 100000L) + "M";
        }
        if (!fullNumber && abs >= 10000L) {
            return sign + oneDecimal(abs / 100L) + "K";
        }
        if (withoutSeparators) {
            return String.valueOf(value);
        }
        return PrepareNumberOnlyCommas(value);
    }

    /**
     * The whole number with "," between the thousands, e.g. 1234567 as "1,234,567".
     */
    public static String PrepareNumberOnlyCommas(long number) {
        return String.format(Locale.US, "%,d", number);
    }

    /**
     * tenths 123 becomes "12.3", 120 becomes "12".
     */
    private static String oneDecimal(long tenths) {
        long whole = tenths / 10;
        long decimal = tenths % 10;
        return decimal == 0 ? String.valueOf(whole) : whole + "." + decimal;
    }
}
