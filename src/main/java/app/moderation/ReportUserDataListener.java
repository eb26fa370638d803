/*
 * Passes each user-data snapshot, together with this listener, to e_2 and runs it through
 * GlideUsus.execute with the stored context. Read failures are ignored.
 */
package app.moderation;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.reportcenter.ViewMessageReport;

public class ReportUserDataListener implements ValueEventListener {

    public final ViewMessageReport report;
    public final Context context;
    public ReportUserDataListener(ViewMessageReport report, Context context) {
        this.report = report;
        this.context = context;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Nothing is read from the snapshot here; it is passed on together with this listener.
        GlideUsus.execute(context, new com.google.android.datatransport.runtime.scheduling.jobscheduling.e_2(this, snapshot));
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }

}
