/*
 * Handles a Firebase read that checks whether a report's target still exists. When the snapshot is
 * absent, it shows the ReportCenter's not-found view and passes the center to
 * ReportCenter.handleMissingTarget. An existing snapshot leads to no action, and a cancelled read
 * shows an error toast.
 */
package app.moderation;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.reportcenter.ReportCenter;

public class ReportMissingListener implements ValueEventListener {
    public final ReportCenter reportCenter;

    public ReportMissingListener(ReportCenter reportCenter) {
        this.reportCenter = reportCenter;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // Only a missing target is handled here; an existing target is left to the rest of the
        // report center.
        if (!snapshot.exists()) {
            // Post gelöscht oder nicht gefunden
            reportCenter.binding.notFoundView.setVisibility(View.VISIBLE);
            ReportCenter.handleMissingTarget(reportCenter);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        // Error feedback needs the ReportCenter as its context, so it is skipped when there is
        // none.
        if(reportCenter != null) UtilActivity.showErrorToast(reportCenter);
    }
}
