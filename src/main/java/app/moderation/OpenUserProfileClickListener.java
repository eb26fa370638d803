/*
 * Opens the search profile screen for the user of a ReporterAdapter row, using that adapter's
 * context.
 */
package app.moderation;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;

public class OpenUserProfileClickListener implements View.OnClickListener {

    public final ReporterAdapter adapter;
    /**
     * Sent as SearchedUserid. ReporterAdapter passes the reporter's user id here.
     */
    public final String username;

    public OpenUserProfileClickListener(ReporterAdapter adapter, String username) {
        this.adapter = adapter;
        this.username = username;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, UserSearchProfileActivity.class);
        intent.putExtra("SearchedUserid", username);
        adapter.context.startActivity(intent);
    }
}
