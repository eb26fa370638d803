/*
 * Handles OK on the report-received dialog. It posts ReportHideRunnable 500 ms later on a Handler
 * for the calling thread's looper, here the UI thread, which then raises the dislike counter.
 */
package app.chat4;

import android.os.Handler;
import android.view.View;

public class ReportOkClickListener implements View.OnClickListener {
    public final ReportProgressRunnable progress;

    @Override
    public void onClick(View v) {
        // first wait a little
        Handler skipHandler = new Handler();

        skipHandler.postDelayed(new ReportHideRunnable(this), 500);
    }

    public ReportOkClickListener(ReportProgressRunnable progress) {
        this.progress = progress;
    }

}
