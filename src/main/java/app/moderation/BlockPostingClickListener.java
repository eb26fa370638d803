/*
 * When clicked, asks for confirmation in a two-button dialog whose cancel button has no listener.
 * Only the confirm button leads on: it asks ModActions.checkActionAllowed whether action 11 is
 * allowed for this moderator. Only when that check passes does the deferred callback write the
 * permanent posting block, show a toast, log the action and set nutzerLupe.blocked.
 */
package app.moderation;

import android.view.View;

import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.reportcenter.NutzerLupe;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import app.chat4.ChildRefs;
import app.db.DbPaths2;

/**
 * Click listener for blocking a user from posting.
 */
public class BlockPostingClickListener implements View.OnClickListener {
    public final NutzerLupe nutzerLupe;

    public BlockPostingClickListener(NutzerLupe nutzerLupe) {
        this.nutzerLupe = nutzerLupe;
    }

    @Override
    public void onClick(View view) {
        // Runs only from the dialog's confirm button, so no database write happens until the
        // moderator agrees.
        View.OnClickListener listener = view1 -> {
            StandardEineMethodeCallback later = new StandardEineMethodeCallback() {
                @Override
                public void einfachesCallback() {
                    ChildRefs.childPath(DbPaths2.childPath("UserLimits", "Blocked"), nutzerLupe.userId, "Posting", "Permanently").setValue(true);
                    UtilActivity.showPlainToast(nutzerLupe, nutzerLupe.getString(R.string.blocked_user_from_posting));
                    ModActions.logModAction(11, nutzerLupe.userId);
                    nutzerLupe.blocked = true;
                } };
            // The fallback is null, so a denied or failed check writes nothing and leaves blocked
            // unchanged.
            ModActions.checkActionAllowed(nutzerLupe, 11, later, null);
        };
        new DialogTwoButtons(nutzerLupe, "", nutzerLupe.getString(R.string.block_user_from_posting_perm), nutzerLupe.getString(R.string.cancel), nutzerLupe.getString(R.string.yes),
                null, listener).createAndShow();
    }
}
