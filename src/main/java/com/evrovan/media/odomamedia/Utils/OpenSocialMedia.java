/*
 * Routes links the user taps inside the app. Text starting with the internal "hub/" prefix, or the
 * older "hb/open:" prefix, has that prefix stripped and is dispatched by the key that follows to a
 * profile screen, a post fragment, a group-invite join flow, premium marketing, a version dialog,
 * an update check or cache clearing. Any other text is shown in a confirmation dialog and then
 * opened in the browser. The group-invite flow is a chain of single Firebase Realtime Database
 * reads (the invite's group id, the block list, the member count, existing membership, the group
 * name and the NSFW flag), each started only from the previous read's success callback, with one
 * wait dialog shared by all steps. Joining writes the membership, the chat list entry and the
 * counters. Separate helpers open Instagram, TikTok, Twitter and YouTube in their apps when
 * installed and otherwise in the browser.
 */
package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FieldValue;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.intern.UpdateChecker;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.media.odomamedia.ui.DialogTwoButtonsUntereinander;
import com.evrovan.media.odomamedia.ui.DialogTwoButtonsWithImage;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.media.odomamedia.ui.premium.PremiumAlerts;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.accounts.PostViewerFragment;

import app.db.DbPaths3;

import app.chat4.ChildRefs;

/**
 * Stateless holder of static link helpers whose only stored values are the string constants below,
 * which form the internal link grammar "hub/" + key + id; a post with id "xyz", for example,
 * becomes "hub/psxyz".
 */
public class OpenSocialMedia {

    /** Den Startwert sollte man verwenden, um intern zu vergleichen, ob der Link ein interner App-Link ist. */
    public final static String HUB_LINK_START = "hub/";

    /**
     * Older internal-link start that is still recognised: openExternalLink routes it like
     * HUB_LINK_START, and openInternalAppLink strips it the same way, so old links keep resolving.
     */
    public final static String HUB_LINK_START_OLD = "hb/open:";


    // start ids of the keys for the hub links
    public final static String APP_INTERNAL_LINK_ID___PREFIX_FOR_PROFILE = "pr";

    /**
     * Post key; a post link carries the post id directly after these two letters.
     */
    public final static String APP_INTERNAL_LINK_ID___PREFIX_FOR_POST = "ps";

    /**
     * Group invite key; whatever follows it is the invite id that the join flow looks up under
     * GroupInviteLinks.
     */
    public final static String APP_INTERNAL_LINK_ID___PREFIX_FOR_GROUP_INVITE_LINK = "grl";

    /**
     * Matched by exact equality, not by prefix, so "hub/premium" opens the premium offer while
     * "hub/premiumx" falls through to the profile branch because it starts with "pr".
     */
    public final static String APP_INTERNAL_LINK_ID___PREFIX_FOR_PREMIUM = "premium";

    /**
     * Cache key, matched by prefix and handed to CacheUsus.askForClearCache with the activity.
     */
    public final static String APP_INTERNAL_LINK_ID___PREFIX_FOR_CLEARCACHE = "clearcache";

    /**
     * Version key; the dialog it opens shows the installed versionName and offers to copy it.
     */
    public static final String APP_INTERNAL_LINK_ID___PREFIX_FOR_SHOW_APP_VERSION = "version";

    /**
     * Update key, matched by prefix and handed to UpdateChecker.checkAll.
     */
    public final static String APP_INTERNAL_LINK_ID___PREFIX_FOR_UPDATE = "update";

    // end ids of the keys for the hub links


    public static String getAppInternalLink_Profile(String userid) {
        // Builds "hub/prabc" for user id "abc"; openInternalAppLink later strips "hub/" and "pr"
        // to recover "abc".
        return HUB_LINK_START + APP_INTERNAL_LINK_ID___PREFIX_FOR_PROFILE + userid;
    }

    public static String getAppInternalLink_Post(String postid) {
        return HUB_LINK_START + APP_INTERNAL_LINK_ID___PREFIX_FOR_POST + postid;
    }

    public static String getAppInternalLink_GroupInviteLink(String grouplinkid) {
        return HUB_LINK_START + APP_INTERNAL_LINK_ID___PREFIX_FOR_GROUP_INVITE_LINK + grouplinkid;
    }

    /**
     * SharedPreferences key whose value is also its name; it marks that the internal-link
     * explanation dialog has been shown in this preference store.
     */
    public final static String KEY___ALREADY_SEEN_APP_INTERNAL_LINKS_EXPLANATION = "KEY___ALREADY_SEEN_APP_INTERNAL_LINKS_EXPLANATION";

