/*
 * Opens the Leitfaden activity from the NutzerLupe screen, with no check or logging before it.
 */
package app.moderation;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.reportcenter.Leitfaden;
import com.evrovan.media.odomamedia.reportcenter.NutzerLupe;

public class OpenGuideListener implements View.OnClickListener {

    public final NutzerLupe lupe;

    public OpenGuideListener(NutzerLupe lupe) {
        this.lupe = lupe;
    }

    @Override
    public void onClick(View view) {
        // Started on top of lupe, which stays open underneath.
        Intent i = new Intent(lupe, Leitfaden.class);
        lupe.startActivity(i);
    }
}
