/*
 * Opens the profile of a tapped row. It saves the first constructor value, which the adapter
 * passes as the username, as a recent search, starts UserSearchProfileActivity with the id, then
 * asks for a throttled interstitial on the adapter's activity.
 */
package followlist;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.UtilActivity;

import app.search.SearchFragment;

public class ProfileClickListener implements View.OnClickListener{

    public final FollowListAdapter adapter;

    public final String userId;
    public final String searchedUserId;

    @Override
    public void onClick(View v) {
        // save to search history
        try {
            SearchFragment.saveRecentQuery(userId, adapter.context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // intent
        Intent intent = new Intent(adapter.context, UserSearchProfileActivity.class);
        // The profile screen gets the id, not the display name, under this key.
        intent.putExtra("SearchedUserid", searchedUserId);
        adapter.context.startActivity(intent);
        UtilActivity.loadInterstitialThrottled(adapter.activity);
    }

    public ProfileClickListener(FollowListAdapter adapter, String userId, String searchedUserId) {
        this.adapter = adapter;
        this.userId = userId;
        this.searchedUserId = searchedUserId;
    }
}
