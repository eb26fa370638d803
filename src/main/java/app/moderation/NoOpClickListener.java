package app.moderation;

import android.view.View;

/**
 * A click listener whose click does nothing. The host it is given is not kept.
 */
public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(ReportAdapter host) {
    }

    @Override
    public void onClick(View v) {
    }
}
