/*
 * Click handler that reads the comment field of a ViewComments screen, trims it, and passes it to
 * submitComment only when something other than whitespace remains. For input "  hi " it submits
 * "hi"; for "   " it does nothing.
 */
package app.accounts;

import android.util.Log;
import android.view.View;

import com.evrovan.media.odomamedia.Profile.ViewComments;

public class CommentSubmitListener implements View.OnClickListener {
        public final ViewComments comments;

        public CommentSubmitListener(ViewComments comments) {
            this.comments = comments;
        }

        @Override
        public void onClick(View v) {
            if (!comments.binding.commentInput.getText().toString().trim().isEmpty()) {
                Log.d("ViewComments", "onClick: attempting to submit new comment.");
                comments.submitComment(comments.binding.commentInput.getText().toString().trim());
            }
        }
    }
