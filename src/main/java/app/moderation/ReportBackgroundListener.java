/*
 * Fills the sender name on a message report from a database value. The background is cleared
 * first, and the text is then bound through SnapshotTextBinder when the value exists.
 */
package app.moderation;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.reportcenter.ViewMessageReport;

import app.chat4.SnapshotTextBinder;

public class ReportBackgroundListener implements ValueEventListener {

    public final ViewMessageReport report;


    @Override
    public void onDataChange(DataSnapshot snapshot) {

                // Cleared before the existence check, so even a missing value leaves the name with
                // no background.
                report.binding.reportedContent.senderName.setBackgroundResource(0);
                // With no data, the name view keeps whatever text it already had.
                if (!snapshot.exists()) return;
                SnapshotTextBinder.bindText(snapshot, report.binding.reportedContent.senderName);


    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }

    public ReportBackgroundListener(ViewMessageReport report) {
        this.report = report;
    }
}
