/*
 * Binds each MutedUserItem to a row showing its name, a temporary-mute hint and a group hint. Each
 * bind starts a one-time database read of the name, taken from the group's info node for groups or
 * from the user's username for users, and handled by MutedGroupNameListener or
 * MutedUserNameListener. User rows open the profile on tap through OpenUserProfileListener. Every
 * row's delete button gets an UnmuteClickListener holding the item's flags, uid and bind position.
 * The users list is shared with UnmuteClickListener, which removes entries from it directly.
 */
package app.accounts;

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
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import app.chat4.ChildRefs;
import app.models.MutedUserItem;

import java.util.List;

public class MutedUsersAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<MutedUserItem> users;
    public Activity activity;

    public MutedUsersAdapter(Context context, Activity activity, List<MutedUserItem> list) {
        this.context = context;
        this.users = list;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MutedUserViewHolder viewHolder = (MutedUserViewHolder) holder;

        // get corresponding object;
        MutedUserItem item = users.get(position);
        String uid = item.getUid();
        boolean tempMuted = item.isTempMuted();
        boolean group = item.isGroup();


        // SET OR REMOVE "TEMPORARY HINT" INDICATOR
        if (tempMuted) {
            // Both states are set explicitly because recycled rows keep the visibility from the
            // item they showed before.
            viewHolder.tempMutedHint.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tempMutedHint.setVisibility(View.GONE);
        }

        // SET OR REMOVE "GROUP HINT" INDICATOR
        if (group) {
            viewHolder.groupHintView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.groupHintView.setVisibility(View.GONE);
        }

        // load username of the chosen UID
        DatabaseReference rootRef = Home.getRootReference();
        Query profileUsernameRef = null;
        ValueEventListener nameListener = null;

        // The group flag picks both the database path and the listener that writes the name.
        if (group) {
            // muting a group
            profileUsernameRef = rootRef.child("ChatGruppen").child(uid).child("Infos").child("Name");
            nameListener = new MutedGroupNameListener(this, viewHolder, uid);
        } else {
            // muting a user
            profileUsernameRef = ChildRefs.childPath(rootRef, "Users", uid, "username");
            nameListener = new MutedUserNameListener(this, viewHolder, uid);
        }

        // add name listener
        profileUsernameRef.addListenerForSingleValueEvent(nameListener);

        // if it's user based - let's open his profile on click -
        if (!group) {
            // Group rows clear the click listener, so a recycled user row's profile click does not
            // carry over. The delete listener set next is replaced on every bind, with this bind's
            // position.
            viewHolder.wrapView.setOnClickListener(new OpenUserProfileListener(this, uid));
        } else {
            viewHolder.wrapView.setOnClickListener(null);
        }

        // on deleting, we remove entry and update data
        viewHolder.deleteButton.setOnClickListener(new UnmuteClickListener(
                this, tempMuted, uid, group, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the adapter's context and attached later by the RecyclerView,
        // hence attachToRoot is false.
        LayoutInflater mInflater = LayoutInflater.from(context);
        View inflatedView = mInflater.inflate(R.layout.layout_muted_user, parent, false);
        MutedUserViewHolder viewHolder = new MutedUserViewHolder(inflatedView);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // The count follows the shared users list, which UnmuteClickListener shrinks in place.
        return users.size();
    }


    /**
     * Holds the views looked up once from layout_muted_user, so binding does not repeat
     * findViewById; the fields are public because the name listeners write usernameView.
     */
    public class MutedUserViewHolder extends RecyclerView.ViewHolder {

        public TextView usernameView;
        public ImageView deleteButton;
        public View wrapView;
        public View tempMutedHint;
        public View groupHintView;


        public MutedUserViewHolder(@NonNull View itemView) {
            super(itemView);

            usernameView = itemView.findViewById(R.id.username);
            deleteButton = itemView.findViewById(R.id.delete);
            wrapView = itemView.findViewById(R.id.wrap_everything);
            tempMutedHint = itemView.findViewById(R.id.tempMutedHint);
            groupHintView = itemView.findViewById(R.id.groupHint);
        }
    }
}
