/*
 * Completes a MutedUsersAdapter row after the username read for Users/<id>/username returns. A
 * found name is written into the holder, and the row is made clickable to open
 * WacheZentrum_Moderator_Aktionsliste with the user id and name. A missing name shows a fallback
 * text with the id and is logged. A cancelled read shows an error toast through the adapter's
 * activity.
 */
package app.moderation;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.reportcenter.WacheZentrum_Moderator_Aktionsliste;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class UsernameLoadListener implements ValueEventListener {


    public final MutedUsersAdapter adapter;
    public final MutedUsersAdapter.UserViewHolder holder;
    /**
     * Position at bind time. It is used to look up the user id in adapter.usernames when the
     * result or the click arrives.
     */
    public final int position;

    public UsernameLoadListener(MutedUsersAdapter adapter, MutedUsersAdapter.UserViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        // The adapter's activity may be null, in which case a failed read ends silently.
        Activity activity = adapter.activity;
        if(activity != null){
            UtilActivity.showPlainToast(activity, activity.getString(R.string.error_occurred));
        }

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        if (dataSnapshot.exists()) {
            // Whatever value is stored at the username node is turned into text with toString.
            String username = dataSnapshot.getValue().toString();
            holder.username.setText(username);

            // The click target is set only when a name exists, so rows whose name was not found
            // stay inert.
            holder.wrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(adapter.context, WacheZentrum_Moderator_Aktionsliste.class);
                    // The id comes from adapter.usernames at the captured position when the row is
                    // tapped, not when the name was loaded.
                    i.putExtra("userID", adapter.usernames.get(position));
                    i.putExtra("username", username);
                    adapter.context.startActivity(i);
                }
            });

        } else {
            // Username nicht gefunden
            Log.v("DraugasD", "ManageMutedUsers: kein nutzer gefunden zu " + adapter.usernames.get(position));
            // The fallback text shows the user id that had no username entry.
            holder.username.setText("Username nicht gefunden: " + adapter.usernames.get(position));
        }
    }
}
