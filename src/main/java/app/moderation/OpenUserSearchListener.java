/*
 * Opens UserSearchProfileActivity for a fixed user id, passed under "SearchedUserid" and started
 * from the given context.
 */
package app.moderation;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.reportcenter.ViewMessageReport;

public class OpenUserSearchListener implements View.OnClickListener {

    public final Context context;
    public final String searchedUserId;

    public OpenUserSearchListener(ViewMessageReport activity, Context context, String searchedUserId) {
        this.context = context;
        this.searchedUserId = searchedUserId;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(context, UserSearchProfileActivity.class);
        in.putExtra("SearchedUserid", searchedUserId);
        // The id is read from the field at click time, so each listener opens only the one user it
        // was built with.
        context.startActivity(in);
    }
}
