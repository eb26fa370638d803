package app.moderation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.Utils.firebase.InvertiereKey;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import app.db.DbChildPaths;
import app.db.DbPaths2;
import app.db.DbPaths3;
import app.models.ModAction;
import app.models.PhotoModel;
import app.models.UserModel;

/**
 * Moderation actions and permission checks.
 */
public class ModActions {

    // ==================== Permission Checks ====================

    /**
     * Checks if the current moderator may act on the given user.
     * If permission is denied, it shows a dialog whose button calls the fallback callback.
     *
     * @param c        The context used to display the dialog.
     * @param u        The user model object to check against.
     * @param callback The callback to execute if access is granted.
     * @param fallback The callback to execute if access is denied.
     */
    public static void checkAccess(Context c, UserModel u, StandardEineMethodeCallback callback, StandardEineMethodeCallback fallback) {
        boolean isPopular = u.getFollowerCount() > 500;
        long now = System.currentTimeMillis();

        if(Home.isAssistantModerator) {
            boolean acconutYoungerThan20Days = now - u.getTimestampJoined() < 1000L * 3600L * 24L * 20L;

            if(acconutYoungerThan20Days) {
                if(!isPopular) callback.einfachesCallback();
                else if(c == null) {
                    if(fallback != null) fallback.einfachesCallback();
                }
                else new DialogOneButton(c, c.getString(R.string.nutzerlupe_not_authorized),
                        c.getString(R.string.nutzerlupe_not_authorized_leitendpos), c.getString(R.string.ok_caps), view -> {
                    if(fallback != null) fallback.einfachesCallback();
                }, false).createAndShow();
            }
            else if(Home.isAssistantModerator) {
                if(c == null) {
                    if(fallback != null) fallback.einfachesCallback();
                }
                else new DialogOneButton(c, c.getString(R.string.nutzerlupe_not_authorized),
                        c.getString(R.string.nutzerlupe_not_authorized_lakai), c.getString(R.string.ok_caps), view -> {
                    if(fallback != null) fallback.einfachesCallback();
                }, false).createAndShow();
            }
        }
        if(Home.isLeadModerator) {
            boolean isOlderThan180Days = now - u.getTimestampJoined() > 1000L * 3600L * 24L * 180L;
            if(!isPopular && !isOlderThan180Days) callback.einfachesCallback();
            else if(c == null) {
                if(fallback != null) fallback.einfachesCallback();
            }
            else
                new DialogOneButton(c, c.getString(R.string.nutzerlupe_not_authorized),
                        c.getString(R.string.nutzerlupe_not_authorized_leitendpos), c.getString(R.string.ok_caps), view -> {
                    if(fallback != null) fallback.einfachesCallback();
                }, false).createAndShow();
        }
        if(Home.hasFullModAccess) callback.einfachesCallback();
    }

    /**
     * Checks if a moderation action is allowed based on daily limits.
     * If not allowed, executes the fallback callback.
     *
     * @param a        The activity used to display a dialog (if the limit is reached).
     * @param actionId The ID of the moderation action to check.
     * @param callback The callback to execute if the action is allowed.
     * @param fallback The callback to execute if the action is not allowed (or on error).
     */
    public static void checkActionAllowed(Activity a, int actionId, StandardEineMethodeCallback callback, StandardEineMethodeCallback fallback) {
        // these roles have no daily limits
        if(Home.hasFullModAccess || Home.isLeadModerator) {
            callback.einfachesCallback();
            return;
        }
        // otherwise check the daily limit
        else {
            StandardEineMethodeCallback fallback_2 = new StandardEineMethodeCallback() {
                @Override
                public void einfachesCallback() {
                    ModActions.logModAction(18, com.bumptech.glide.EnumCodes.actionText(actionId));
                    if(fallback != null) fallback.einfachesCallback();
                } };

            // step 1: check if the activity's cooldown is over
            DbChildPaths.withUserChild(DbPaths2.childPath("WacheZentrum", "Lakai"), "TaeglicheGrenzen").child(com.bumptech.glide.EnumCodes.actionName(actionId)).child("AktDatum")
                    .addListenerForSingleValueEvent(new CooldownListener(actionId, a, callback, fallback_2));
        }
    }

    // ==================== Mod Action Logging ====================

    /**
     * Logs a moderation action to the database and updates user statistics.
     *
     * @param actionId The identifier for the moderation action being performed.
     * @param data     Additional data relevant to the action (e.g. PhotoID to punish etc.)
     */
    public static void logModAction(int actionId, String data) {
        DbPaths2.childPath("WacheZentrum", "ModListe").child(Home.getCurrentUserId()).setValue(true); // add to mod list

        // add to mod actions
        long now = System.currentTimeMillis();
        ModAction modAction = new ModAction(com.bumptech.glide.EnumCodes.actionName(actionId), data, now);
        DatabaseReference ref = DbPaths2.childPath("WacheZentrum", "ModAktionenListe").child(Home.getCurrentUserId());
        String listingID = ref.push().getKey();
        ref.child(InvertiereKey.invertiereKey(listingID)).setValue(modAction);

        // increase the daily counter for Lakai moderators
        if(Home.isAssistantModerator) {
            DbChildPaths.withUserChild(DbPaths2.childPath("WacheZentrum", "Lakai"), "TaeglicheGrenzen").child(com.bumptech.glide.EnumCodes.actionName(actionId))
                    .child("AnzahlHeutigeAktionen").setValue(ServerValue.increment(1));
        }
    }

