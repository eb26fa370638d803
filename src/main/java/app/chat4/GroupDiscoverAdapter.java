/*
 * Shows group chats for discovery in a RecyclerView and lets the user join them. Each bind fills
 * created time and member count from the row's GroupInfo. It also reads the group's name, unless
 * groupNames already holds it, and its image once each from the Realtime Database under
 * ChatGruppen/<id>/Infos. It then attaches click and long-click listeners for that group. The
 * static showJoinDialog reads the group's AllowNSFW flag and shows a confirm dialog whose yes
 * button runs JoinGroupClickListener.
 */
package app.chat4;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.media.odomamedia.ui.DialogTwoButtonsWithImage;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.chat.GroupInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupDiscoverAdapter extends RecyclerView.Adapter {

    public AppCompatActivity activity;
    /**
     * Group names keyed by group ID. Rows whose ID is present here show the name at once, without
     * a database read.
     */
    public Map<String, String> groupNames;
    /**
     * The list order is the row order, and getItemCount returns its size, so it must be non-null.
     */
    public List<GroupInfo> groups;

    public static void showJoinDialog(final Activity hostActivity, final String confirmName, final String groupIdParam) {
        // A null activity returns before any database read, since the dialog needs it.
        if (hostActivity == null) {
            return;
        }

        // Im Vordergrund eine Dialog mit 'sicher, dass du beitreten willst?' anzeigen
        // create and show dialog
        Home.getRootReference().child("ChatGruppen").child(groupIdParam).child("Infos").child("AllowNSFW").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A missing AllowNSFW node means the group is treated as not allowing NSFW.
                boolean allowsNSFW = false;
                if (dataSnapshot.exists()) {
                    allowsNSFW = dataSnapshot.getValue(Boolean.class);
                }

                final Activity activity = hostActivity;
                final String groupName = confirmName;
                final String groupId = groupIdParam;

                JoinGroupClickListener onJoinGroup = new JoinGroupClickListener(groupId, activity);

                // The group name is inserted into the confirm text through String.format.
                String message = String.format(activity.getString(R.string.GroupInvitationLink_confirm_joining), groupName);

                // NSFW groups get a hint appended and the dialog variant with the ic_nsfw image.
                // Both variants have an empty title, a cancel button with no listener, and a yes
                // button that runs onJoinGroup.
                if (allowsNSFW == true) {
                    message = message + "\n\n" + activity.getString(R.string.GroupInvitationLink_allows_nsfw_hint);
                    DialogTwoButtonsWithImage dialog = new DialogTwoButtonsWithImage(activity,
                            "", message,
                            activity.getString(R.string.cancel), activity.getString(R.string.yes),
                            null, onJoinGroup,
                            activity.getResources().getDrawable(R.drawable.ic_nsfw));
                    dialog.createAndShow();
                } else {
                    DialogTwoButtons dialog = new DialogTwoButtons(activity,
                            "", message,
                            activity.getString(R.string.cancel), activity.getString(R.string.yes),
                            null, onJoinGroup);
                    dialog.createAndShow();

                }

            }

            // Read errors show the error toast instead of the dialog.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // A failed read shows the error toast instead of any dialog.
                UtilActivity.showErrorToast(hostActivity);
            }
        });
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View wrapperView;
        public TextView createdDateView;
        public TextView memberCountView;
        public ImageView profileImageView;

        /**
         * Finds the row's views by ID in the inflated item_chatgruppe_discover layout.
         */
        public GroupViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            nameView = itemView.findViewById(R.id.username);
            wrapperView = itemView.findViewById(R.id.wrapper_alles);
            createdDateView = itemView.findViewById(R.id.createdDate);
            memberCountView = itemView.findViewById(R.id.memberCount);
            profileImageView = itemView.findViewById(R.id.profileImage);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder vh = (GroupViewHolder)holder;

        GroupInfo gi = groups.get(position);
        String groupID = gi.getGroupID();
        long createdAt = gi.getTimestamp();
        long memberCount = gi.getMemberCount();

        // A known name clears any placeholder background left on a recycled row.
        if (groupNames.containsKey(groupID)) {
            vh.nameView.setBackgroundResource(0);
            vh.nameView.setText(groupNames.get(groupID));
        } else {
            // An unknown name gets a run of spaces on the text_init_bar background, so a visible
            // placeholder bar shows. Then a one-off read of Infos/Name goes to NameLoadListener
            // with this holder and the ID.
            vh.nameView.setText("                             ");
            vh.nameView.setBackgroundResource(R.drawable.text_init_bar);

            Home.getRootReference().child("ChatGruppen").child(groupID).child("Infos").child("Name").addListenerForSingleValueEvent(new NameLoadListener(this, vh, groupID));
        }

        // get profile image
        Home.getRootReference().child("ChatGruppen").child(groupID).child("Infos").child("Bild").addListenerForSingleValueEvent(new ValueBindListener(this, vh));


        vh.createdDateView.setBackgroundResource(0);
        // The creation timestamp is formatted relative to now and placed into the CreatedAgo
        // string.
        String timeFormatted = StringFormatStuff.getFormattedTimeFromTimeStamp_Today_AgoFormat(createdAt);
        String text = String.format(activity.getString(R.string.CreatedAgo), timeFormatted);
        vh.createdDateView.setText(text);

        vh.memberCountView.setBackgroundResource(0);
        // The member count is passed to the format as a string.
        String memberText = String.format(activity.getString(R.string.MemberCountFormatted), "" + memberCount);
        vh.memberCountView.setText(memberText);

        // set on click listener
        vh.wrapperView.setOnLongClickListener(new GroupLongClickListener(this, groupID));
        vh.wrapperView.setOnClickListener(new InviteLinkClickListener(this, groupID));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_chatgruppe_discover, parent, false);
        return new GroupViewHolder(view, viewType);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public GroupDiscoverAdapter(AppCompatActivity activity, List<GroupInfo> groups) {
        this.activity = activity;
        this.groups = groups;
        // The name cache starts empty, so every group's first bind triggers a name read.
        this.groupNames = new HashMap<>();
    }
}
