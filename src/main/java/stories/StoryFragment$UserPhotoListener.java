/*
 * Reads Users/<uid>/profilePhoto once and loads the URL into the story page's round profile view,
 * keeping the default picture as placeholder.
 */
package stories;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * The story author's profile picture (Users/<uid>/profilePhoto) on the story page.
 */
public class StoryFragment$UserPhotoListener implements ValueEventListener {

    /**
     * The page that owns the target view; its binding is read only when the answer arrives.
     */
    public final StoryFragment this$0;

    public StoryFragment$UserPhotoListener(StoryFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // binding is null until onCreateView has run, so in that case, or when no photo is stored,
        // the answer is ignored.
        if (!snapshot.exists() || this$0.binding == null) return;
        final String url = snapshot.getValue().toString();
        GlideUsus.execute(this$0.getContext(), glide -> glide.load(url).placeholder(R.drawable.default_profile_pic).into(this$0.binding.profileImage));
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