    /**
     * Saves a post to the moderation action list.
     *
     * @param post The post to save.
     */
    public static void savePost(PhotoModel post) {
        if(post == null) return;
        DbPaths3.childPath("WacheZentrum", "ModAktionenListe", "Posts").child(post.getPhotoID()).setValue(post);
    }

    // ==================== Internal Listener Classes ====================

    /**
     * Listener that resets the daily counter after 24 hours and then checks the daily limit.
     */
    public static class CooldownListener implements ValueEventListener {
        public final int action;
        public final Activity activity;
        public final StandardEineMethodeCallback callback;
        public final StandardEineMethodeCallback fallback;

        public CooldownListener(int action, Activity activity, StandardEineMethodeCallback callback, StandardEineMethodeCallback fallback) {
            this.action = action;
            this.activity = activity;
            this.callback = callback;
            this.fallback = fallback;
        }

        @Override
        public void onCancelled(@NonNull DatabaseError dbError) {
            UtilActivity.showErrorToast(activity);
            if(fallback != null) fallback.einfachesCallback();
        }

        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
            long TsOfLastAction = snapshot.exists() ? (Long) snapshot.getValue() : 0;
            if((System.currentTimeMillis() - TsOfLastAction) > 1000L * 3600L * 24L) { // reset the amount of actions if the last reset is more than 24 hours ago
                DbChildPaths.withUserChild(DbPaths2.childPath("WacheZentrum", "Lakai"), "TaeglicheGrenzen").child(com.bumptech.glide.EnumCodes.actionName(action)).child("AktDatum").setValue(ServerValue.TIMESTAMP);
                DbChildPaths.withUserChild(Home.getRootReference().child("WacheZentrum").child("Lakai"), "TaeglicheGrenzen").child(com.bumptech.glide.EnumCodes.actionName(action)).child("AnzahlHeutigeAktionen").setValue(0);
            }
            DbChildPaths.withUserChild(DbPaths2.childPath("WacheZentrum", "Lakai"), "TaeglicheGrenzen").child(com.bumptech.glide.EnumCodes.actionName(action)).child("AnzahlHeutigeAktionen")
                    .addListenerForSingleValueEvent(new DailyLimitListener(this));
        }
    }

    /**
     * Listener that checks if the daily action limit has been exceeded.
     */
    public static class DailyLimitListener implements ValueEventListener {
        public final CooldownListener cooldown;

        public DailyLimitListener(CooldownListener cooldown) {
            this.cooldown = cooldown;
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {
            UtilActivity.showErrorToast(cooldown.activity);
            if(cooldown.fallback != null) cooldown.fallback.einfachesCallback();
        }

        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
            long amount = snapshot.exists() ? (Long) snapshot.getValue() : 0;
            int limit = switch (com.bumptech.glide.EnumCodes.ordinalOf(cooldown.action)) {
                case 0 -> 20;
                case 1 -> 20;
                case 2 -> 100;
                case 3 -> 20;
                case 4 -> 100;
                case 5 -> 100;
                case 6 -> 30;
                case 7 -> 30;
                case 8 -> 30;
                case 9 -> 15;
                case 10 -> 15;
                case 12 -> 10;
                case 13 -> 20;
                case 14 -> 10;
                case 17 -> Integer.MAX_VALUE; // no limit
                default -> 0;
            };
            if(amount >= limit) {
                if(cooldown.activity != null) {
                    new DialogOneButton(cooldown.activity, cooldown.activity.getString(R.string.nutzerlupe_not_authorized),
                            cooldown.activity.getString(R.string.nutzerlupe_not_authorized_daily_limit), cooldown.activity.getString(R.string.ok_caps), new DailyLimitClickListener(this), false).createAndShow();
                } else if(cooldown.fallback != null) {
                    cooldown.fallback.einfachesCallback();
                }
            } else cooldown.callback.einfachesCallback();
        }
    }

    /**
     * Click listener for the daily limit dialog that calls the fallback.
     */
    public static class DailyLimitClickListener implements View.OnClickListener {
        public final DailyLimitListener dailyLimit;

        public DailyLimitClickListener(DailyLimitListener dailyLimit) {
            this.dailyLimit = dailyLimit;
        }

        @Override
        public void onClick(View view) {
            if(dailyLimit.cooldown.fallback != null) dailyLimit.cooldown.fallback.einfachesCallback();
        }
    }
}
