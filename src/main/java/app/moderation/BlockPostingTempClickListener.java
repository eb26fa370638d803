/*
 * Temporarily blocks the user shown in a NutzerLupe screen from posting, mirroring the chat
 * version but under the Posting key. After a confirmation dialog, ModActions.checkActionAllowed is
 * asked about action 9. Its callback turns the screen's hoursInput text into a time in
 * milliseconds and stores it under UserLimits/Blocked/<userId>/Posting/For24Hours. It then shows a
 * toast, logs action 9 and sets actionTaken. The input is read only when the callback fires.
 */
package app.moderation;

import android.view.View;

import com.google.firebase.database.DatabaseReference;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.reportcenter.NutzerLupe;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.chat4.ChildRefs;
import app.db.DbPaths2;

public class BlockPostingTempClickListener implements View.OnClickListener {

    /**
     * Supplies the target userId, the hoursInput binding and the context for the dialog and toast.
     */
    public final NutzerLupe userLens;

    public BlockPostingTempClickListener(NutzerLupe userLens) {
        this.userLens = userLens;
    }

    @Override
    public void onClick(View view) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StandardEineMethodeCallback callback = new StandardEineMethodeCallback() {
                    @Override
                    public void einfachesCallback() {
                        long currentTime = System.currentTimeMillis();
                        // Computes now minus 24 hours plus the entered hours. For example, an
                        // input of 6 gives now − 18 h, and 30 gives now + 6 h. Long.valueOf throws
                        // on empty or non-numeric text, so nothing is written, toasted or logged
                        // in that case.
                        long lockedUntil = currentTime - (1000 * 60 * 60 * 24) +  ((1000 * 60 * 60 * Long.valueOf(userLens.binding.hoursInput.getText().toString())));
                        DatabaseReference blockedUserPath = DbPaths2.childPath("UserLimits", "Blocked");
                        String blockedWhat = "Posting";
                        // The same For24Hours key is used for any hour count. Only the stored time
                        // differs.
                        String blockedHowLong = "For24Hours";
                        ChildRefs.childPath(blockedUserPath, userLens.userId, blockedWhat, blockedHowLong).setValue(lockedUntil);

                        UtilActivity.showPlainToast(userLens, userLens.getString(R.string.blocked_user_from_posting));
                        // Kept equal to the 9 given to checkActionAllowed, so logging reflects the
                        // permitted action.
                        int actionId = 9;
                        ModActions.logModAction(actionId, userLens.userId);
                        userLens.actionTaken = true;
                    }
                };

                ModActions.checkActionAllowed(userLens, 9, callback, null);
            }
        };

        // Message block_user_from_posting_temp. Only the last listener triggers the permission
        // check.
        new DialogTwoButtons(userLens, "", userLens.getString(R.string.block_user_from_posting_temp), userLens.getString(R.string.cancel), userLens.getString(R.string.yes), null, listener).createAndShow();
    }
}
