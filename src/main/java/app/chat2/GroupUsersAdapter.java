/*
 * Lists the users chosen for a new group in a RecyclerView. Each row inflates item_group_user,
 * looks up its username with a one-time read of Users/<id>/username, and wires up a remove button.
 * Removing a row deletes the entry from this adapter's userIds list and asks the group to refresh.
 */
package app.chat2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup2;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.ArrayList;

import app.db.DbPaths3;

public class GroupUsersAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Supplies getItemCount and is changed in place by RemoveUserClickListener.
     */
    public ArrayList<String> userIds;
    /**
     * May be null, in which case a remove tap only redraws the list and removes nothing.
     */
    public CreateGroup2 group;

    public GroupUsersAdapter(Context context, ArrayList<String> userIds, CreateGroup2 group) {
        this.context = context;
        this.userIds = userIds;
        this.group = group;
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public ImageButton removeButton;
        public TextView usernameView;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView imgView = itemView.findViewById(R.id.photo);
            removeButton = itemView.findViewById(R.id.removeUser);
            usernameView = itemView.findViewById(R.id.username);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_user, parent, false);
        UserViewHolder holder = new UserViewHolder(view);
        return holder;

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserViewHolder userHolder = (UserViewHolder) holder;
        // Binding sets no text itself. The name is filled in later by UserNameLoadListener when
        // the read returns.
        DatabaseReference mDatabaseRef = DbPaths3.childPath("Users", userIds.get(position), "username");
        mDatabaseRef.addListenerForSingleValueEvent(new UserNameLoadListener(this, userHolder));
        // The listener keeps this row's position from bind time and removes that index when
        // tapped.
        userHolder.removeButton.setOnClickListener(new RemoveUserClickListener(this, userHolder, position));
    }

    @Override
    public int getItemCount() {
        return userIds.size();
    }

}
