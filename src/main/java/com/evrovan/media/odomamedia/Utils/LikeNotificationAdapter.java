/*
 * Shows one list mixing notification rows with three kinds of header row, and picks each row's
 * layout from the runtime class of its NotificationItem. A notification row gets its text and
 * relative time at once, then starts one-time database reads for the sender's username and profile
 * photo and, for post notifications, the post's picture. Each answer is dropped if the holder has
 * meanwhile been bound to another row; this is checked through tags set before the reads start. A
 * click opens the post in a PostViewerFragment on Home's activity, or else the sender's profile.
 */
package com.evrovan.media.odomamedia.Utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

import app.accounts.PostViewerFragment;
import app.models.DateHeaderItem;
import app.models.NewNotificationsHeaderItem;
import app.models.NotificationItem;
import app.models.UnseenCountItem;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The notifications tab's list: notifications (who, what, when, and the post's picture for post
 * notifications), the day headers, the "new notifications" divider and, on top, the count of new
 * ones. A notification opens its post, or else the profile of who sent it.
 */
public class LikeNotificationAdapter extends RecyclerView.Adapter<LikeNotificationAdapter.ViewHolder> {

    /**
     * The view types that getItemViewType returns and onCreateViewHolder maps to layouts; a
     * notification is the default for anything that is not a header class.
     */
    public static final int TYPE_NOTIFICATION = 0, TYPE_DATE_HEADER = 1, TYPE_NEW_HEADER = 2, TYPE_UNSEEN_COUNT = 3;

    private final Context context;
    private final List<NotificationItem> items;

