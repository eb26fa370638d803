/*
 * Feeds a horizontal RecyclerView from two parallel lists. Position 0 is always the signed-in
 * user's own item, and each later position p shows storyUids.get(p - 1), with its ring taken from
 * seen.get(p - 1). The username and profile photo are fetched with one-shot database reads. Each
 * reply is applied only if the holder's tag still holds the same uid, which guards against holders
 * recycled while a read was pending.
 */
package stories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Stories.StoryActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.ui.OptionMenu1;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

import app.feed.FeedFragment;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The feed's story bar: first "your story" (a tap offers to add a story), then one avatar per
 * user with a story of the last day, with a ring that shows whether I have seen it. A tap opens the
 * stories of that user, and the bar's order lets them run on to the next user.
 */
public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.ViewHolder> {

    /**
     * storyUids and seen must have the same length and order, since index i of seen is the
     * seen-state of storyUids i. Both lists are held, not copied, so the caller's later changes
     * show after a notify.
     */
    private final Context context;
    private final Activity activity;
    private final List<String> storyUids;
    private final List<Boolean> seen;
    private final FeedFragment feedFragment;

    public StoryAdapter(Context context, Activity activity, List<String> storyUids, List<Boolean> seen, FeedFragment feedFragment) {
        this.context = context;
        this.activity = activity;
        this.storyUids = storyUids;
        this.seen = seen;
        this.feedFragment = feedFragment;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView image;
        public final TextView username;
        public final ImageView addIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.story_image);
            username = itemView.findViewById(R.id.story_username);
            addIcon = itemView.findViewById(R.id.story_add);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_story, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The own item shifts all other users by one: position 3 shows storyUids.get(2).
        if (position == 0) {
            String me = Home.getCurrentUserId();
            // The tag records which uid this holder now shows, so the asynchronous callbacks can
            // check it.
            holder.itemView.setTag(me);
            holder.username.setText(R.string.story_yours);
            holder.addIcon.setVisibility(View.VISIBLE);
            // Clears any ring a recycled holder may still carry from another user's row.
            holder.image.setBackground(null);
            loadAvatar(holder, me);
            holder.itemView.setOnClickListener(v -> showAddStory());
            return;
        }
        final int index = position - 1;
        final String uid = storyUids.get(index);
        holder.itemView.setTag(uid);
        holder.addIcon.setVisibility(View.GONE);
        // Blanks the previous user's name on a recycled holder until this user's name arrives.
        holder.username.setText("");
        holder.image.setBackground(ContextCompat.getDrawable(context,
                seen.get(index) ? R.drawable.kreis_story_gesehen : R.drawable.kreis_story_ungesehen3));
        loadAvatar(holder, uid);
        Home.getRootReference().child("Users").child(uid).child("username").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A late answer for a uid the holder no longer shows is dropped, so no row gets a
                // wrong name.
                if (snapshot.exists() && uid.equals(holder.itemView.getTag())) holder.username.setText(snapshot.getValue().toString());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        holder.itemView.setOnClickListener(v -> {
            // The static field is given this same list by reference, and StoryActivity then reads
            // the order of users from it.
            StoryActivity.storyKeys = storyUids;
            Intent intent = new Intent(context, StoryActivity.class);
            intent.putExtra("userid", uid);
            context.startActivity(intent);
        });
    }

    private void loadAvatar(final ViewHolder holder, final String uid) {
        // The default picture is set first, so a recycled holder never shows the old photo; it
        // also stays when uid is null, because no read is made then.
        holder.image.setImageResource(R.drawable.default_profile_pic);
        if (uid == null) return;
        Home.getRootReference().child("Users").child(uid).child("profilePhoto").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The same tag check as for the name applies here: a missing photo, or a holder
                // rebound to another uid, keeps the default.
                if (!snapshot.exists() || !uid.equals(holder.itemView.getTag())) return;
                final String url = snapshot.getValue().toString();
                GlideUsus.execute(context, glide -> glide.load(url).placeholder(R.drawable.default_profile_pic).into(holder.image));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /** The options sheet in its "add story" form. */
    private void showAddStory() {
        // The sheet needs a support FragmentManager, so any other kind of Activity gets no sheet
        // and the tap does nothing.
        if (!(activity instanceof AppCompatActivity)) return;
        OptionMenu1 sheet = OptionMenu1.newInstance();
        sheet.setType(6);
        sheet.show(((AppCompatActivity) activity).getSupportFragmentManager(), "optionmenu");
    }

    @Override
    public int getItemCount() {
        // One more than the list, for the own item; an empty list still yields a count of 1.
        return storyUids.size() + 1;
    }
}
