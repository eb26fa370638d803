/*
 * Decides from one database read whether the comment sheet may post: a snapshot that exists counts
 * as blocked, so the input is disabled and the send button hidden. Otherwise the send button gets
 * a click handler that reloads the signed-in user, requires a verified email, and hands the
 * trimmed text to PostHelper.postComment. When the returned count is not -1, the handler updates
 * the sheet's lastCommentCount, both count displays, the comment list and the visibility of the
 * input and list. All of this goes through CommentsSheet's binding, comments and adapter, and
 * through its static postId, targetUserId, hostActivity and commentCountView.
 */
package app.accounts;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.ObjektPaar;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import app.feed2.PostHelper;
import app.models.Comment;

public class BlockedStateListener implements ValueEventListener {
    public final CommentsSheet sheet;

    public BlockedStateListener(CommentsSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // Any existing value at the queried path means blocked; its content is never read.
        if (dataSnapshot.exists()) {
            // BLOCKED
            sheet.binding.emojiEditText.setEnabled(false);
            sheet.binding.imageButton.setVisibility(View.INVISIBLE);
            // The notice is set as the field's own text, so it shows inside the disabled input.
            sheet.binding.emojiEditText.setText(R.string.you_are_blocked_by_this_user);
        } else {
            // NOT BLOCKED
            sheet.binding.imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final FirebaseAuth auth = FirebaseAuth.getInstance();
                    // reload() runs asynchronously, so the check below waits for it to complete.
                    auth.getCurrentUser().reload().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                    // The flag is read inside the completion callback, after reload has finished.
                    // Passing true as letUsePost makes the dialog add its continue description.
                    if (!auth.getCurrentUser().isEmailVerified()) {
                        EmailVerifyDialog.showEmailVerifyDialog(sheet.getContext(), true);
                    } else {
                        // check for empty comment
                        if (sheet.binding.emojiEditText.getText().toString().trim().isEmpty()) {

                        } else {
                            // Blank input falls through the empty branch above without posting.
                            // One pass of replace shortens each run of blank lines, e.g.
                            // "a\n\n\nb" becomes "a\n\nb".
                            String cmntTxt = sheet.binding.emojiEditText.getText().toString().trim().replace("\n\n", "\n");
                            // The result pairs a new comment count (first) with the posted Comment
                            // (second); a count of -1 skips every update below.
                            ObjektPaar<Long, Comment> result = PostHelper.postComment(cmntTxt, CommentsSheet.postId,
                                    sheet.lastCommentCount, CommentsSheet.targetUserId, sheet.binding.emojiEditText,
                                    CommentsSheet.hostActivity, sheet.getContext(), Home.getRootReference(),
                                   null, false);

                            long newCommentCount = result.getArg1();
                            if (newCommentCount != -1) {
                                sheet.lastCommentCount = result.getArg1();
                                Comment postedComment = result.getArg2();

                                // SHOW NEW COMMENT COUNT
                                sheet.showCommentCount(sheet.lastCommentCount);
                                if (CommentsSheet.commentCountView != null) {
                                    // The static count view may be absent, hence the null check;
                                    // adding "" turns the long into text.
                                    CommentsSheet.commentCountView.setText(sheet.lastCommentCount + "");
                                }

                                // ADD NEW COMMENT
                                postedComment.setTimestamp(System.currentTimeMillis());
                                // The timestamp is set locally before insertion, and index 0 puts
                                // the new comment at the top; notifyDataSetChanged redraws the
                                // whole list.
                                sheet.comments.add(0, postedComment);
                                sheet.adapter.notifyDataSetChanged();

                                // After a successful post the input area is hidden and the message
                                // list shown.
                                sheet.binding.inputWrapper.setVisibility(View.GONE);
                                sheet.binding.messageList.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    }
                    });
                }
            });
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
