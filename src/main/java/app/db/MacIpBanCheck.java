package app.db;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.InternetUsus;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallbackReturn;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * Receives the IP address as the callback result, records IP and MAC under
 * TechnicalUserDetails/currentUserId, and watches the ban lists for both.
 */
public class MacIpBanCheck extends StandardEineMethodeCallbackReturn {
    public MacIpBanCheck(Home home) {
        this.home = home;
    }

    public final Home home;

    @Override
    public void einfachesCallback(Object result) {

        // result must be non-null here, or toString() throws.
        final String ipAddress = result.toString();
        // The MAC that Android reports when it hides the real one is the same on every device, so
        // it is treated as no MAC: it is neither stored nor checked against the ban list.
        final String mac = InternetUsus.UNKNOWN_MAC.equals(InternetUsus.getMacAddr()) ? "" : InternetUsus.getMacAddr();

        // Firebase keys may not contain ".", so dots become underscores, e.g. a.b.c.d becomes
        // a_b_c_d.
        final String ipDbKey = ipAddress.replace(".", "_");
        final String macDbKey = mac.replace(".", "_");

        DatabaseReference db = Home.getDatabaseRoot();

        // An empty key is not written; a failed write is only printed and does not stop the ban
        // checks below.
        if (!TextUtils.isEmpty(macDbKey)) {
            try {
                db.child("TechnicalUserDetails")
                        .child(Home.getCurrentUserId())
                        .child("mac1").setValue(macDbKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(ipDbKey)) {
            try {
                db.child("TechnicalUserDetails")
                        .child(Home.getCurrentUserId())
                        .child("ip").setValue(ipDbKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The value listener stays attached, so an entry added later also triggers the dialog; any
        // existing value counts as a ban.
        DatabaseReference blockedIpsRef = Home.getDatabaseRoot().child("BlockedIPs").child(ipDbKey);
        blockedIpsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            home.finishAndRemoveTask();
                        }
                    };
                    // OK closes the task; otherwise the task closes 10000 ms (10 s) after the
                    // dialog is shown.
                    DialogOneButton dialog = new DialogOneButton(home, home.getString(R.string.YouAreBanned_ip_mac), "", home.getString(R.string.ok_caps), onClickListener, false);
                    dialog.createAndShow();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            home.finishAndRemoveTask();
                        }
                    }, 10000);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                System.err.println("Listener was cancelled");
            }
        });


        // Same handling as the IP list, keyed by the MAC; without a MAC there is nothing to check.
        if (TextUtils.isEmpty(macDbKey)) return;
        DatabaseReference blockedMacsRef = Home.getDatabaseRoot().child("BlockedMACs").child(macDbKey);
        blockedMacsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            home.finishAndRemoveTask();
                        }
                    };
                    DialogOneButton dialog = new DialogOneButton(home, home.getString(R.string.YouAreBanned_ip_mac), "", home.getString(R.string.ok_caps), onClickListener, false);
                    dialog.createAndShow();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            home.finishAndRemoveTask();
                        }
                    }, 10000);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                System.err.println("Listener was cancelled");
            }
        });

    }
}