    public static void showAppInternalLinkExplanation(Context context) {
        // Reads the flag from the default preferences of the application context, so the result is
        // the same whichever screen calls.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        boolean alreadyseen = sharedPref.getBoolean(KEY___ALREADY_SEEN_APP_INTERNAL_LINKS_EXPLANATION, false);

        if (!alreadyseen) {
            SharedPreferences sharedPref2 = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = sharedPref2.edit();
            // The flag is written before the dialog is shown, and commit() writes synchronously,
            // so even if the dialog is dismissed or the app closes at once, the explanation
            // appears at most once per preference store.
            editor.putBoolean(KEY___ALREADY_SEEN_APP_INTERNAL_LINKS_EXPLANATION, true);
            editor.commit();

            DialogOneButton dialog = new DialogOneButton(context, "", context.getString(R.string.copy_internal_link_desc), context.getString(R.string.ok_caps), null, false);
            dialog.createAndShow();

        }
    }

    /** Opens an internal app link directly, or asks before opening an external link in the browser.
     * @param link The selected link. Can be an external or internal link.
     * @param context The context of the application
     * @param activity For example MainActivity.this
     */
    public static void openExternalLink(String link, Context context, AppCompatActivity activity) {
        // Case-insensitive and matched only at the start of the text, so a web address that merely
        // contains "hub/" is treated as an external link. The old prefix is still accepted.
        if (link.toLowerCase().startsWith(HUB_LINK_START) || link.toLowerCase().startsWith(HUB_LINK_START_OLD)) { // interner App-Link zu Profil, Hashtag, Post, ...
            // Internal links skip the confirmation dialog entirely.
            openInternalAppLink(link, context, activity);
        }
        else { // normaler Link
            final String url = link;
            // Wenn auf den Button "Öffnen" geklickt wurde, den Link im Standardbrowser öffnen
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHomepage_WithDefaultBrowser(url, context);
                }
            };

            // Only the displayed text is shortened; the listener above still opens the full url. A
            // 300-character link is shown as its first 249 characters plus "...", 252 characters
            // in all.
            String linkforMsg = link;
            if (linkforMsg.length() > 250) {
                linkforMsg = linkforMsg.substring(0, 249) + "...";
            }

            // The string resource is a format pattern whose placeholder receives the link,
            // shortened if it was too long.
            String msg = String.format(context.getString(R.string.OpenExternalLink_desc), linkforMsg);

