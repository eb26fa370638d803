/*
 * Confirm-button handler for the mute dialog: opens MutedUsers.muteUserDialog for the runnable's
 * user, using the adapter's activity and context.
 */
package app.chat4;

import android.view.View;

import com.evrovan.media.odomamedia.Utils.content.MutedUsers;

public class MuteClickListener implements View.OnClickListener{

    public final MuteDialogRunnable runnable;

    public MuteClickListener(MuteDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        MutedUsers.muteUserDialog(this.runnable.userId, this.runnable.adapter.activity, this.runnable.adapter.context, null);
    }
}
