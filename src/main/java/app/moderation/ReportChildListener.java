/*
 * Keeps reportCenter.reports in step with child events from the database. Added reports are
 * appended, changed ones are replaced by id, and removed ones are dropped by id. After each event
 * the list is re-sorted, the adapter is notified, the empty state is checked and the header is
 * refreshed.
 */
package app.moderation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.reportcenter.ReportCenter;
import app.models.Report;

public class ReportChildListener implements ChildEventListener {
    public final ReportCenter reportCenter;

    public ReportChildListener(ReportCenter reportCenter) {
        this.reportCenter = reportCenter;
    }

    @Override
    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
        Report newReport = dataSnapshot.getValue(Report.class);
        // The id comes from the snapshot key, not the stored value, and the change and remove
        // handlers match reports on it.
        newReport.setReportID(dataSnapshot.getKey());
        reportCenter.reports.add(newReport);
        // Sorting comes before notifyDataSetChanged so the adapter redraws the list in sorted
        // order.
        reportCenter.sortReports();
        reportCenter.adapter.notifyDataSetChanged();
        ReportCenter.checkEmpty(reportCenter);
        reportCenter.updateHeader();
    }

    @Override
    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
        Report updatedReport = dataSnapshot.getValue(Report.class);
        updatedReport.setReportID(dataSnapshot.getKey());
        // Only the first report with a matching id is replaced. If none matches, the list is left
        // as it was but still re-sorted and redrawn.
        for(int i = 0; i < reportCenter.reports.size(); i++) {
            if(reportCenter.reports.get(i).getReportID().equals(updatedReport.getReportID())) {
                reportCenter.reports.set(i, updatedReport);
                break;
            }
        }
        reportCenter.sortReports();
        reportCenter.adapter.notifyDataSetChanged();
        ReportCenter.checkEmpty(reportCenter);
        reportCenter.updateHeader();
    }

    @Override
    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
        Report deletedReport = dataSnapshot.getValue(Report.class);
        deletedReport.setReportID(dataSnapshot.getKey());
        // Removes only the first report with a matching id; an unknown id leaves the list
        // unchanged.
        for(int i = 0; i < reportCenter.reports.size(); i++) {
            if(reportCenter.reports.get(i).getReportID().equals(deletedReport.getReportID())) {
                reportCenter.reports.remove(i);
                break;
            }
        }
        reportCenter.sortReports();
        reportCenter.adapter.notifyDataSetChanged();
        ReportCenter.checkEmpty(reportCenter);
        reportCenter.updateHeader();
    }

    /**
     * Ignored, since the list order comes from sortReports rather than from the database's
     * ordering.
     */
    @Override
    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
        // do nothing
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        // A cancelled listener only shows an error toast; the reports already loaded stay in the
        // list.
        if(reportCenter != null) {
            UtilActivity.showErrorToast(reportCenter);
        }
    }
}
