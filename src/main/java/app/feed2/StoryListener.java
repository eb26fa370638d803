/*
 * Sets how a profile image reacts to taps, based on a user's latest story. With no story data, or
 * a story older than a day, taps go to the listener passed in. Otherwise a tap opens StoryActivity
 * for that user, and a second read colors the image background to show whether the current user
 * has viewed the story. A stale story also has its Story_LastTimestamp entry removed.
 */
package app.feed2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Stories.StoryActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.models.StoryModel;

public class StoryListener implements ValueEventListener {

    public final ImageView imageView;
    /**
     * Fallback tap handler, used whenever there is no current story to open.
     */
    public final View.OnClickListener clickListener;
    public final String storyUserId;
    public final Context context;
    public final AppCompatActivity activity;

    public StoryListener(ImageView imageView, View.OnClickListener clickListener, String storyUserId, Context context, AppCompatActivity activity) {
        this.imageView = imageView;
        this.clickListener = clickListener;
        this.storyUserId = storyUserId;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (!dataSnapshot.exists()) {
            imageView.setOnClickListener(clickListener);
        } else {
            // get the story item
            StoryModel story = dataSnapshot.getValue(StoryModel.class);

            // compute if story has less than 24 hours
            long timestamp = System.currentTimeMillis();
            // 86,400,000 fits in an int, so the int product does not overflow before it widens to
            // long.
            final long interval = 1000 * 60 * 60 * 24; // 1 Day in millisecond
            // dif is the cutoff, now minus 24 hours. A last timestamp below it means the story is
            // more than a day old.
            long dif = timestamp - interval;
            // A story older than 24 hours deletes its timestamp entry, and in that case the
            // passed listener handles taps.
            if ((long) story.getLastTimestamp() < dif) {
                // story older than a day => remove its timestamp entry
                Home.getRootReference().child("Story_LastTimestamp").child(storyUserId).removeValue();
                imageView.setOnClickListener(clickListener);
            } else {
                // open the stories on click
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // open the story activity
                        Intent intent = new Intent(context, StoryActivity.class);
                        intent.putExtra("userid", storyUserId);
                        // The image view is stored in a static field of StoryActivity before the
                        // activity starts, so the activity can reach it.
                        StoryActivity.storyImageView = imageView;
                        context.startActivity(intent);
                    }
                });

                // check whether the current user has viewed the story
                Home.getRootReference().child("StoryInteraction").child(story.getStoryid()).child("Views").child(Home.getCurrentUserId())
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            // The seen ring is used when a Views entry exists for the current
                            // user, and the unseen ring otherwise.
                            @Override
                            public void onDataChange(@NonNull DataSnapshot viewerSnapshot) {
                                // show if the story is viewed or not
                                imageView.setBackground(viewerSnapshot.exists() ? ContextCompat.getDrawable(context, R.drawable.kreis_story_gesehen) : ContextCompat.getDrawable(context, R.drawable.kreis_story_ungesehen3));
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                            }
                        });
            }
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        // On a failed read, an error toast is shown and this listener sets no tap handler.
        UtilActivity.showErrorToast(activity);
    }
}
