/*
 * Reloads the given report center when run, but only if its pendingReload flag is set at that
 * moment; otherwise it does nothing.
 */
package app.moderation;

import com.evrovan.media.odomamedia.reportcenter.ReportCenter;

public class ReportCenterTask implements Runnable {
    public final ReportCenter reportCenter;

    public ReportCenterTask(ReportCenter reportCenter) {
        this.reportCenter = reportCenter;
    }

    @Override
    public void run() {
        if(reportCenter.pendingReload) reportCenter.reload();
    }
}
