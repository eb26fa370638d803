/*
 * Binds the user search list: QuerySuggestion items become query rows and every other item is cast
 * to UserResult and becomes a user row. A user row shows the username at once and starts one-time
 * reads of the full name and profile photo plus the verified badge; answers are dropped when the
 * holder's uid tag has changed in the meantime. Query clicks go through SearchFragment.instance,
 * while user clicks go either to the group-picking callback or to the profile, the recent queries
 * and an interstitial.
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

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

import app.feed2.ImageLoadTask;
import app.feed2.ProfileViews;
import app.models.QuerySuggestion;
import app.models.SearchItem;
import app.models.UserResult;
import app.search.SearchFragment;

/**
 * The rows of the user search (SearchFragment): recent queries (QuerySuggestion) and found users
 * (UserResult). A query row puts the query into the search field, which searches it. A user row
 * opens the profile and keeps the name among the recent queries; when the fragment picks users
 * for a group (a searchCallback is given) the row hands the uid to the callback instead.
 */
public class SearchUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_QUERY = 0;
    private static final int TYPE_USER = 1;

    private final Context context;
    private final List<SearchItem> items;
    private final Activity activity;
    private final StandardEineMethodeCallbackReturn<String> searchCallback;

    public SearchUsersAdapter(Context context, List<SearchItem> items, Activity activity,
                              StandardEineMethodeCallbackReturn<String> searchCallback) {
        this.context = context;
        this.items = items;
        this.activity = activity;
        this.searchCallback = searchCallback;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a QuerySuggestion counts as a user row, and onBindViewHolder casts
        // it to UserResult, so the list must hold only these two kinds.
        return items.get(position) instanceof QuerySuggestion ? TYPE_QUERY : TYPE_USER;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_QUERY) {
            return new QueryHolder(LayoutInflater.from(context).inflate(R.layout.item_search_suggestion, parent, false));
        }
        return new UserHolder(LayoutInflater.from(context).inflate(R.layout.user_search_items, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchItem item = items.get(position);
        if (item instanceof QuerySuggestion) {
            final String query = ((QuerySuggestion) item).getQuery();
            QueryHolder queryHolder = (QueryHolder) holder;
            queryHolder.query.setText(query);
            queryHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment is reached through its static instance; when it is null the
                    // click does nothing.
                    SearchFragment fragment = SearchFragment.instance;
                    if (fragment != null) {
                        fragment.binding.searchUser.setText(query);
                        // Puts the cursor after the text, e.g. at 4 for the query "anna", so
                        // typing continues at the end.
                        fragment.binding.searchUser.setSelection(query.length());
                    }
                }
            });
            return;
        }

        final UserResult user = (UserResult) item;
        final UserHolder userHolder = (UserHolder) holder;
        userHolder.username.setText(user.getUsername());
        // Full name and photo are reset because a recycled holder still shows the previous user
        // until the reads answer.
        userHolder.fullname.setText("");
        userHolder.photo.setImageResource(R.drawable.default_profile_pic);
        // The uid tag is set before the reads so that each callback can tell whether the holder
        // still shows this user.
        userHolder.itemView.setTag(user.getUid());

        Home.getRootReference().child("Users").child(user.getUid()).child("fullName")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists() && user.getUid().equals(userHolder.itemView.getTag())) {
                            userHolder.fullname.setText(snapshot.getValue().toString());
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
        Home.getRootReference().child("Users").child(user.getUid()).child("profilePhoto")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists() && user.getUid().equals(userHolder.itemView.getTag())) {
                            GlideUsus.execute(context, new ImageLoadTask(snapshot.getValue().toString(), userHolder.photo, 1));
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
        ProfileViews.loadVerifiedBadge(user.getUid(), userHolder.verified);

        userHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When picking users for a group, the callback replaces every other effect of the
                // click: no recent query, no profile, no interstitial.
                if (searchCallback != null) {
                    searchCallback.einfachesCallback(user.getUid());
                    return;
                }
                // The username is saved as a recent query before the profile opens.
                SearchFragment.saveRecentQuery(user.getUsername(), context);
                Intent intent = new Intent(context, UserSearchProfileActivity.class);
                intent.putExtra("SearchedUserid", user.getUid());
                context.startActivity(intent);
                // Runs after the profile activity is started, on the activity given to the
                // adapter.
                UtilActivity.loadInterstitialThrottled(activity);
            }
        });
    }

    /**
     * Holder for a query row; only its text view is used.
     */
    public static class QueryHolder extends RecyclerView.ViewHolder {
        public final TextView query;

        public QueryHolder(@NonNull View itemView) {
            super(itemView);
            query = itemView.findViewById(R.id.suggestionText);
        }
    }

    /**
     * Holder for a user row; verified is handed to ProfileViews.loadVerifiedBadge, which fills it.
     */
    public static class UserHolder extends RecyclerView.ViewHolder {
        public final TextView username;
        public final TextView fullname;
        public final ImageView photo;
        public final ImageView verified;

        public UserHolder(@NonNull View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.userName);
            fullname = itemView.findViewById(R.id.fullName);
            photo = itemView.findViewById(R.id.user_img);
            verified = itemView.findViewById(R.id.verified);
        }
    }
}
