/*
 * onCreate checks the extras, shows the author's controls (delete, view count) or the report
 * button, and starts one-time reads of the author's picture, username and Story/<uid>. The story
 * read keeps only stories whose timestamp lies within MutedUidFilter.STORY_LIFETIME_MS of now,
 * sets up the progress view with this activity as listener, and shows the first story. The
 * progress view's onNext and onPrev move current through stories. onComplete uses the static
 * storyKeys and storyImageView, which other screens set before opening this one, to mark the user
 * as seen and open the next user.
 */
package com.evrovan.media.odomamedia.Stories;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.HomeFragmentPostViewListAdapter;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import app.feed.MutedUidFilter;
import app.models.StoryModel;
import app.moderation.ReportHelper;
import app.ui.binding.StoryBinding;
import jp.shts.android.storiesprogressview.StoriesProgressView;
import stories.StoryActivityLoadListener;

/**
 * Shows the stories of the last day of one user (extra "userid"; moderators also pass
 * "reportID"), one after the other with their progress: a tap on the left goes back, elsewhere on.
 * Viewing marks each story seen (StoryInteraction/<story>/Views/<me>); the author sees the view
 * count and can delete, others can report. After the last story the next user of the story bar
 * (storyKeys) follows.
 */
public class StoryActivity extends AppCompatActivity implements StoriesProgressView.StoriesListener {

    /**
     * Every story gets the same 5000 ms, that is five seconds, through setStoryDuration.
     */
    public static final long STORY_DURATION_MS = 5000;

    /** The uids of the story bar in its order, set when a story is opened from there. */
    public static List<String> storyKeys;
    /** A profile picture whose story ring turns to "seen" once the story was watched. */
    public static ImageView storyImageView;

