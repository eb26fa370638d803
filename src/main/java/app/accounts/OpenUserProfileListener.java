/*
 * Opens UserSearchProfileActivity for one muted user, passing the uid under the SearchedUserid
 * extra and starting it from the adapter's context. MutedUsersAdapter attaches it only to rows
 * that are not groups.
 */
package app.accounts;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;

public class OpenUserProfileListener implements View.OnClickListener {
    public final MutedUsersAdapter adapter;
    public final String userId;

    @Override
    public void onClick(View v) {
        Intent tohis = new Intent(adapter.context, UserSearchProfileActivity.class);
        tohis.putExtra("SearchedUserid", userId);
        adapter.context.startActivity(tohis);
    }

    public OpenUserProfileListener(MutedUsersAdapter mutedUsersAdapter, String uid) {
        this.adapter = mutedUsersAdapter;
        this.userId = uid;
    }
}
