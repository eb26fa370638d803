/*
 * Main signed-in screen: it hosts the feed, chat list, likes and profile fragments behind a bottom
 * navigation bar, and opens the post screen as its own activity. onCreate sends users with no
 * signed-in account to Login, then runs setup, attaches database listeners for roles, badges,
 * premium and ban state, and shows the feed. Listeners in firebaseListeners are attached in
 * onResume and removed in onPause, while those added with addUntilDestroy stay until onDestroy.
 * Many fields are static and set here, such as instance, auth, the navigation views and the role
 * and badge values, so other classes can read them without a Home reference.
 */
package com.evrovan.media.odomamedia;

import app.accounts.EmailVerifyDialog;
import app.accounts.LastSeenListener;
import app.chats.ChatListFragment;
import app.db.BannedDialogListener;
import app.db.ChildCountListener;
import app.db.DbChildPaths;
import app.db.DbPaths2;
import app.db.DbPaths3;
import app.db.FcmTokenListener;
import app.db.FinishTaskClickListener;
import app.db.InterstitialLogListener;
import app.db.LastMessageCountListener;
import app.db.MacIpBanCheck;
import app.db.ModeratorFlagListener;
import app.db.NotifyBadgeListener;
import app.db.PremiumCheckListener;
import app.db.RunnableDelegate;
import app.db.StartLegalClickListener;
import app.db.AcceptLegalClickListener;
import app.db.TestHubModeratorListener;
import app.db.TestHubPaidListener;
import app.feed.FeedFragment;
import app.feed.ReputationRunnable;
import app.likes.LikeFragment;
import app.overlay.OverlayFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sylavio.emojiview.AXEmojiManager;
import com.sylavio.emojiview.appleprovider.AXAppleEmojiProvider;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.evrovan.media.odomamedia.Post.PostActivity;
import com.evrovan.media.odomamedia.Profile.LastSeen;
import com.evrovan.media.odomamedia.Profile.ProfileFragment;
import com.evrovan.media.odomamedia.Utils.DarkModeUsus;
import com.evrovan.media.odomamedia.Utils.ImmerListener_Reference_Paar;
import com.evrovan.media.odomamedia.Utils.InternetUsus;
import com.evrovan.media.odomamedia.Utils.intern.UpdateCheckerNeu;
import com.evrovan.media.odomamedia.ui.AppRater;
import com.evrovan.media.odomamedia.ui.DialogOneButtonWithImage;
import com.evrovan.media.odomamedia.ui.Rechtlich2;
import com.evrovan.media.odomamedia.ui.premium.PremiumAlerts;
import com.evrovan.media.odomamedia.ui.registration.WelcomeBranding;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.models.FeedItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Home extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    public View navIconView;
    /**
     * When a launched activity returns result code 8837, the login screen opens and Home finishes,
     * whatever the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if( resultCode == 8837 ){
            Intent intent = new Intent(this, Login.class);
            startActivity(intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public AlertDialog agreementDialog = null;
    public Handler handler = new Handler();
    /**
     * Adds reputation to the signed-in user's record. With the doubling flag set, premium users
     * get twice the amount: a reward of 3 is written as 6. An amount of 5 or more, after doubling,
     * also hides the feed logo and runs ReputationRunnable 500 ms later.
     */
    public static void giveReputation(final int reputationAmount, final Activity activity, boolean withDoubledAmountForPremium){
        int amount = reputationAmount;
        if( withDoubledAmountForPremium ){
            if( PremiumAlerts.isUserPremium(activity) ){
                amount *= 2;
            }
        }
        final int rep = amount;
        // The server adds the amount to the stored reputation. A missing node counts as
        // 0, so a stored 35 plus 6 is written as 41.
        DbChildPaths.withUserChild(Home.getRootReference().child("Users"), "reputation").setValue(ServerValue.increment(rep));
        // Any exception from the feed step is only logged, so the increment already sent to the
        // database still stands.
        try{
            ArrayList<FeedItem> posts = FeedFragment.posts;
            if( amount >= 5 ){
                FeedFragment.logoWrapper.setVisibility(View.GONE);
                Handler handler = new Handler();
                handler.postDelayed(new ReputationRunnable(amount, activity), 500);
            }
        }
        catch(Exception e){
            e.printStackTrace();
            Log.v("DraugasD","ERRORdd: " + e.getMessage());
        }



    }
    /**
     * Written to the user's CurrentAppVersion node on each run of checkLoginAndSetup.
     */
    private static final Long currentCommunityVeresion = 75L;
    public static FirebaseAuth auth;
    /**
     * Reposts itself on the activity's handler at the end of each run, so once started it keeps
     * going until the handler's callbacks are removed. navIconView must already be set, which
     * onCreate does for the centre navigation item.
     */
    public Runnable lastSeenRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            //every 70 sek
            if( !DateUtils.isToday(PreferenceManager.getDefaultSharedPreferences(Home.this.getApplicationContext()).getLong("LAST_POST_TIMESTAMP", 0)) ){
                Animation anim = AnimationUtils.loadAnimation(Home.this, R.anim.pulse_schneller);
                navIconView.startAnimation(anim);
            }
            handler.postDelayed(lastSeenRefreshRunnable, 70 * 1000);
        }
    };
    public static FirebaseDatabase database;
    /**
     * Filled on the first call to getRootReference and returned unchanged afterwards.
     */
    public static DatabaseReference cachedRootReference;
    public static void increaseNotifyCount(String userID){
        // The server increments the given user's TotalNotifiesCount by 1, so calls from several
        // devices at once are all counted.
        DbPaths3.childPath("UserEigenschaftenspeicher", userID, "TotalNotifiesCount").setValue(ServerValue.increment(1L));
    }
    public static CollectionReference getFirestoreTestCollection() {
        // Uses the same upper-case name that getRootReference and getStorageRoot use as their root
        // child.
        return FirebaseFirestore.getInstance().collection("TESTHUB".toUpperCase());
    }

    public void checkLoginAndSetup() { //used in start and in network retry dialog
        // With no signed-in user, the login screen replaces Home and none of the setup below runs.
        if( auth.getCurrentUser() == null ){
            Log.v("DraugasD", "Home: Starting activity: Login");
            Intent intent = new Intent(this, Login.class);
            startActivity(intent);
            finish();
        }
        else{
            auth.getCurrentUser().isEmailVerified();
            ////////////////////////////////////////////////////////////
            //////////Show how long user has been not online
            DbChildPaths.withUserChild(getRootReference().child("UserSettings"), "showLastSeen").addListenerForSingleValueEvent( new LastSeenListener(this));
            ///////////////////////////////////////////////////////////////////////////Iron Source
            IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL,IronSource.AD_UNIT.REWARDED_VIDEO,IronSource.AD_UNIT.BANNER);
            IntegrationHelper.validateIntegration(this);
            IronSource.setInterstitialListener(new InterstitialLogListener());

        ////////////////////////////////////////////////////////////////////Native emoji
            AXEmojiManager.install(this, new AXAppleEmojiProvider(this));
        ////////////////////////////////////////////////////////////////////
            DbChildPaths.withUserChild(getRootReference().child("UserEigenschaftenspeicher"), "CurrentAppVersion").setValue(currentCommunityVeresion);

        }
    }

    @Override
    public void onBackPressed() {
        // Let the visible fragment handle the back press first
        FeedFragment feedFragment = (FeedFragment) getSupportFragmentManager().findFragmentByTag(FeedFragment.class.getName());
        // Each visible fragment is asked in turn; when its handler returns false, the press is
        // consumed there and nothing is popped or finished.
        if( feedFragment != null && feedFragment.isVisible() && !FeedFragment.scrollFeedToTop() ){
            return;
        }
        LikeFragment likeFragment = (LikeFragment) getSupportFragmentManager().findFragmentByTag(LikeFragment.class.getName());
        if( likeFragment != null && likeFragment.isVisible() && !LikeFragment.scrollToTopIfNeeded() ){
            return;
        }
        OverlayFragment overlayFragment = (OverlayFragment) getSupportFragmentManager().findFragmentByTag(OverlayFragment.class.getName());
        if( overlayFragment != null && overlayFragment.isVisible() ){
            OverlayFragment current = OverlayFragment.instance;
            if( current != null && !current.canGoBack(false) ){
                return;
            }
        }
        ChatListFragment chatListFragment = (ChatListFragment) getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getName());
        if( chatListFragment != null && chatListFragment.isVisible() && !ChatListFragment.handleBackPress() ){
            return;
        }
        // With more than one entry, popBackStack is asynchronous, so the entry at previousIndex
        // can still be read right after it. Example: a stack of Feed, Chat, Like has 3 entries,
        // previousIndex is 1, the name found is the chat list, and item 1 is checked.
        if( getSupportFragmentManager().getBackStackEntryCount() > 1 ){
            int previousIndex = getSupportFragmentManager().getBackStackEntryCount() - 2;
            if( previousIndex < 0 ){
                previousIndex = 0;
            }
            getSupportFragmentManager().popBackStack();
            String name = getSupportFragmentManager().getBackStackEntryAt(previousIndex).getName();
            Fragment previousFragment = getSupportFragmentManager().findFragmentByTag(name);
            if( previousFragment != null ){
                // Mark the bottom navigation item of the fragment shown again
                int position;
                if( previousFragment.getClass().equals(FeedFragment.class) ){
                    position = 0;
                }
                else if( previousFragment.getClass().equals(ChatListFragment.class) ){
                    position = 1;
                }
                else if( previousFragment.getClass().equals(LikeFragment.class) ){
                    // Index 2 is skipped because the post item opens PostActivity and never adds a
                    // fragment.
                    position = 3;
                }
                else if( previousFragment.getClass().equals(ProfileFragment.class) ){
                    position = 4;
                }
                else{
                    return;
                }
                bottomNavigation.getMenu().getItem(position).setChecked(true);
                return;
            }
        }
        else if( !exitPressedOnce ){
            exitPressedOnce = true;
            View toastLayout = getLayoutInflater().inflate(R.layout.top_toast_click_again_exit, (ViewGroup) findViewById(R.id.toast_layout_root));
            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.TOP, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastLayout);
            UtilActivity.showToast(toast);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Home.exitPressedOnce = false;
                }
            }, 2000);
            return;
        }
        UtilActivity.cancelToast();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v("DraugasD", "Home: --------------------------------------------------");
        Log.v("DraugasD", "Home: onCreate");
        // The theme is set before super.onCreate so it applies when the layout is inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        activityCreated = true;
        DarkModeUsus.loadDarkModeSettings(this);
        // Set early because getCurrentUserId uses instance to open the login screen when no user
        // is signed in.
        instance = this;
        bottomNavigation = findViewById(R.id.insta_bottom_navigation);
        firebaseListeners = new ArrayList<>();
        auth = FirebaseAuth.getInstance();
        getRootReference();

        ///////////////////////////////////////////////////////////////////////////////////////////See if user is logged in
        if ( auth.getCurrentUser() == null ){
            auth.signOut();
            Log.v("DraugasD", "Home: Starting activity: Login");
            Intent intent = new Intent(this, Login.class);
            startActivity(intent);
            finish();
            return;
        }
        else{
            // The flag defaults to true, so the branding screen opens only on the first start.
            // commit writes it synchronously before the screen is launched.
            if( PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("IS_FIRST_APP_START_SHOW_BRANDING", true) ) {
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                edit.putBoolean("IS_FIRST_APP_START_SHOW_BRANDING", false);
                edit.commit();
                Log.v("DraugasD", "Home: Starting activity: WelcomeBranding");
                Intent intent = new Intent(this, WelcomeBranding.class);
                startActivity(intent);
            }
            // Fetches the public IP address and passes it to MacIpBanCheck.
            InternetUsus.getPublicIPAddress(new MacIpBanCheck(this));
            checkLoginAndSetup();
            // The verification check waits for reload().
            auth.getCurrentUser().reload().addOnCompleteListener(task -> {
            if( !auth.getCurrentUser().isEmailVerified() )  {
                EmailVerifyDialog.showEmailVerifyDialog(this, false);
            }
            });
            // With no network, a retry dialog opens, and a tap on it runs checkLoginAndSetup again
            // once a connection is found.
            if( !isNetworkAvailable(this) ){
                showNoNetworkRetry();
            }
            // Role listeners read from the database root, not the TESTHUB subtree, and stay
            // attached until onDestroy rather than being paused with the others.
            addUntilDestroy(getDatabaseRoot().child("Moderators").child(getCurrentUserId()), new ModeratorFlagListener(this));
            addUntilDestroy(getDatabaseRoot().child("Moderators_LeitPos").child(getCurrentUserId()), new TestHubModeratorListener(this));
            addUntilDestroy(getDatabaseRoot().child("Moderators_Lakai").child(getCurrentUserId()), new TestHubPaidListener(this));
            loadMyUsername();
        }

        bottomNavigation.setOnNavigationItemSelectedListener(this);
        try{
            Home.bottomNavigationStatic = findViewById(R.id.insta_bottom_navigation);
            final BottomNavigationMenuView menuView = (BottomNavigationMenuView) Home.bottomNavigationStatic.getChildAt(0);
            Home.bottomNavigationMenuView = menuView;
            // Only the item at index 2 is resized, to a 40 dp square, and the loop stops after
            // that index. The resized icon is the one that lastSeenRefreshRunnable pulses.
            for (int i = 0; i < menuView.getChildCount(); i++) {
                if( i > 2 ){
                    break;
                }
                if( i == 2 ){
                    navIconView = menuView.getChildAt(i).findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view);
                    ViewGroup.LayoutParams layoutParams = navIconView.getLayoutParams();
                    final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    // set your height here
                    layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, displayMetrics);
                    // set your width here
                    layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, displayMetrics);
                    navIconView.setLayoutParams(layoutParams);
                }
            }
            // A null tint list makes the navigation icons show their own colours.
            Home.bottomNavigationStatic.setItemIconTintList(null);
        }
        catch(Exception e){
            e.printStackTrace();
            // The exception is rethrown after its stack trace is printed, so a failure here still
            // ends onCreate.
            throw e;
        }
        // On a fresh start the back stack is empty, so the feed is added without the same-class
        // check. It is still skipped if another switch happened less than 150 ms before.
        switchFragment(new FeedFragment(), R.id.Home);

        /** Firebase Zeug **/
        database = FirebaseDatabase.getInstance();
        auth = FirebaseAuth.getInstance();

        ChildCountListener chatlistener = new ChildCountListener(Home.this);
        // These pairs are only collected here; onResume attaches them and onPause removes them.
        firebaseListeners.add(new ImmerListener_Reference_Paar(chatlistener, getRootReference().child("Chats_AnzahlNeue").child(getCurrentUserId()) ));
        // A user who has left the global chat gets no listener for its message count.
        boolean alreadyLeft = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("LEFT_GLOBAL_CHAT", false);
        if( !alreadyLeft ){
            LastMessageCountListener chatlistener2 = new LastMessageCountListener(Home.this);
            firebaseListeners.add(new ImmerListener_Reference_Paar(chatlistener2, DbPaths2.childPath("GlobalChat", "MessageCount") ));
        }
        /////////////////////
        NotifyBadgeListener chatlistener5 = new NotifyBadgeListener(Home.this);
        firebaseListeners.add(new ImmerListener_Reference_Paar(chatlistener5, DbChildPaths.withUserChild(getRootReference().child("UserEigenschaftenspeicher"), "TotalNotifiesCount") ));
        ////////////////
        //////////////////Premium Status
        PremiumCheckListener chatlistener6 = new PremiumCheckListener(this);
        firebaseListeners.add(new ImmerListener_Reference_Paar(chatlistener6, getRootReference().child("verifiedusers").child(getCurrentUserId()) ));
        //////////////////Banned Dialog
        BannedDialogListener chatlistener7 = new BannedDialogListener(this);
        // Like the role listeners, the ban entry is read from the database root rather than the
        // TESTHUB subtree.
        firebaseListeners.add(new ImmerListener_Reference_Paar(chatlistener7, getDatabaseRoot().child("BannedUsers").child(getCurrentUserId())) );

        /////////////////////////////////////setLanguage
        String lanGua = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("KEY___APP_LANGUAGE_CHOSEN", "en");
        Locale locale = null;
        if( lanGua.equalsIgnoreCase("en") ){
            locale = new Locale("en");
        }
        else if (lanGua.equalsIgnoreCase("de")){
            locale = new Locale("de");
        }
        else{
            locale = new Locale("en");

        }
        Locale.setDefault(locale);
        Configuration config = this.getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        this.getBaseContext().getResources().updateConfiguration(config,
                this.getBaseContext().getResources().getDisplayMetrics());
        // After the configuration changes, the titles of items 1, 3 and 4 are reloaded so they
        // follow the chosen locale. Items 0 and 2 keep their layout titles.
        bottomNavigation.getMenu().getItem(1).setTitle(getResources().getString(R.string.chat));
        bottomNavigation.getMenu().getItem(3).setTitle(getResources().getString(R.string.inbox));
        bottomNavigation.getMenu().getItem(4).setTitle(getResources().getString(R.string.me));

        // The key defaults to true, so the dialog appears only when false has been stored. It
        // cannot be cancelled, so one of its three buttons must be used.
        if( !PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Rechtlich2.AGRRED_TO_LAWSTUFF_KEY, true) ){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogLayout = inflater.inflate(R.layout.revoked_agreement__problem, null);
            Button readLaw = dialogLayout.findViewById(R.id.read_lawwww);
            Button agree = dialogLayout.findViewById(R.id.agree_lawww);
            Button cancel = dialogLayout.findViewById(R.id.cancel_lawww);
            readLaw.setOnClickListener(new StartLegalClickListener(this));
            agree.setOnClickListener(new AcceptLegalClickListener(this));
            cancel.setOnClickListener(new FinishTaskClickListener(this));
            builder.setView(dialogLayout);
            agreementDialog = builder.create();
            agreementDialog.setCancelable(false);
            androidx.browser.browseractions.a_2.a(0, agreementDialog.getWindow());
            agreementDialog.show();
        }
        ////////////
        FirebaseApp.initializeApp(this);
        AppRater.app_launched(this);
        /////////////////////////////////////
        UpdateCheckerNeu.checkAll(this);
        // RunnableDelegate runs 30 seconds after creation.
        new Handler().postDelayed(new RunnableDelegate(this), 30000);
        // getToken is asynchronous and its result goes to FcmTokenListener; the catch only covers
        // exceptions thrown while the request is made.
        try{
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new FcmTokenListener(this));
        }
        catch(Exception e){
            e.printStackTrace();
            Log.v("DraugasD", "TOKEN UPDATE FAILED! ErrorPrint in Run-Tab.");
        }

    }

    @NonNull
    public static DatabaseReference getRootReference() {
        // Once cached, the same reference is returned even if database is replaced later.
        if( cachedRootReference != null ){
            return cachedRootReference;
        }
        else if ( database == null ) database = FirebaseDatabase.getInstance();
        cachedRootReference = database.getReference().child("TESTHUB".toUpperCase());
        return cachedRootReference;
    }

    /**
     * Unlike getRootReference, this returns the top of the database with no TESTHUB child and is
     * not cached.
     */
    public static DatabaseReference getDatabaseRoot(){
        if ( database == null ) database = FirebaseDatabase.getInstance();
        return database.getReference();
    }
    public static StorageReference getStorageRoot() {
        return FirebaseStorage.getInstance().getReference().child("TESTHUB".toUpperCase());
    }
    /**
     * With no signed-in user, this signs out, opens the login screen from the static instance,
     * finishes Home and returns null. An exception while starting the screen is only printed.
     */
    public static String getCurrentUserId(){
        if ( auth == null )
            auth = FirebaseAuth.getInstance();
        FirebaseUser fbu = auth.getCurrentUser();
        if( fbu != null )
            return fbu.getUid();
        else{
            auth.signOut();
            try{
                Log.v("DraugasD", "Home: Starting activity: Login");
                Intent intent = new Intent(instance, Login.class);
                instance.startActivity(intent);
                instance.finish();
            }
            catch(Exception e){
                e.printStackTrace();
            }
            return null;
        }
    }
    /**
     * Returns false when there is no active network, and true only when the active one is both
     * connected and available.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() &&  activeNetworkInfo.isAvailable();
    }

    /**
     * Pairs of listener and reference that onResume attaches and onPause removes; filled in
     * onCreate.
     */
    public List<ImmerListener_Reference_Paar> firebaseListeners;
    public static Home instance = null;
    /**
     * The result tells the bar whether to mark the item as selected. The post item leaves
     * selectedFrag null, so it returns false and the current tab stays marked.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Called on every selection, before the chosen tab is handled.
        UtilActivity.loadInterstitialThrottled(this);
        Fragment selectedFrag = null;
        int fragmentID = -1;
        switch (item.getItemId()) {

            case R.id.Home:
                selectedFrag = new FeedFragment();
                fragmentID = R.id.Home;
                break;
            case R.id.search:
                selectedFrag = new ChatListFragment();
                fragmentID = R.id.search;
                break;

            case R.id.likes___bottomnav:
                bottomNavigation.removeBadge(R.id.likes___bottomnav);
                // The likes badge is cleared on selection. The fragment gets the unseen count and
                // the total, which it stores as seen.
                selectedFrag = new LikeFragment(notifyBadgeCount, notifyCount);
                fragmentID = R.id.likes___bottomnav;
                break;

            case R.id.profile:
                selectedFrag = new ProfileFragment();
                fragmentID = R.id.profile;
                break;

            case R.id.post:
                Intent intent = new Intent(this, PostActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.act_slideup,R.anim.act_slidedown);
                break;
        }
        return switchFragment(selectedFrag, fragmentID);
    }
    /**
     * Static, so the 150 ms limit also holds across a recreated Home.
     */
    public static long lastFragmentSwitchTime = 0;
    /**
     * Example: a switch at 1000 ms and a tap at 1100 ms give 100, under 150, so nothing happens
     * and false is returned.
     */
    public final boolean switchFragment(Fragment fragment, int fragId) {
        long now = System.currentTimeMillis();
        if( now - lastFragmentSwitchTime < 150 ){
            Log.v("DraugasD", "Fragment nicht neuladen: Zu schnell");
            return false;
        }
        if( fragment != null ) {
            String fragID = fragment.getClass().getName();
            // When the back stack is empty, the check stops before findFragmentById, so the
            // container is never queried. A tap on the tab already shown is handled below instead
            // of stacking a copy.
            if( getSupportFragmentManager().getBackStackEntryCount() == 0 || !getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass().equals( fragment.getClass() ) ) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container,
                                fragment,
                                fragID)
                        .addToBackStack(fragment.getClass().getName())
                        .commit();
                lastFragmentSwitchTime = now;
                return true;
            }
            else{
                // Selecting the tab already shown scrolls it to the top; for the chat tab, its
                // back handling runs instead.
                if( fragId == R.id.Home ){
                    FeedFragment.scrollFeedToTop();
                }
                else if( fragId == R.id.likes___bottomnav ){
                    LikeFragment.scrollToTopIfNeeded();
                }
                else if( fragId == R.id.profile ){
                    ProfileFragment.scrollToTop();
                }
                else if( fragId == R.id.search ){
                    ChatListFragment.handleBackPress();
                }
                return false;
            }
        }
        else{
            return false;
        }
    }

    private final List<ImmerListener_Reference_Paar> destroyListeners = new ArrayList<>();

    /**
     * The listener starts at once and is recorded so onDestroy can remove it.
     */
    private void addUntilDestroy(DatabaseReference ref, ValueEventListener listener){
        ref.addValueEventListener(listener);
        destroyListeners.add(new ImmerListener_Reference_Paar(listener, ref));
    }

    @Override
    public void onDestroy(){
        Log.v("DraugasD", "Home: onDestroy");
        // Only the listeners added with addUntilDestroy are removed here; those in
        // firebaseListeners are already removed in onPause.
        for( ImmerListener_Reference_Paar toa: destroyListeners ){
            toa.getReference().removeEventListener(toa.getValueEventListener());
        }
        destroyListeners.clear();
        super.onDestroy();
    }

    public static boolean activityCreated = false;

    @Override
    public void onResume(){
        Log.v("DraugasD", "Home: onResume");
        // Attached on each resume to balance the removal in onPause, so these listeners only run
        // while Home is in the foreground.
        for( ImmerListener_Reference_Paar toa: firebaseListeners ){
            toa.getReference().addValueEventListener(toa.getValueEventListener());
        }

        ///onlinestatus
        try{
            // The online flag is set to true now, and the server is told to set it to false when
            // this client's connection drops.
            getRootReference().child("onlinestatus").child(getCurrentUserId()).setValue(true);
            getRootReference().child("onlinestatus").child(getCurrentUserId()).onDisconnect().setValue(false);
            // With last-seen enabled, the server writes its own time on disconnect; otherwise it
            // writes 0.
            if (LastSeen.isLastSeenEnabled(this))
                getRootReference().child("lastseen").child(getCurrentUserId()).onDisconnect().setValue(ServerValue.TIMESTAMP);
            else
                getRootReference().child("lastseen").child(getCurrentUserId()).onDisconnect().setValue(0L);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        super.onResume();

        IronSource.onResume(this);
    }


    @Override
    public void onPause() {
        Log.v("DraugasD", "Home: onPause");
        for( ImmerListener_Reference_Paar toa: firebaseListeners ){
            toa.getReference().removeEventListener(toa.getValueEventListener());
        }
        super.onPause();
    }

    @Override public void onStop() {
        Log.v("DraugasD", "Home: onStop");
        super.onStop();
    }

    @Override public void onStart() {
        Log.v("DraugasD", "Home: onStart");
        super.onStart();
    }

    public static BottomNavigationView bottomNavigationStatic;
    public static BottomNavigationMenuView bottomNavigationMenuView;

    public long chatUnreadCount, unreadCount;
    /**
     * Combines the two counts for the chat tab badge: unreadCount plus one when chatUnreadCount is
     * above zero. Example: 3 and 7 give a badge of 4, and 0 and 0 remove the badge.
     */
    public void updateSearchBadge(){
        long unreadCountAll = unreadCount;
        if( chatUnreadCount > 0 ){
            unreadCountAll++;
        }
        if( unreadCountAll > 0 ) {
            BadgeDrawable badge = bottomNavigation.getOrCreateBadge(R.id.search);
            badge.setNumber((int) unreadCountAll);
        }
        else{
            bottomNavigation.removeBadge(R.id.search);
        }
    }


    public static boolean exitPressedOnce;
    public static boolean isModerator;
    public static boolean isLeadModerator;
    public static boolean isAssistantModerator;
    public static boolean isPremium;
    public static boolean isAdmin, hasFullModAccess, hasHubAccess, isTestHubModerator, isTestHubPaid;
    public static long notifyCount, notifyBadgeCount;
    public static BottomNavigationView bottomNavigation;

    /**
     * A tap with no network still present opens a new copy of this dialog, so the retry repeats
     * until a connection is found. Errors while building the dialog are only logged.
     */
    public void showNoNetworkRetry(){
        try{
            View.OnClickListener retryListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if( isNetworkAvailable(Home.this) ){
                        //Has network again
                        checkLoginAndSetup();
                    }
                    else{
                        showNoNetworkRetry(); //no network, show dialog again
                    }
                }
            };
            new DialogOneButtonWithImage(this, getString(R.string.no_network), getString(R.string.no_network_desc), getString(R.string.try_again), retryListener, getResources().getDrawable(R.drawable.ic_no_wifi_no_internet), false).createAndShow();
        }
        catch(Exception e){
            Log.d("DraugasD", "Show Dialog: " + e.getMessage());
        }
    }

    /**
     * Same dialog with an OK button and no click listener, for callers without a Home instance.
     */
    public static void showNoNetworkDialog( Context context ){
        try{
            new DialogOneButtonWithImage(context, context.getString(R.string.no_network), context.getString(R.string.no_network_desc), context.getString(R.string.ok_caps), null, context.getResources().getDrawable(R.drawable.ic_no_wifi_no_internet), false).createAndShow();
        }
        catch(Exception e){
            Log.d("DraugasD", "Show Dialog: " + e.getMessage());
        }
    }

    public static String myUsername = "-";
    public static boolean myUsernameLoaded = false;
    /**
     * Until a load succeeds, this returns "-" and starts a new load, so the first caller gets "-"
     * and a later call gets the name.
     */
    public static String getMyUsername(){
        Log.v("DraugasD", "myUsername_AlreadyLoaded=" + myUsernameLoaded + ", myUsername=" + myUsername);
        if( !myUsernameLoaded ){
            myUsername = "-";
            loadMyUsername();
        }
        return myUsername;
    }
    /**
     * reload is not waited for. The username is read once, and only an existing value sets
     * myUsernameLoaded; a missing value or a cancelled read leaves the state as it was.
     */
    public static void loadMyUsername(){
        if( auth == null )
            auth = FirebaseAuth.getInstance();
        auth.getCurrentUser().reload();
        DbPaths3.childPath("Users", auth.getCurrentUser().getUid(), "username").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if( dataSnapshot.exists() ) {
                    myUsernameLoaded = true;
                    myUsername = dataSnapshot.getValue().toString();

                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

}