    /**
     * Set before any early return, so onResume and onDestroy find it even when the screen closes
     * at once.
     */
    public StoryBinding binding;
    public String userId;
    public String reportId;
    /**
     * Filled once by the Story read in key order, which is creation order, so the last entry is
     * the newest; deleteStory removes entries.
     */
    public final List<StoryModel> stories = new ArrayList<>();
    /**
     * Index into stories of the story on screen; only showStory sets it.
     */
    public int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        userId = getIntent().getStringExtra("userid");
        reportId = getIntent().getStringExtra("reportID");
        String me = Home.getCurrentUserId();
        // Without an author or a signed-in user there is nothing to show and no one to record as
        // viewer.
        if (userId == null || me == null) {
            finish();
            return;
        }
        boolean own = userId.equals(me);
        binding.messageWrapperStory.setVisibility(View.GONE);
        binding.deleteButton.setVisibility(own ? View.VISIBLE : View.GONE);
        binding.reportImage.setVisibility(own ? View.GONE : View.VISIBLE);
        binding.viewCountWrapper.setVisibility(own ? View.VISIBLE : View.GONE);
        binding.deleteButton.setOnClickListener(v -> askDelete());
        binding.reportImage.setOnClickListener(v -> report());
        // Example: on a 900 px wide view a release at x = 250 (below 300) goes back, and one at x
        // = 300 or more goes forward. Returning true consumes every event, so the view receives
        // the whole gesture.
        binding.avatarImage.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() < v.getWidth() / 3f) binding.storiesProgressView.reverse();
                else binding.storiesProgressView.skip();
            }
            return true;
        });

        DatabaseReference user = Home.getRootReference().child("Users").child(userId);
        user.child("profilePhoto").addListenerForSingleValueEvent(new StoryActivity$UserPhotoListener(this));
        user.child("username").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) binding.username.setText(snapshot.getValue().toString());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        // Keys start with the push key, so ordering by key lists the stories oldest first.
        Home.getRootReference().child("Story").child(userId).orderByKey().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Stories older than the lifetime are skipped but not deleted. A story whose
                // timestamp was not read as a Long is skipped too.
                long oldest = System.currentTimeMillis() - MutedUidFilter.STORY_LIFETIME_MS;
                for (DataSnapshot child : snapshot.getChildren()) {
                    StoryModel story = child.getValue(StoryModel.class);
                    if (story != null && story.getLastTimestamp() instanceof Long && (Long) story.getLastTimestamp() >= oldest) {
                        stories.add(story);
                    }
                }
                // With nothing to show, onComplete at once moves on to the next user or closes.
                if (stories.isEmpty()) {
                    onComplete();
                    return;
                }
                // Count, duration and listener must all be set before startStories.
                binding.storiesProgressView.setStoriesCount(stories.size());
                binding.storiesProgressView.setStoryDuration(STORY_DURATION_MS);
                binding.storiesProgressView.setStoriesListener(StoryActivity.this);
                binding.storiesProgressView.startStories();
                showStory(0);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                UtilActivity.showErrorToast(StoryActivity.this);
                finish();
            }
        });
    }

    /** Shows story i; its time runs once the picture is loaded (StoryActivityLoadListener). */
    public void showStory(int index) {
        current = index;
        final StoryModel story = stories.get(index);
        // Paused and shown as loading until the picture arrives, so the time of a slow picture is
        // not used up while it loads.
        binding.storiesProgressView.pause();
        binding.progressBar.setVisibility(View.VISIBLE);
        if (story.getLastTimestamp() instanceof Long) {
            binding.timestamp.setText(DateUtils.getRelativeTimeSpanString((Long) story.getLastTimestamp()));
        }
        GlideUsus.execute(this, glide -> glide.load(story.getImageurl())
                .listener(new StoryActivityLoadListener(this))
                .into(binding.avatarImage));

        DatabaseReference views = Home.getRootReference().child("StoryInteraction").child(story.getStoryid()).child("Views");
        // The author reads the viewer count once for each story shown. Other viewers set their own
        // uid to true, so repeated viewing writes the same entry and is counted once.
        if (userId.equals(Home.getCurrentUserId())) {
            views.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    binding.viewCount.setText(String.valueOf(snapshot.getChildrenCount()));
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
        } else {
            views.child(Home.getCurrentUserId()).setValue(true);
        }
    }

    @Override
    public void onNext() {
        // Bounds checks keep current inside stories.
        if (current + 1 < stories.size()) showStory(current + 1);
    }

    @Override
    public void onPrev() {
        if (current > 0) showStory(current - 1);
    }

    /** All stories of this user were seen: on to the next user of the story bar, or back. */
    @Override
    public void onComplete() {
        // The ring is changed once and the reference cleared, so the next StoryActivity in the
        // chain does not change the same view again.
        if (storyImageView != null) {
            storyImageView.setBackground(ContextCompat.getDrawable(this, R.drawable.kreis_story_gesehen));
            storyImageView = null;
        }
        // Example: with storyKeys [a, b, c] and userId b, index 1 is marked seen and c opens next;
        // with userId c, index 2 is marked and 3 < 3 fails, so the screen just closes. An index of
        // -1 (no list, or the user is not in it) skips both steps.
        int index = storyKeys == null ? -1 : storyKeys.indexOf(userId);
        if (index >= 0) HomeFragmentPostViewListAdapter.updateStorySeen(index, true);
        if (index >= 0 && index + 1 < storyKeys.size()) {
            Intent intent = new Intent(this, StoryActivity.class);
            intent.putExtra("userid", storyKeys.get(index + 1));
            startActivity(intent);
        }
        finish();
    }

    public void askDelete() {
        // Paused while the dialog is open; cancel resumes it, and yes deletes the story now on
        // screen.
        binding.storiesProgressView.pause();
        new DialogTwoButtons(this, "", getString(R.string.are_you_sure_you_want_to_delete), getString(R.string.cancel), getString(R.string.yes),
                v -> binding.storiesProgressView.resume(), v -> deleteStory(stories.get(current))).createAndShow();
    }

    /**
     * Removes the story and its views; Story_LastTimestamp/<uid> then names the newest story left,
     * or goes when none is left.
     */
    public void deleteStory(StoryModel story) {
        Home.getRootReference().child("Story").child(userId).child(story.getStoryid()).removeValue();
        Home.getRootReference().child("StoryInteraction").child(story.getStoryid()).removeValue();
        stories.remove(story);
        if (stories.isEmpty()) {
            Home.getRootReference().child("Story_LastTimestamp").child(userId).removeValue();
        } else {
            // The last remaining entry is the newest, because stories is in key order.
            Home.getRootReference().child("Story_LastTimestamp").child(userId).setValue(stories.get(stories.size() - 1));
        }
        UtilActivity.showDeletedToast(this);
        // The screen closes even when stories are left.
        finish();
    }

    public void report() {
        // Passes the story now on screen, or null when none was loaded.
        ReportHelper.submitReport(3, stories.isEmpty() ? null : stories.get(current));
        UtilActivity.showPlainToast(this, getString(R.string.user_reported_received));
    }

    @Override
    protected void onPause() {
        // Paused so the stories do not run on while the screen is hidden.
        binding.storiesProgressView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when no picture is still loading; during a load the bar stays paused, as
        // showStory left it.
        if (binding != null && binding.progressBar.getVisibility() != View.VISIBLE) binding.storiesProgressView.resume();
    }

    @Override
    protected void onDestroy() {
        // Stops the progress view before the activity goes away.
        if (binding != null) binding.storiesProgressView.destroy();
        super.onDestroy();
    }
}
