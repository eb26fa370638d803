/*
 * Opens a reported post from a report list row. A click starts a single-value read of
 * Photo/<photoId>. When the read completes, ViewPostActivity opens with the report id and cinema
 * mode off. A cancelled read shows an error toast instead. The row is marked selected in the host
 * ReportAdapter right away, before the read returns.
 */
package app.moderation;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.reportcenter.ViewPostActivity;

import app.models.Report;

public class OpenPostClickListener implements View.OnClickListener {

    /**
     * The key read under Photo. The started activity is given only the report id, not this id.
     */
    public final String photoId;
    public final ReportAdapter host;
    public final Report report;
    public final int position;

    public OpenPostClickListener(ReportAdapter host,
                                 String photoId,
                                 Report report,
                                 ReportAdapter.ReportViewHolder report_ItemReports,
                                 int position) {
        this.host = host;
        this.photoId = photoId;
        this.report = report;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Home.getRootReference().child("Photo").child(photoId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The read is asynchronous. If the host has lost its activity by the time it
                // returns, nothing opens.
                if (host.activity == null) {return; }
                Intent intent = new Intent(host.activity, ViewPostActivity.class);
                intent.putExtra("reportID", report.getReportID());
                // isCinemaMode is always false from this path.
                intent.putExtra("isCinemaMode", false);
                host.activity.startActivity(intent);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                UtilActivity.showErrorToast(host.activity);
            }
        });
        // Runs immediately after the read is started, so the selection changes even when the read
        // later fails.
        host.selectItem(position);
    }
}
