package app.db;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.ui.Rechtlich2;

/**
 * Opens the Rechtlich2 screen from Home.
 */
public class StartLegalClickListener implements View.OnClickListener {
    public StartLegalClickListener(Home home) {
        this.home = home;
    }

    public final Home home;

    @Override
    public void onClick(View v) {
        // Reset before launch because this flag is static and keeps its last value between
        // launches.
        Rechtlich2.rejectButton = false;
        Intent intent = new Intent(home, Rechtlich2.class);
        home.startActivity(intent);
    }
}
