/*
 * Handles one read of blocked-IP entries, each keyed by IP with a millisecond timestamp as its
 * value. Entries older than 48 hours before the caller-supplied currentTime are removed from
 * BlockedIPs. Each entry is counted as kept, deleted or failed, and a summary dialog reports these
 * counts when an activity is given.
 */
package app.moderation;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * Listener that cleans up blocked IPs that are older than 48 hours.
 */
public class IpCleanupListener implements ValueEventListener {
    public final long currentTime;
    public final Activity activity;

    public IpCleanupListener(long currentTime, Activity activity) {
        this.currentTime = currentTime;
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        int deleted = 0, failed = 0, successful = 0;

        // With no data the loop is skipped and the dialog still appears, showing three zeros.
        if(dataSnapshot.exists()) {
            for(DataSnapshot d : dataSnapshot.getChildren()){
                try {
                    String ip = d.getKey();
                    long tsBlocked = d.getValue(Long.class);
                    // 48 hours is 172,800,000 ms, so an entry blocked 49 hours earlier
                    // (176,400,000 ms) is removed, while one blocked exactly 48 hours earlier is
                    // kept because the test is strictly greater.
                    if(currentTime - tsBlocked > 1000L * 3600L * 48L) { // unblock after 48 hours
                        // The snapshot key is used as the child name under BlockedIPs at the
                        // database root. The removal is not awaited, so deleted counts requests
                        // sent, not confirmed deletions.
                        Home.getDatabaseRoot().child("BlockedIPs").child(ip).removeValue();
                        deleted++;
                    }
                    else successful++;
                } catch(Exception e) {
                    // An entry whose value can't be read as a long, such as a missing or
                    // non-numeric value, lands here. It is counted as failed and the loop moves on
                    // to the next entry.
                    e.printStackTrace();
                    failed++;
                }
            }
        }

        // Without an activity the cleanup still runs, but nothing is shown.
        if(activity != null) {
            // The resource string takes its three numbers in the order kept, deleted, failed.
            String message = String.format(activity.getString(R.string.IPCleanReportDesc), successful, deleted, failed);
            new DialogOneButton(activity, activity.getString(R.string.IPClean), message, activity.getString(R.string.ok_caps), null, false).createAndShow();
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        // On cancellation nothing is deleted, and only a generic error dialog is shown.
        if(activity != null) {
            new DialogOneButton(activity, activity.getString(R.string.IPClean), activity.getString(R.string.error_occurred), activity.getString(R.string.ok_caps), null, false).createAndShow();
        }
    }
}
