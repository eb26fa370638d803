/*
 * Handles the one-time read of a post's latest comments for a CommentsSheet. Each child snapshot
 * becomes a Comment appended to the sheet's shared list. The adapter is then refreshed, the
 * spinner gives way to the comment area, and setupComments runs. An exception inside onDataChange,
 * or a cancelled read, still hides the spinner, but setupComments is then skipped.
 */
package app.accounts;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.models.Comment;

public class CommentsListener implements ValueEventListener {
    public final CommentsSheet owner;

    public CommentsListener(CommentsSheet commentsSheet) {
        this.owner = commentsSheet;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        try {
            if (dataSnapshot.exists()) {
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    Comment comment = data.getValue(Comment.class);
                    // Appends without clearing, so this relies on the sheet creating a fresh empty
                    // list before it registers this listener.
                    this.owner.comments.add(comment);
                }
                // With at least one comment the input wrapper is hidden; when the node has no
                // children it stays visible.
                this.owner.binding.inputWrapper.setVisibility(View.GONE);
            } else {
                this.owner.binding.inputWrapper.setVisibility(View.VISIBLE);
            }
            this.owner.adapter.notifyDataSetChanged();
            this.owner.binding.progressBar.setVisibility(View.GONE);
            this.owner.binding.linearLayout3.setVisibility(View.VISIBLE);
            // Runs only on the success path, so the input wiring and the follow-up check it starts
            // are skipped when an exception is caught.
            CommentsSheet.setupComments(this.owner);
        } catch (Exception e) {
            e.printStackTrace();
            this.owner.binding.progressBar.setVisibility(View.GONE);
            this.owner.binding.linearLayout3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A cancelled read ends the loading state and shows the comment area.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        this.owner.binding.progressBar.setVisibility(View.GONE);
        this.owner.binding.linearLayout3.setVisibility(View.VISIBLE);
    }
}
