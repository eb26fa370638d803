/*
 * Permanently blocks the user shown in a NutzerLupe screen from chatting, after confirmation and a
 * permission check. A click shows a two-button dialog. Its listener asks
 * ModActions.checkActionAllowed about action 10, passing a callback that writes the block and
 * reports it. The write goes to UserLimits/Blocked/<userId>/Chatting/Permanently with the value
 * true. The callback then shows a toast, logs action 10 and sets the screen's actionTaken flag.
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

public class BlockChatPermClickListener implements View.OnClickListener {

    /**
     * The screen that supplies the target userId and serves as context for the dialog and toast.
     */
    public final NutzerLupe userLens;

    public BlockChatPermClickListener(NutzerLupe userLens) {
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
                        // Builds the shared UserLimits/Blocked base. The user id and the two key
                        // strings below are appended to it to form the full block path.
                        DatabaseReference blockedUserPath = DbPaths2.childPath("UserLimits", "Blocked");
                        String blockedWhat = "Chatting";
                        String blockedHowLong = "Permanently";
                        // A permanent block is a plain true, unlike the temporary blocks, which
                        // store an expiry time under For24Hours.
                        ChildRefs.childPath(blockedUserPath, userLens.userId, blockedWhat, blockedHowLong).setValue(true);

                        UtilActivity.showPlainToast(userLens, userLens.getString(R.string.blocked_user_from_chatting));
                        // Must stay equal to the 10 in checkActionAllowed, so the logged action
                        // matches the one that was permitted.
                        ModActions.logModAction(10, userLens.userId);
                        userLens.actionTaken = true;
                    }
                };

                ModActions.checkActionAllowed(userLens, 10, callback, null);
            }
        };

        // The message text is block_user_from_chatting_perm. Only the listener passed last starts
        // the check and the write.
        new DialogTwoButtons(userLens, "", userLens.getString(R.string.block_user_from_chatting_perm), userLens.getString(R.string.cancel), userLens.getString(R.string.yes), null, listener).createAndShow();
    }
}