    public LikeNotificationAdapter(Context context, List<NotificationItem> items) {
        this.context = context;
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView text, time;
        public final CircleImageView userImage;
        public final ImageView postImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.notification_text);
            time = itemView.findViewById(R.id.notification_time);
            userImage = itemView.findViewById(R.id.user_img);
            postImage = itemView.findViewById(R.id.post_img);
        }
    }

    @Override
    public int getItemViewType(int position) {
        NotificationItem item = items.get(position);
        // Only the three header subclasses are tested; any other NotificationItem, including the
        // plain class, is bound as a notification row.
        if (item instanceof DateHeaderItem) return TYPE_DATE_HEADER;
        if (item instanceof NewNotificationsHeaderItem) return TYPE_NEW_HEADER;
        if (item instanceof UnseenCountItem) return TYPE_UNSEEN_COUNT;
        return TYPE_NOTIFICATION;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        // Every layout is read through the same ViewHolder, so each must hold notification_text;
        // header layouts may lack the other three views, and those fields are then null.
        if (viewType == TYPE_DATE_HEADER) layout = R.layout.item_notification_date;
        else if (viewType == TYPE_NEW_HEADER) layout = R.layout.item_notification_new;
        else if (viewType == TYPE_UNSEEN_COUNT) layout = R.layout.item_notification_count;
        else layout = R.layout.item_notification;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotificationItem item = items.get(position);
        int type = getItemViewType(position);
        // Header rows show only their text and get no listeners, so the other holder fields are
        // never touched for them.
        if (type == TYPE_DATE_HEADER || type == TYPE_NEW_HEADER) {
            holder.text.setText(item.getText());
            return;
        }
        if (type == TYPE_UNSEEN_COUNT) {
            // The cast holds because this type is only returned for UnseenCountItem. With a count
            // of 1 the row reads "1 " plus the singular string, with 3 it reads "3 " plus the
            // plural, and with 0 or less it shows the up-to-date string.
            long count = ((UnseenCountItem) item).getNewNotificationCount();
            holder.text.setText(count > 0
                    ? count + " " + context.getString(count == 1 ? R.string.new_notification_ONE___small : R.string.new_notifications___small)
                    : context.getString(R.string.youre_up_to_date));
            return;
        }
        bindNotification(holder, item);
    }

    private void bindNotification(final ViewHolder holder, final NotificationItem item) {
        final String uid = item.getUserID();
        // The plain tag holds the uid and is checked by the photo callback; the keyed tag holds
        // the item itself and is compared by identity in the username and post-image callbacks.
        holder.itemView.setTag(uid);
        holder.itemView.setTag(R.id.notification_text, item);
        // A null text becomes empty. With a collapsed count of 2, the formatted "more" string for
        // 2 is appended after a space.
        String text = item.getText() == null ? "" : item.getText();
        if (item.getNotificationsCollapsedIntoThisOne_Count() > 0) {
            text += " " + String.format(context.getString(R.string.notification_collapsed_more), item.getNotificationsCollapsedIntoThisOne_Count());
        }
        final String notificationText = text;
        holder.text.setText(notificationText);
        // Only a Long timestamp gets a relative time such as "5 minutes ago"; any other value
        // shows an empty time.
        holder.time.setText(item.getTimestamp() instanceof Long
                ? DateUtils.getRelativeTimeSpanString((Long) item.getTimestamp()) : "");
        // The default picture and the hidden post image reset what a recycled holder still shows
        // from its previous row before the reads answer.
        GlideUsus.execute(context, glide -> loadImageInto(holder.userImage, glide));
        holder.postImage.setVisibility(View.GONE);
        // Without a uid nothing can be loaded or opened, so the old listeners of a recycled holder
        // are cleared and the row stays inert.
        if (uid == null) {
            holder.userImage.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
            return;
        }

        Home.getRootReference().child("Users").child(uid).child("username").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists() && item == holder.itemView.getTag(R.id.notification_text)) {
                    // The name goes in front of the text already built, collapsed suffix included,
                    // giving "name text".
                    holder.text.setText(snapshot.getValue() + " " + notificationText);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        Home.getRootReference().child("Users").child(uid).child("profilePhoto").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The uid check means a holder that was rebound to another notification from the
                // same sender still takes this photo, which is the same picture.
                if (!snapshot.exists() || !uid.equals(holder.itemView.getTag())) return;
                final String url = snapshot.getValue().toString();
                GlideUsus.execute(context, glide -> glide.load(url).placeholder(R.drawable.default_profile_pic).into(holder.userImage));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        if (item.isPostRelated() && !TextUtils.isEmpty(item.getPostID())) {
            Home.getRootReference().child("Photo").child(item.getPostID()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (item != holder.itemView.getTag(R.id.notification_text)) return;
                    Object image = snapshot.child("imagePath").getValue();
                    // Video posts have no imagePath, so their thumbnail is used; with neither, the
                    // post image stays hidden.
                    if (image == null || TextUtils.isEmpty(image.toString())) image = snapshot.child("videoThumbnail").getValue();
                    if (image == null || TextUtils.isEmpty(image.toString())) return;
                    final String url = image.toString();
                    holder.postImage.setVisibility(View.VISIBLE);
                    GlideUsus.execute(context, glide -> glide.load(url).placeholder(R.drawable.ic_loading_big).error(R.drawable.broken_file).into(holder.postImage));
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
        }

        // The sender's picture always opens the profile, while the row opens the post only for
        // post notifications while Home.instance exists.
        holder.userImage.setOnClickListener(v -> openProfile(uid));
        holder.itemView.setOnClickListener(v -> {
            if (item.isPostRelated() && !TextUtils.isEmpty(item.getPostID()) && Home.instance != null) {
                FragmentTransaction transaction = Home.instance.getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                // The viewer replaces the whole content area and goes on the back stack, so Back
                // returns to the notifications.
                transaction.replace(android.R.id.content, new PostViewerFragment(item.getPostID(), Home.instance));
                transaction.addToBackStack(null);
                transaction.commit();
            } else {
                openProfile(uid);
            }
        });
    }

    /** The sender's picture until (or unless) their own is loaded. */
    public static void loadImageInto(ImageView imageView, RequestManager glide) {
        glide.load(R.drawable.default_profile_pic).into(imageView);
    }

    private void openProfile(String uid) {
        Intent intent = new Intent(context, UserSearchProfileActivity.class);
        intent.putExtra("SearchedUserid", uid);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // The count includes the header and count rows, as they sit in the same list.
        return items.size();
    }
}
