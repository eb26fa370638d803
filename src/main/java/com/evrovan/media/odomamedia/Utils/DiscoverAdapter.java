/*
 * Fills a RecyclerView of user rows from a list of user ids, loading each row's photo, username,
 * full name and verified badge with single-value Firebase Realtime Database reads. Usernames and
 * full names are cached in static maps shared by every adapter instance, so a user seen before is
 * filled at once instead of after a read. Each read callback compares the holder's boundUid with
 * the uid it was issued for, because a recycled holder may be rebound to another user before the
 * reply arrives. Tapping a row opens UserSearchProfileActivity for that uid and calls the
 * throttled interstitial loader.
 */
package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.db.DbPaths2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverAdapter extends RecyclerView.Adapter<DiscoverAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        public int viewType;
        public TextView username;
        public TextView fullname;
        public CircleImageView profileimage;
        public ImageView verified;
        public View hint_deletehint;
        /**
         * Uid this holder currently shows; it is set on every bind and checked by the read
         * callbacks to drop stale replies.
         */
        public String boundUid;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            this.viewType = viewType;

            username = itemView.findViewById(R.id.userName);
            fullname = itemView.findViewById(R.id.fullName);
            profileimage = itemView.findViewById(R.id.user_img);
            verified = itemView.findViewById(R.id.verified);
            hint_deletehint = itemView.findViewById(R.id.hint_deletehint);
        }
    }

    /**
     * Static, so cached names outlive any one adapter; nothing in this class removes entries.
     */
    private static Map<String, String> uid_Username_Map;
    private static Map<String, String> uid_Fullname_Map;

    Context context;
    private List<String> itemList;
    private Activity activity;

    public String TAG = "DiscoverAdapter";

    public DiscoverAdapter(Context context, List<String> itemList, Activity activity) {
        this.context = context;
        this.itemList = itemList;
        this.activity = activity;

        // Only the first constructor creates the maps, and later adapters reuse the filled cache.
        if (uid_Username_Map == null)
            uid_Username_Map = new HashMap<>();
        if (uid_Fullname_Map == null)
            uid_Fullname_Map = new HashMap<>();
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String uid = itemList.get(position);
        // Set before any read is issued, so replies from an earlier bind of this holder see a
        // different uid and skip their update.
        holder.boundUid = uid;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uid is captured per bind, so the listener opens the profile of the user this row
                // was last bound to.
                Intent intent = new Intent(context, UserSearchProfileActivity.class);
                intent.putExtra("SearchedUserid", uid);
                context.startActivity(intent);
                UtilActivity.loadInterstitialThrottled(activity);
            }
        });

        // The photo is read again on every bind; ProfileImageListener does the stale-holder check
        // and the image load.
        Home.getRootReference().child("Users").child(uid).child("profilePhoto").addListenerForSingleValueEvent(
                new ProfileImageListener(DiscoverAdapter.this, holder, uid));

        //username
        if (uid_Username_Map.containsKey(uid)) {
            // Resource 0 clears the placeholder bar a previous bind may have left on this recycled
            // view.
            holder.username.setBackgroundResource(0);
            String username = uid_Username_Map.get(uid);
            holder.username.setText(username);
        } else {
            // Spaces plus the bar drawable show a placeholder of roughly name width until the read
            // replies.
            holder.username.setText("                             ");
            holder.username.setBackgroundResource(R.drawable.text_init_bar_nostroke);

            Home.getRootReference().child("Users").child(uid).child("username").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A missing node leaves the placeholder and caches nothing, so the next bind
                    // of this user reads again.
                    if (dataSnapshot.exists()) {
                        // The view is only updated if the holder still shows this uid, but the
                        // value is cached either way so the next bind hits the map.
                        if (uid.equals(holder.boundUid)) {
                            holder.username.setBackgroundResource(0);
                            String username = dataSnapshot.getValue().toString();
                            holder.username.setText(username);
                        }

                        uid_Username_Map.put(uid, dataSnapshot.getValue().toString());
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }

        //Full Name
        if (uid_Fullname_Map.containsKey(uid)) {
            holder.fullname.setBackgroundResource(0);
            String fullname = uid_Fullname_Map.get(uid);
            holder.fullname.setText(fullname);
        } else {
            // Same placeholder-then-read pattern as the username, with its own cache.
            holder.fullname.setText("                             ");
            holder.fullname.setBackgroundResource(R.drawable.text_init_bar_nostroke);

            Home.getRootReference().child("Users").child(uid).child("fullName").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        if (uid.equals(holder.boundUid)) {
                            holder.fullname.setBackgroundResource(0);
                            String fullname = dataSnapshot.getValue().toString();
                            holder.fullname.setText(fullname);
                        }

                        uid_Fullname_Map.put(uid, dataSnapshot.getValue().toString());
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }

        //verified
        DbPaths2.childPath("verifiedusers", uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The badge is not cached; any value under this uid in verifiedusers shows it and
                // absence hides it, which also resets a badge left by a previous user.
                if (!uid.equals(holder.boundUid)) {
                    return;
                }
                if (dataSnapshot.exists()) {
                    holder.verified.setVisibility(View.VISIBLE);
                } else {
                    holder.verified.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same layout is inflated for every viewType; the type is only stored on the holder.
        View view = LayoutInflater.from(context).inflate(R.layout.user_search_items, parent, false);
        return new ViewHolder(view, viewType);
    }

}
