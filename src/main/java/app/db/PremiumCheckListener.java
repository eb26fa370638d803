package app.db;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.ui.premium.PremiumAlerts;

/**
 * Reports premium success if the watched node exists, otherwise failure; every data change reports
 * again.
 */
public class PremiumCheckListener implements ValueEventListener {
    public PremiumCheckListener(Home home) {
        this.home = home;
    }

    public final Home home;

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            PremiumAlerts.premiumWasSuccessful(home);
        } else {
            PremiumAlerts.premiumNotSuccessful(home);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) { }
}