            // Only the "Open" button carries a listener; the cancel button gets null.
            DialogTwoButtons dialogTwoButtons = new DialogTwoButtons(context, context.getString(R.string.OpenExternalLink),
                    msg, context.getString(R.string.cancel), context.getString(R.string.Open), null, onClickListener);
            dialogTwoButtons.createAndShow();
        }

    }

    public static void openInternalAppLink(String link, Context context, AppCompatActivity activity) {
        // Without an activity nothing happens at all, since the post fragment, dialogs and toasts
        // below need it.
        if (activity == null) return;

        // replaceAll treats the prefix as a case-insensitive regular expression and removes every
        // occurrence anywhere in the text, not only at the start; "HUB/prabc", for example,
        // becomes "prabc".
        link = link.replaceAll("(?i)" + HUB_LINK_START, "");
        link = link.replaceAll("(?i)" + HUB_LINK_START_OLD, "");

        // This equality test must stay before the "pr" test below, because "premium" itself starts
        // with "pr" and would otherwise open a profile with id "emium". A link that is empty after
        // stripping, or matches no key, falls through every branch and does nothing.
        if (link.equals(APP_INTERNAL_LINK_ID___PREFIX_FOR_PREMIUM)) {
            PremiumAlerts.startGoPremiumMarketing(activity, activity);
        }

        else if (link.startsWith(APP_INTERNAL_LINK_ID___PREFIX_FOR_PROFILE)) {
            // For "prabc" the two-letter key is cut off, leaving user id "abc".
            link = link.substring(APP_INTERNAL_LINK_ID___PREFIX_FOR_PROFILE.length()); // use for document id, not prefix
            String userid = link;

            // Open user
            Intent weiter = new Intent(context, UserSearchProfileActivity.class);
            // The profile screen receives the id under this extra key.
            weiter.putExtra("SearchedUserid", userid);
            context.startActivity(weiter);
        }

        else if (link.startsWith(APP_INTERNAL_LINK_ID___PREFIX_FOR_POST)) {
            link = link.substring(APP_INTERNAL_LINK_ID___PREFIX_FOR_POST.length()); // use for document id, not prefix
            String postid = link;

            // Open post
            PostViewerFragment fragment = new PostViewerFragment(postid, activity);

            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            // A destroyed fragment manager can no longer begin a transaction, so an error toast is
            // shown instead; the toast itself is wrapped in a try because the activity may already
            // be unusable.
            if (fragmentManager.isDestroyed()) {
                try {
                    UtilActivity.showPlainToast(activity, activity.getString(R.string.error_occurred));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The four animations are, in order, enter, exit, pop-enter and pop-exit, so the post
            // slides in and slides back out when the user goes back.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in, com.thefinestartist.helpers.R.anim.fade_out,
                    com.thefinestartist.helpers.R.anim.fade_in, R.anim.slide_out);
            // Replacing the content at android.R.id.content places the post fragment over the
            // activity's whole content view.
            fragmentTransaction.replace(android.R.id.content, fragment);
            // Adding the transaction to the back stack lets back navigation remove the fragment
            // and restore the previous content.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        else if (link.startsWith(APP_INTERNAL_LINK_ID___PREFIX_FOR_GROUP_INVITE_LINK)) {
            link = link.substring(APP_INTERNAL_LINK_ID___PREFIX_FOR_GROUP_INVITE_LINK.length()); // use for document id, not prefix

            String inviteLinkID = link;
            // One wait dialog is shared by every nested callback below; each branch that ends the
            // flow dismisses it before showing its own result.
            DialogWarte dialog = new DialogWarte(activity);
            dialog.createAndShow();

            // First read, at the path built from GroupInviteLinks, the invite id and "groupID".
            // addListenerForSingleValueEvent delivers one result and then detaches, so each step
            // in this chain runs once per tap.
            DbPaths3.childPath("GroupInviteLinks", inviteLinkID, "groupID").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // No value at that path means the invite no longer exists: the wait dialog is
                    // dismissed and the deactivated message ends the flow.
                    if (!snapshot.exists()) {
                        if (context == null) return;

                        dialog.dismiss();
                        Log.v("DraugasD", "Einladelink Error: deactivated, " + inviteLinkID);

                        String deactivatedString = context.getString(R.string.JoinGroupBy_GroupInvitationLink_error_deactivated);
                        String okBtnText = context.getString(R.string.ok_caps);

                        DialogOneButton dialogOneButton = new DialogOneButton(context, "", deactivatedString, okBtnText, null);
                        dialogOneButton.createAndShow();

                        return;
                    }

                    if (context == null) return;

                    // The stored value is converted to text and used as the group id for all later
                    // reads and for the join itself.
                    String groupid = snapshot.getValue().toString();


                    // blockliste s.o.
                    Home.getRootReference().child("GroupInviteLinks").child(inviteLinkID).child("BlockedUIDs").child(Home.getCurrentUserId()).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            // Second read, of the current user's entry under this invite's
                            // BlockedUIDs: any value there, whatever it is, means the user may not
                            // join through this link.
                            if (snapshot.exists()) {
                                // user blocked in the link
                                dialog.dismiss();

                                (new DialogOneButton(context, "", context.getString(R.string.JoinGroupBy_GroupInvitationLink_error_blocked), context.getString(R.string.ok_caps), null)).createAndShow();
                                return;
                            }


                            // check if group is full
                            ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupid, "Infos", "memberCount").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    // Third read, the group's member count. A missing count is
                                    // handled as an error rather than as zero, so the join is
                                    // never offered for a group without that entry.
                                    if (!snapshot.exists()) {
                                        if (activity != null) {
                                            Log.v("DraugasD", "Einladelink Error: 1");
                                            dialog.dismiss();
                                            UtilActivity.showErrorToast(activity); // error occurred
                                        }
                                        return;
                                    }

                                    // The count is read as a Long and unboxed; the exists check
                                    // above keeps it from being null.
                                    long memberCount = snapshot.getValue(Long.class);
                                    final int groupMemberLimit = 1000;
                                    // With the limit of 1000, a group at 999 members goes on to
                                    // the membership check, while one at 1000 or more shows the
                                    // limit message, whose placeholder is filled with 1000.
                                    if (memberCount >= groupMemberLimit) {
                                        dialog.dismiss();

                                        String msg = String.format(context.getString(R.string.JoinGroupBy_GroupInvitationLink_error_limit), groupMemberLimit);
                                        // The shared wait dialog was dismissed just above; this
                                        // local of the same name hides it only inside this block.
                                        DialogOneButton dialog = new DialogOneButton(context, "", msg, context.getString(R.string.ok_caps), null);
                                        dialog.createAndShow();

                                        return;
                                    }
                                    else {
                                        // check if the user is already a member
                                        Home.getRootReference().child("ChatGruppen").child(groupid).child("Mitglieder").child(Home.getCurrentUserId()).addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                if (context == null) return;

                                                // Fourth read, the user's entry under the group's
                                                // Mitglieder: an existing entry means the user is
                                                // already a member, so instead of joining, a dialog
                                                // offers to open the group chat.
                                                if (snapshot.exists()) {
                                                    // user is already in group
                                                    dialog.dismiss();

                                                    View.OnClickListener openChatbtnOnClickListener = new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {

                                                            // The chat screen gets the group id and a flag
                                                            // marking it as a group chat; the join handler in
                                                            // showEnterGroupDialog starts the same screen with
                                                            // the same two extras.
                                                            Intent intent = new Intent(context, MessageActivity.class);
                                                            intent.putExtra("chatuebersicht_id", groupid);
                                                            intent.putExtra("istChatGruppe", true);
                                                            context.startActivity(intent);
                                                        }
                                                    };

                                                    String already_in_groupText = context.getString(R.string.JoinGroupBy_GroupInvitationLink_error_already_member);
                                                    final String errorTitle = "";
                                                    String openGroupText = context.getString(R.string.OpenInChat);
                                                    String okBtnText = context.getString(R.string.ok_caps);

                                                    DialogTwoButtonsUntereinander dialogTwoButtonsUntereinander = new DialogTwoButtonsUntereinander(context, errorTitle, already_in_groupText, openGroupText, okBtnText, openChatbtnOnClickListener, null);
                                                    dialogTwoButtonsUntereinander.createAndShow();

                                                    return;
                                                }


                                                // Fifth read, the group's name, used only in the
                                                // confirmation text. This read never stops the flow:
                                                // a missing name becomes "-" and a cancelled read
                                                // uses the "loading failed" text instead.
                                                ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupid, "Infos", "Name").addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                        if (activity == null) return;

                                                        String gruppename;

                                                        if (snapshot.exists()) {
                                                            // Gruppenname wurde geladen
                                                            gruppename = snapshot.getValue().toString();
                                                        } else {
                                                            // kein Gruppenname vorhanden
                                                            gruppename = "-";
                                                        }

                                                        dialog.dismiss();

                                                        // The wait dialog is closed first, so the NSFW-flag
                                                        // read that follows runs without it.
                                                        showEnterGroupDialog(activity, gruppename, groupid);
                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError error) {
                                                        if (activity == null) return;

                                                        String gruppename = activity.getString(R.string.loading_failed);

                                                        dialog.dismiss();

                                                        showEnterGroupDialog(activity, gruppename, groupid);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onCancelled(@NonNull DatabaseError error) {
                                                if (activity == null) return;

                                                Log.v("DraugasD", "Einladelink Error: 2");
                                                dialog.dismiss();
                                                UtilActivity.showErrorToast(activity); // Error
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                    if (activity != null) {
                                        Log.v("DraugasD", "Einladelink Error: 3");
                                        dialog.dismiss();
                                        UtilActivity.showErrorToast(activity); // error occurred
                                    }
                                }
                            });
                        }
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            if (activity != null) {
                                Log.v("DraugasD", "Einladelink Error: 4");
                                dialog.dismiss();
                                UtilActivity.showErrorToast(activity); // error occurred
                            }
                        }
                    });

                }
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // A cancelled first read ends the flow with an error toast; every nested read
                    // handles cancellation the same way except the group-name read, which
                    // continues to the join dialog.
                    if (activity != null) {
                        dialog.dismiss();
                        Log.v("DraugasD", "Einladelink Error: 5");
                        UtilActivity.showErrorToast(activity); // error occurred
                    }
                }
            });
        }


        else if (link.startsWith(APP_INTERNAL_LINK_ID___PREFIX_FOR_SHOW_APP_VERSION)) {
            try {
                // versionName may be null, and the copy handler below guards for that; a failing
                // package lookup lands in the catch and shows an error toast.
                String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

                String appnameWithVersion = context.getString(R.string.app_name) + " " + version;

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or blank version leaves the clipboard untouched and shows no
                        // toast.
                        if (version == null) return;
                        if (version.trim().isEmpty()) return;

                        // setText puts the version string on the clipboard as plain text,
                        // replacing what was there.
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(version);

                        UtilActivity.showCopiedToast(activity);
                    }
                };

                // The copy button comes first and carries the listener; the OK button has none.
                DialogTwoButtonsUntereinander dialog = new DialogTwoButtonsUntereinander(context, "", String.format(context.getString(R.string.YouAreUsingAppVersion), appnameWithVersion), context.getString(R.string.copy_text), context.getString(R.string.ok_caps), onClickListener, null);
                dialog.createAndShow();
            } catch (Exception ex) {
                ex.printStackTrace();
                UtilActivity.showPlainToast(activity, activity.getString(R.string.error_occurred));
            }
        }


        else if (link.startsWith(APP_INTERNAL_LINK_ID___PREFIX_FOR_UPDATE)) {
            UpdateChecker.checkAll(activity, true);
        }

        else if (link.startsWith(APP_INTERNAL_LINK_ID___PREFIX_FOR_CLEARCACHE)) {
            CacheUsus.askForClearCache(activity);
        }

    }

    /** Open homepage with default browser
     * @param link The link
     * @param context The context
     */
    public static void openHomepage_WithDefaultBrowser (String link, Context context) {
        try {
            if (!link.startsWith("http://") && !link.startsWith("https://")) link = "http://" + link;

            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            context.startActivity(i);
        } catch (Exception ex) {
            // Any failure, including no app being able to view the address, is only printed and
            // reported neither to the caller nor to the user.
            ex.printStackTrace();
        }
    }


    public static void openIG(String name, Context context) {
        try {
            Uri uri = Uri.parse("instagram.com/_u" + name + "/");
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
            // setPackage limits the intent to that one app, so if it is not installed,
            // startActivity throws ActivityNotFoundException and the browser fallback below runs.
            likeIng.setPackage("com.instagram.android");

            try {
                //Versuchen, App zu öffnen
                context.startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                //App ist wohl nicht installiert. Deshalb wird in Browser geöffnet
                e.printStackTrace();

                String link = "instagram.com/" + name + "/";
                if (!link.startsWith("http://") && !link.startsWith("https://")) link = "http://" + link;

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                context.startActivity(i);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The outer handler prints and rethrows, so a failure of the browser fallback still
            // reaches the caller, unlike in openHomepage_WithDefaultBrowser.
            throw ex;
        }
    }

    /**
     * Same app-then-browser pattern as openIG, using the profile address built from the name after
     * "@".
     */
    public static void openTikTok(String name, Context context) {
        try {
            Uri uri = Uri.parse("https://www.tiktok.com/@" + name);
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
            likeIng.setPackage("com.zhiliaoapp.musically");

            try {
                //Versuchen, App zu öffnen
                context.startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                //App ist wohl nicht installiert. Deshalb wird in Browser geöffnet

                String link = "https://www.tiktok.com/@" + name;
                if (!link.startsWith("http://") && !link.startsWith("https://")) link = "http://" + link;

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                context.startActivity(i);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Same app-then-browser pattern for Twitter, with the name appended to the site address.
     */
    public static void openTwitter(String name, Context context) {
        try {
            Uri uri = Uri.parse("https://twitter.com/" + name);
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
            likeIng.setPackage("com.twitter.android");

            try {
                //Versuchen, App zu öffnen
                context.startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                //App ist wohl nicht installiert. Deshalb wird in Browser geöffnet

                String link = "https://twitter.com/" + name;
                if (!link.startsWith("http://") && !link.startsWith("https://")) link = "http://" + link;

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                context.startActivity(i);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }


    public static void openYT(String name, Context context) {
        try {
            Uri uri = Uri.parse(name); // 'name' ist hier eine URL !
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setComponent(new ComponentName("com.google.android.youtube", "com.google.android.youtube.PlayerActivity"));

            // Instead of catching ActivityNotFoundException, this asks the package manager whether
            // the explicit YouTube player component can handle the intent; an empty result list
            // sends the url to the browser.
            if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                //Versuchen, App zu öffnen
                context.startActivity(intent);
            } else {
                //App ist wohl nicht installiert. Deshalb wird in Browser geöffnet

                String link = name;
                if (!link.startsWith("http://") && !link.startsWith("https://")) link = "http://" + link;

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                context.startActivity(i);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // As in the other social helpers, the exception is printed and rethrown to the caller.
            throw ex;
        }
    }

    /**
     * Loads the group's AllowNSFW flag before showing the join dialog. A missing flag counts as
     * false. If the read is cancelled, an error toast appears instead, and the wait dialog has
     * already been closed by the caller.
     */
    public static void showEnterGroupDialog(Activity activity, String gruppename, String groupid) {
        // A null activity returns before any read, so no dialog and no toast appear.
        if (activity == null) return;

        Home.getRootReference().child("ChatGruppen").child(groupid).child("Infos").child("AllowNSFW").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                boolean allowsNSFW = false;

                if (snapshot.exists()) {
                    allowsNSFW = snapshot.getValue(Boolean.class);
                }

                // Hands over to the four-argument overload below, which builds the actual dialog.
                showEnterGroupDialog(activity, gruppename, groupid, allowsNSFW);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                UtilActivity.showErrorToast(activity); // error occurred
            }
        });
    }

    /**
     * Builds the join confirmation with the group name in the text's placeholder; only the Yes
     * button carries the join handler.
     */
    public static void showEnterGroupDialog(Activity activity, String gruppename, String groupid, boolean allowsNSFW) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Beitreten:
                long curTime = System.currentTimeMillis();

                // The join writes are issued without waiting for completion: first the member
                // entry, with value 0 under Mitglieder, then the user's chat list entry.
                Home.getRootReference().child("ChatGruppen").child(groupid).child("Mitglieder").child(Home.getCurrentUserId()).setValue(0);

                // The join time is stored negated, so a later join gives a smaller value: a join
                // at 2000 ms stores -2000 and one at 3000 ms stores -3000, which comes first in
                // ascending order.
                Home.getRootReference().child("ChatUebersichtListe").child(Home.getCurrentUserId()).child(groupid).setValue(-curTime);

                // ServerValue.increment adds 1 on the server, so joins that happen at the same
                // time are each counted instead of overwriting one another.
                ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupid, "Infos", "memberCount")
                        .setValue(ServerValue.increment(1));

                // count member up for group discovery
                ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupid, "Infos", "Public").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Only a group whose Public flag exists and is true also has its Firestore
                        // discovery document counter raised by one; a missing flag or a cancelled
                        // read changes nothing there.
                        if (snapshot.exists()) {
                            boolean isPublic = snapshot.getValue(Boolean.class);

                            if (isPublic) {
                                // group is public
                                Home.getFirestoreTestCollection().document("Discover").collection("GroupChats").document(groupid).update("memberCount", FieldValue.increment(1L));
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

                ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupid, "Infos", "HideJoinedLeftHints").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        boolean hide = false;
                        if (snapshot.exists()) {
                            hide = snapshot.getValue(Boolean.class);
                        }

                        // The call below runs when HideJoinedLeftHints is missing or false; a
                        // cancelled read skips it.
                        if (!hide) {
                            com.android.billingclient.api.p_2.a(groupid);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

                // The chat opens straight after the writes are issued, without waiting for them or
                // for the two reads above.
                Intent intent = new Intent(activity, MessageActivity.class);
                intent.putExtra("chatuebersicht_id", groupid);
                intent.putExtra("istChatGruppe", true);
                activity.startActivity(intent);
            }
        };

        String beitrittText = String.format(activity.getString(R.string.GroupInvitationLink_confirm_joining), gruppename);

        // NSFW groups get an extra hint paragraph after a blank line and the dialog with the NSFW
        // drawable; otherwise the plain two-button dialog is used with the same buttons and
        // handler.
        if (allowsNSFW) {
            beitrittText += "\n\n" + activity.getString(R.string.GroupInvitationLink_allows_nsfw_hint);
            DialogTwoButtonsWithImage dialog = new DialogTwoButtonsWithImage(activity, "", beitrittText, activity.getString(R.string.cancel), activity.getString(R.string.yes),
                    null, onClickListener, activity.getResources().getDrawable(R.drawable.ic_nsfw));
            dialog.createAndShow();
        } else {
            DialogTwoButtons dialog = new DialogTwoButtons(activity, "", beitrittText, activity.getString(R.string.cancel), activity.getString(R.string.yes),
                    null, onClickListener);
            dialog.createAndShow();
        }
    }
}
