/*
 * Builds one story page. newInstance stores userId and the story both in fields and in arguments,
 * and onCreateView falls back to the arguments when the fields are empty. With an author and an
 * image URL, onCreateView starts three independent loads: the picture through Glide, with
 * StoryFragmentLoadListener hiding the spinner; the profile photo through
 * StoryFragment$UserPhotoListener; and the username. Each callback checks binding before touching
 * the views.
 */
package stories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.models.StoryModel;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One story as a page: the picture with its author's name and profile picture, a spinner until
 * the picture is there.
 */
public class StoryFragment extends Fragment {

    /**
     * Set directly by newInstance; a fragment recreated by the system has these fields empty
     * again, and onCreateView then falls back to the arguments.
     */
    public String userId;
    public StoryModel story;
    /**
     * Null until onCreateView has built it; the load callbacks check it before using any view.
     */
    public Views binding;

    /** The views of R.layout.fragment_story. */
    public static class Views {
        public final ImageView storyImage;
        public final CircleImageView profileImage;
        public final TextView username;
        public final ProgressBar progressBar;

        Views(View root) {
            storyImage = root.findViewById(R.id.storyImage);
            profileImage = root.findViewById(R.id.profileImage);
            username = root.findViewById(R.id.username);
            progressBar = root.findViewById(R.id.ProgressBar);
        }
    }

    public static StoryFragment newInstance(String userId, StoryModel story) {
        StoryFragment fragment = new StoryFragment();
        fragment.userId = userId;
        fragment.story = story;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        // Only the image URL of the story goes into the arguments; a null story stores null, and
        // the page then has nothing to show.
        args.putString("imageurl", story == null ? null : story.getImageurl());
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_story, container, false);
        binding = new Views(view);
        Bundle args = getArguments();
        // A field already set is kept in preference to the arguments.
        if (userId == null && args != null) userId = args.getString("userId");
        // The live story object wins; the saved URL is used only when story is null.
        String imageUrl = story != null ? story.getImageurl() : (args != null ? args.getString("imageurl") : null);
        // Without an author or a picture, the bare layout is returned, with its spinner left
        // showing.
        if (userId == null || (story == null && imageUrl == null)) return view;
        GlideUsus.execute(getContext(), glide -> glide.load(imageUrl)
                .listener(new StoryFragmentLoadListener(this))
                .into(binding.storyImage));
        // Single-value reads, so a change made later in the database does not update a page that
        // is already open.
        Home.getRootReference().child("Users").child(userId).child("profilePhoto")
                .addListenerForSingleValueEvent(new StoryFragment$UserPhotoListener(this));
        Home.getRootReference().child("Users").child(userId).child("username").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing username keeps whatever text the layout holds.
                if (snapshot.exists() && binding != null) binding.username.setText(snapshot.getValue().toString());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        return view;
    }
}
