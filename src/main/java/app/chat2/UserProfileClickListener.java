/*
 * Opens UserSearchProfileActivity for one member from the adapter's context, passing the id as the
 * SearchedUserid extra. It then calls UtilActivity.loadInterstitialThrottled with the adapter's
 * activity, after the profile launch.
 */
package app.chat2;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.UtilActivity;

public class UserProfileClickListener implements View.OnClickListener {
    public final MemberListAdapter adapter;
    public final String userId;

    public UserProfileClickListener(MemberListAdapter adapter, String userId) {
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, UserSearchProfileActivity.class);
        intent.putExtra("SearchedUserid", userId);
        adapter.context.startActivity(intent);
        UtilActivity.loadInterstitialThrottled(adapter.activity);
    }
}
