/*
 * Fills a RecyclerView with a follow list, choosing the row type by item class: user rows, plus an
 * "and N more" row. A user row shows the username and full name from static maps that every
 * adapter instance shares. On a cache miss it shows a placeholder bar and starts one-shot database
 * reads, and their listeners fill in the row and the caches. Each user-row bind also starts a read
 * for the verified badge and one for the photo. When the list owner is the signed-in user, the
 * row's action button opens a confirm dialog that removes a follower or unfollows, then updates
 * the items, count view and empty view held here.
 */
package followlist;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.db.DbPaths2;

public class FollowListAdapter extends RecyclerView.Adapter{

    public Context context;
    /**
     * The remove and unfollow listeners delete from this list by index, so it must be a list that
     * supports remove.
     */
    public List<ListItem> items;

    public Activity activity;
    /**
     * Picks the action button: true gives Remove, false gives the following/unfollow button; it
     * only matters when ownerId is the current user.
     */
    public boolean showRemove;

    /**
     * Text must parse as an int for the listeners' decrement; if parsing fails, the count stays
     * unchanged and the empty-view check is skipped too.
     */
    public TextView countView;
    public View emptyView;
    /**
     * Compared with the current user id to decide whether action buttons show; equals is called on
     * it, so it must not be null.
     */
    public String ownerId;

    /**
     * Static, so user id to username entries outlive the adapter and are shared by every instance;
     * UsernameListener fills it.
     */
    public static Map<String, String> nameCache;
    /**
     * Static user id to full name cache, shared like nameCache; FullNameListener fills it.
     */
    public static Map<String, String> fullNameCache;


    public FollowListAdapter(Context context, List<ListItem> items,
                             Activity activity, boolean showRemove, TextView countView, View emptyView, String ownerId) {
        this.context = context;
        this.items = items;
        this.activity = activity;
        this.showRemove = showRemove;
        this.countView = countView;
        this.emptyView = emptyView;
        this.ownerId = ownerId;

        // Created lazily on the first adapter; later adapters reuse and keep the existing entries.
        if (nameCache == null) {
            nameCache = new HashMap<>();
        }
        if (fullNameCache == null) {
            fullNameCache = new HashMap<>();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 1 and the fallback both inflate the plain user row layout; only type 2 uses
        // the "x more" layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.following_follower_item, parent, false);
            holder = new RowHolder(view, viewType);
        }else if(viewType == 2){
            View view = LayoutInflater.from(context).inflate(R.layout.following_follower_item_x_more, parent, false);
            holder = new RowHolder(view, viewType);
        }else{ // fallback
            View view = LayoutInflater.from(context).inflate(R.layout.following_follower_item, parent, false);
            holder = new RowHolder(view, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, final int position) {

        // The cast holds because onCreateViewHolder only ever creates RowHolder instances.
        final RowHolder holder = (RowHolder)holder1;
        final ListItem item = items.get(position);

        // Type 0 rows stay as inflated, with no text or listeners bound.
        if (holder.viewType == 0) {
            // nothing
        }else if (holder.viewType == 2) {
            MoreItem morItem = (MoreItem)item;
            // The count is turned into a string for the resource's placeholder, so count 12 fills
            // it with "12"; the result is parsed as HTML so markup in the resource shows styled.
            String text = String.format(context.getString(R.string.and_x_more), morItem.count + "");
            // The fromHtml overload that takes a flag exists only from API 24 (N); older versions
            // use the one-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                holder.fullNameView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.fullNameView.setText(Html.fromHtml(text));
            }
        }else if (holder.viewType == 1) {
            UserItem userItem = (UserItem)item;
            // This value is the database key under Users, not a display name.
            final String userId = userItem.username; // unfortunate mislabel

            final String searchedUserId = userId;

            // On a cache hit the text and the profile click listener are set at once; on a miss,
            // the click listener is only set once UsernameListener gets an existing username.
            if (nameCache.containsKey(userId)) {
                // Clears any placeholder bar left by an earlier miss on this recycled view.
                holder.userNameView.setBackgroundResource(0);
                String searchedUserName = nameCache.get(searchedUserId);
                holder.userNameView.setText(searchedUserName);
                holder.itemView.setOnClickListener(new ProfileClickListener(this, searchedUserName, searchedUserId));
            } else {
                // The spaces give the placeholder bar background some width while the name loads.
                holder.userNameView.setText("                             ");
                holder.userNameView.setBackgroundResource(R.drawable.text_init_bar_nostroke);

                // One-shot read of Users/<id>/username; the listener writes into this same holder
                // and into nameCache.
                Home.getRootReference().child("Users").child(searchedUserId)
                        .child("username")
                        .addListenerForSingleValueEvent(new UsernameListener(this, holder, searchedUserId));

            }

            if (fullNameCache.containsKey(searchedUserId)) {
                holder.fullNameView.setBackgroundResource(0);
                String fullName = fullNameCache.get(searchedUserId);
                holder.fullNameView.setText(fullName);
            } else {
                holder.fullNameView.setText("                             ");
                holder.fullNameView.setBackgroundResource(R.drawable.text_init_bar_nostroke);
                // Same pattern for fullName, read once and cached by FullNameListener.
                Home.getRootReference().child("Users").child(searchedUserId)
                        .child("fullName")
                        .addListenerForSingleValueEvent(new FullNameListener(this, holder, searchedUserId));
            }

            // The badge and photo are not cached, so they are read again on every bind.
            DbPaths2.childPath("verifiedusers", searchedUserId)
                    .addListenerForSingleValueEvent(new VerifiedListener(this, holder));

            Home.getRootReference().child("Users").child(searchedUserId)
                    .child("profilePhoto")
                    .addListenerForSingleValueEvent(new PhotoListener(this, holder));

            // Action buttons appear only on the signed-in user's own lists.
            if (ownerId.equals(Home.getCurrentUserId())) {

                // allow removing the follower or unfollowering
                holder.actionButton.setVisibility(View.VISIBLE);

                if (showRemove) {
                    holder.actionButton.setText(R.string.Remove);
                    // The position is fixed now; on confirm, the listener removes that index from
                    // items.
                    holder.actionButton.setOnClickListener(
                            new RemoveFollowerListener(this, userId, position)
                    );
                } else {
                    holder.actionButton.setText(R.string.following);
                    holder.actionButton.setOnClickListener(
                            new UnfollowListener(this, userId, position)
                    );
                }
            } else {
                // on other's profile: no remove button
                holder.actionButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps item class to view type: UserItem gives 1, MoreItem gives 2, anything else gives 0.
        ListItem item = items.get(position);

        if (item instanceof UserItem) {
            return  1;
        }else if(item instanceof MoreItem) {
            return 2;
        }else{
            // fallback
            return 0;
        }
    }

    /**
     * Looks up every view by id whatever the layout; binding type 2 touches only fullNameView.
     */
    public class RowHolder extends RecyclerView.ViewHolder{
        public TextView userNameView;
        public TextView fullNameView;
        public de.hdodenhof.circleimageview.CircleImageView photoView;

        public ImageView verifiedView;

        public Button actionButton;

        /**
         * Stored here so onBindViewHolder can branch on it without calling getItemViewType again.
         */
        public int viewType;

        public RowHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            this.viewType = viewType;
            userNameView = itemView.findViewById(R.id.userName);
            fullNameView = itemView.findViewById(R.id.fullName);
            photoView = itemView.findViewById(R.id.user_img);
            verifiedView = itemView.findViewById(R.id.verified);

            actionButton = itemView.findViewById(R.id.actionButton);
        }
    }
}
