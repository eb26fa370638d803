/*
 * Shows a group's members in a RecyclerView, one row per index of the parallel memberIds and
 * memberRoles lists. Each bind fills the name from the usernames cache or starts a one-time
 * username read. It also starts one-time reads for the profile photo and the verified badge, each
 * handled by a listener given the adapter and the row holder. A row click opens the member's
 * profile. A long press is wired only for an admin viewing another member and opens
 * MemberLongClickListener's menu, which changes these same lists.
 */
package app.chat2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import de.hdodenhof.circleimageview.CircleImageView;
import app.db.DbPaths2;
import app.db.DbPaths3;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberListAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Index i of memberIds and memberRoles describes the same member, so the two lists must change
     * together. getItemCount uses memberIds alone.
     */
    public List<String> memberIds;
    public List<Integer> memberRoles;
    public boolean currentUserIsAdmin;
    /**
     * Username per user id. Rows whose id is already present skip the database read.
     */
    public Map<String, String> usernames;
    public Activity activity;
    public String groupId;

    public MemberListAdapter(Context context,
                             List<String> memberIds,
                             List<Integer> memberRoles,
                             Activity activity,
                             boolean currentUserIsAdmin,
                             String groupId) {
        this.context = context;
        this.memberIds = memberIds;
        this.memberRoles = memberRoles;
        this.activity = activity;
        this.groupId = groupId;
        this.currentUserIsAdmin = currentUserIsAdmin;
        this.usernames = new HashMap<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_user_group_list, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderGeneric, int position) {

        //assign values to View holder ui elements
        MemberViewHolder holder = (MemberViewHolder) holderGeneric;
        String userId = memberIds.get(position);
        // Role 1 marks an admin, the value MemberLongClickListener writes when promoting; any
        // other value shows as a normal member.
        boolean isAdmin = memberRoles.get(position) == 1;

        // Holders are recycled, so each state below is set explicitly in both branches: hint
        // visibility, text backgrounds and the long-click listener.
        if (userId != null) {

            // INVISIBLE rather than GONE keeps the hint's space, so the row layout does not shift
            // between admins and members.
            if (isAdmin)
                holder.adminHintView.setVisibility(View.VISIBLE);
            else
                holder.adminHintView.setVisibility(View.INVISIBLE);

            if (usernames.containsKey(userId)) {
                holder.userNameView.setBackgroundResource(0);
                holder.fullNameView.setBackgroundResource(0);
                holder.userNameView.setText(usernames.get(userId));
                holder.fullNameView.setText(usernames.get(userId));
            } else {
                // The blank spaces give the placeholder bar a width while the name loads.
                holder.userNameView.setText("                             ");
                holder.fullNameView.setText("                             ");
                holder.userNameView.setBackgroundResource(R.drawable.text_init_bar);
                holder.fullNameView.setBackgroundResource(R.drawable.text_init_bar);

                Home.getRootReference().child("Users").child(userId).child("username")
                        .addListenerForSingleValueEvent(new UserInfoLoadListener(this,
                                holder, userId));
            }

            // The photo and badge reads run on every bind with no cache, unlike the username.
            DbPaths3.childPath("Users", userId, "profilePhoto")
                    .addListenerForSingleValueEvent(new ProfilePhotoListener(this, holder));

            //on item click, open user profile
            holder.itemView.setOnClickListener(new UserProfileClickListener(this, userId));

            //only an admin can manage other members, never himself
            if (currentUserIsAdmin && !userId.equals(Home.getCurrentUserId()))
                holder.itemView.setOnLongClickListener(new MemberLongClickListener(this, userId, position));
            else
                holder.itemView.setOnLongClickListener(null);

            DbPaths2.childPath("verifiedusers", userId)
                    .addListenerForSingleValueEvent(new VerifiedBadgeListener(this, holder));
        }
    }

    @Override
    public int getItemCount() {
        return memberIds.size();
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {

        public TextView userNameView, fullNameView;
        public CircleImageView avatarView;
        public ImageView verifiedView;
        public View adminHintView;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);

            userNameView = itemView.findViewById(R.id.userName);
            fullNameView = itemView.findViewById(R.id.fullName);
            avatarView = itemView.findViewById(R.id.user_img);
            verifiedView = itemView.findViewById(R.id.verified);
            adminHintView = itemView.findViewById(R.id.adminHint);
        }
    }
}
