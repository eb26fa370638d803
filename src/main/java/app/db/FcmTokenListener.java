package app.db;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.evrovan.media.odomamedia.Home;

/**
 * Stores the fetched messaging token under Tokens/currentUserId, replacing any earlier value.
 */
public class FcmTokenListener implements OnCompleteListener<String> {
    public FcmTokenListener(Home home) {
    }

    @Override
    public void onComplete(@NonNull Task<String> task) {
        // On failure only a warning is logged; the stored token stays unchanged.
        if (!task.isSuccessful()) {
            Log.w("DraugasD", "Fetching FCM registration token failed", task.getException());
            return;
        }

        String token = task.getResult();
        DbPaths2.childPath("Tokens", Home.getCurrentUserId())
                .setValue(token);
    }
}
