package app.db;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.ui.Rechtlich2;

/**
 * Records legal consent in the default shared preferences, then closes Home's agreement dialog.
 */
public class AcceptLegalClickListener implements View.OnClickListener {
    public AcceptLegalClickListener( Home home) {
        this.home = home;
    }

    public final Home home;

    @Override
    public void onClick(View v) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(Rechtlich2.AGRRED_TO_LAWSTUFF_KEY, true);
        // commit() writes synchronously, so the flag is stored before the dialog is dismissed.
        edit.commit();

        home.agreementDialog.dismiss();
    }
}
