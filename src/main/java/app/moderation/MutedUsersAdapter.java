/*
 * Lists user ids in a RecyclerView. For each row it starts a one-time Firebase read of
 * Users/<id>/username. The row stays empty until UsernameLoadListener receives the result. That
 * listener fills in the name and, only when the name exists, makes the row open the moderator
 * action list for that user.
 */
package app.moderation;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.ArrayList;

public class MutedUsersAdapter extends RecyclerView.Adapter{

    public Context context;
    /**
     * Despite the name, these entries are used as child keys under Users and passed on as the
     * "userID" extra, so they hold user ids.
     */
    public ArrayList<String> usernames;
    public Activity activity;
    public MutedUsersAdapter(Context context, Activity activity, ArrayList<String> usernames) {
        this.context = context;
        this.usernames = usernames;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return usernames.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        UserViewHolder holder = (UserViewHolder) viewHolder;

        DatabaseReference root = Home.getRootReference();
        // Reads only the username field of the user node, not the whole user record.
        DatabaseReference rf = root.child("Users").child(usernames.get(position)).child("username");
        // The read is asynchronous, and each bind starts a new single-value read. The listener
        // keeps this holder and position to apply the result later.
        rf.addListenerForSingleValueEvent(new UsernameLoadListener(this, holder, position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row inflates layout_item_modliste without attaching it, as RecyclerView requires.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_item_modliste, parent, false);
        return new UserViewHolder(v);
    }

    public class UserViewHolder extends RecyclerView.ViewHolder{
        public TextView username;

        public View wrapper;


        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.username);
            ImageView delete = itemView.findViewById(R.id.delete);

            // wrapper gets its click listener from UsernameLoadListener, and only after a username
            // is found.
            wrapper = itemView.findViewById(R.id.wrap_everything);


        }

    }
}
