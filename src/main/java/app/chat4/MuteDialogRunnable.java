/*
 * Runnable posted by ChatMessageAdapter.incrementDislikeCounter that shows a two-button dialog
 * asking whether to mute the disliked user. The confirm button gets a MuteClickListener holding
 * this runnable, and the cancel button gets null.
 */
package app.chat4;

import com.evrovan.media.odomamedia.ui.DialogTwoButtonsUntereinander;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class MuteDialogRunnable implements Runnable{

    public final String userId;
    public final ChatMessageAdapter adapter;
    public MuteDialogRunnable(ChatMessageAdapter adapter, String userId) {
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public void run() {
        DialogTwoButtonsUntereinander dbtu = new DialogTwoButtonsUntereinander(
                this.adapter.context,
                this.adapter.context.getString(R.string.mute_user_questionmark),
                adapter.context.getString(R.string.ask_mute_user),
                adapter.context.getString(R.string.mute_user),
                adapter.context.getString(R.string.cancel),
                new MuteClickListener(this), null);
        dbtu.createAndShow();
    }
}
