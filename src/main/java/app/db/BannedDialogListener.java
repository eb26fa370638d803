package app.db;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * When the ban node exists, shows the banned dialog and closes the task on OK or after 10000 ms,
 * whichever comes first.
 */
public class BannedDialogListener implements ValueEventListener {
    public BannedDialogListener(Home home) {
        this.home = home;
    }

    public final Home home;

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    home.finishAndRemoveTask();
                }
            };
            DialogOneButton dialog = new DialogOneButton(home, home.getString(R.string.YouAreBanned), "", home.getString(R.string.ok_caps), onClickListener, false);
            dialog.createAndShow();
            // new Handler() binds to the calling thread's looper; Firebase delivers callbacks on
            // the main thread, so the delayed close runs there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    home.finishAndRemoveTask();
                }
            }, 10000);
        }
    }
}
