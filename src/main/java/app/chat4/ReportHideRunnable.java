/*
 * Final step of the report flow, run 500 ms after OK is pressed. It raises the reported sender's
 * dislike counter through the owning ChatMessageAdapter, reached through the chain of OK listener,
 * progress runnable and report click listener.
 */
package app.chat4;

public class ReportHideRunnable implements Runnable {
    public final ReportOkClickListener okListener;

    public ReportHideRunnable(ReportOkClickListener okListener) {
        this.okListener = okListener;
    }

    @Override
    public void run() {
        // increment dislike counter
        okListener.progress.listener.owner.incrementDislikeCounter(okListener.progress.senderUid);
    }
}
