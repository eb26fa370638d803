package app.db;

import android.view.View;

import com.evrovan.media.odomamedia.Home;

/**
 * Finishes Home and removes its task from the recents list.
 */
public class FinishTaskClickListener implements View.OnClickListener {
    public FinishTaskClickListener(Home home) {
        this.home = home;
    }

    public final Home home;

    @Override
    public void onClick(View v) {
        home.finishAndRemoveTask();
    }
}
