/*
 * Opens the reported post once a Firebase single-value read completes. The snapshot contents are
 * not used: ViewPostActivity is started with the report's id and cinema mode on. A cancelled read
 * only shows an error toast.
 */
package app.moderation;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.reportcenter.ReportCenter;
import com.evrovan.media.odomamedia.reportcenter.ViewPostActivity;

import app.models.Report;

public class OpenPostListener implements ValueEventListener {
    public final ReportCenter reportCenter;
    public final Report report;

    public OpenPostListener(ReportCenter reportCenter, Report report) {
        this.reportCenter = reportCenter;
        this.report = report;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        // The toast needs the ReportCenter as its context, so nothing is shown without one.
        if(reportCenter != null) UtilActivity.showErrorToast(reportCenter);
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // Without a ReportCenter there is no activity to start the viewer from, so the result is
        // dropped.
        if(reportCenter == null) return;
        Intent i = new Intent(reportCenter, ViewPostActivity.class);
        i.putExtra("isCinemaMode", true);
        i.putExtra("reportID", report.getReportID());
        // Started for a result, so ReportCenter gets the outcome back under request code 9923.
        reportCenter.startActivityForResult(i, 9923);
    }
}
