/*
 * Binds a message row. bind looks up each required descendant of a LinearLayout root by resource
 * id, builds a nested VoteBarBinding from the views under the likeWrapper child, and returns a
 * holder of final references. Lookups run in a fixed order; the first one that yields null stops
 * the search and raises a NullPointerException naming that id's resource. The constructor can also
 * be called directly with views found elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameWrapper;

  /**
   * A nested binding rooted at the view with id likeWrapper, so the vote counts are reached
   * through this object rather than from the outer root.
   */
  @NonNull
  public final VoteBarBinding voteBar;

  @NonNull
  public final ShapeableImageView messageImage;

  @NonNull
  public final ProgressBar messageImageLoading;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TextView replyMessage;

  @NonNull
  public final TextView showMessage;

  @NonNull
  public final TextView timestampMessage;

  @NonNull
  public final CircleImageView userImage;

  public MessageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView editedHint,
      @NonNull LinearLayout forwardedHint, @NonNull FrameLayout frameWrapper,
      @NonNull VoteBarBinding voteBar, @NonNull ShapeableImageView messageImage,
      @NonNull ProgressBar messageImageLoading, @NonNull TextView senderName,
      @NonNull TextView replyMessage, @NonNull TextView replyMessageFrom,
      @NonNull TextView showMessage, @NonNull TextView timestampMessage,
      @NonNull CircleImageView userImage, @NonNull ImageView verifiedMessage,
      @NonNull LinearLayout wrapper, @NonNull LinearLayout wrapperX) {
    this.rootView = rootView;
    this.frameWrapper = frameWrapper;
    this.voteBar = voteBar;
    this.messageImage = messageImage;
    this.messageImageLoading = messageImageLoading;
    this.senderName = senderName;
    this.replyMessage = replyMessage;
    this.showMessage = showMessage;
    this.timestampMessage = timestampMessage;
    this.userImage = userImage;
  }

  /**
   * Returns the root LinearLayout given to the constructor; bind passes the view it was called
   * with.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Preconditions: rootView and the likeWrapper child must both be LinearLayouts, otherwise a cast
   * throws ClassCastException, and every required id must exist below the root. The method never
   * returns null.
   */
  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so when a lookup fails it still names the view that
    // was absent and the shared error path after the block can report it.
    int id;
    // Each break leaves this labeled block and skips the successful return, landing on the throw
    // below; the block only ends normally through that return.
    missingId: {
      id = R.id.editedHint;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when none carries the id. Its generic result is cast to the declared type, so a view
      // of another class fails here with ClassCastException.
      TextView editedHint = ViewBindings.findChildViewById(rootView, id);
      if (editedHint == null) {
        break missingId;
      }

      id = R.id.forwardedHint;
      LinearLayout forwardedHint = ViewBindings.findChildViewById(rootView, id);
      // Example: if editedHint is found but forwardedHint is not, id still equals
      // R.id.forwardedHint when control reaches the throw, so the message names that resource.
      if (forwardedHint == null) {
        break missingId;
      }

      id = R.id.framewrapper;
      FrameLayout frameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (frameWrapper == null) {
        break missingId;
      }

      id = R.id.likeWrapper;
      // Kept as a plain View because it serves only as the container for the vote bar lookups and
      // is cast to LinearLayout further down.
      View likeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (likeWrapper == null) {
        break missingId;
      }

      // Missing views inside the included vote bar are reported against the vote bar itself
      VoteBarBinding binding_likeWrapper = null;
      // Plays the role of id for the inner block, so a failure inside the vote bar reports the
      // inner view's id rather than R.id.likeWrapper.
      int voteBarId;
      missingVoteBarId: {
        voteBarId = R.id.dislikeCount;
        // These lookups search under likeWrapper, not under the message root.
        TextView dislikeCount = ViewBindings.findChildViewById(likeWrapper, voteBarId);
        if (dislikeCount == null) {
          break missingVoteBarId;
        }

        voteBarId = R.id.likeCount;
        TextView likeCount = ViewBindings.findChildViewById(likeWrapper, voteBarId);
        if (likeCount == null) {
          break missingVoteBarId;
        }

        // The cast comes after the two count lookups, so a likeWrapper of another class throws
        // ClassCastException only once both counts have been found.
        LinearLayout likeWrapperLayout = (LinearLayout) likeWrapper;

        voteBarId = R.id.wrapThumbsDown;
        LinearLayout wrapThumbsDown = ViewBindings.findChildViewById(likeWrapper, voteBarId);
        if (wrapThumbsDown == null) {
          break missingVoteBarId;
        }

        voteBarId = R.id.wrapThumbsUp;
        LinearLayout wrapThumbsUp = ViewBindings.findChildViewById(likeWrapper, voteBarId);
        if (wrapThumbsUp == null) {
          break missingVoteBarId;
        }

        // The same likeWrapperLayout fills both the root and the likeWrapper argument, so in the
        // nested binding getRoot and likeWrapper return one view.
        binding_likeWrapper = new VoteBarBinding(likeWrapperLayout, dislikeCount, likeCount,
            likeWrapperLayout, wrapThumbsDown, wrapThumbsUp);
      }
      // The inner binding stays null only when a break left the inner block, so this check throws
      // at once, before any of the outer lookups that follow.
      if (binding_likeWrapper == null) {
        String missingVoteBarView = likeWrapper.getResources().getResourceName(voteBarId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingVoteBarView));
      }

      id = R.id.message_image;
      ShapeableImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.message_image_loading;
      ProgressBar messageImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (messageImageLoading == null) {
        break missingId;
      }

      id = R.id.message_left_sendername;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.replymessage;
      TextView replyMessage = ViewBindings.findChildViewById(rootView, id);
      if (replyMessage == null) {
        break missingId;
      }

      id = R.id.replymessageFrom;
      TextView replyMessageFrom = ViewBindings.findChildViewById(rootView, id);
      if (replyMessageFrom == null) {
        break missingId;
      }

      id = R.id.showMessage;
      TextView showMessage = ViewBindings.findChildViewById(rootView, id);
      if (showMessage == null) {
        break missingId;
      }

      id = R.id.timestamp_message_right;
      TextView timestampMessage = ViewBindings.findChildViewById(rootView, id);
      if (timestampMessage == null) {
        break missingId;
      }

      id = R.id.user_img;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.verified___message;
      ImageView verifiedMessage = ViewBindings.findChildViewById(rootView, id);
      if (verifiedMessage == null) {
        break missingId;
      }

      // The root cast to LinearLayout is passed as the wrapper argument, so that argument and the
      // root are one object.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.wrapperX;
      LinearLayout wrapperX = ViewBindings.findChildViewById(rootView, id);
      if (wrapperX == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameter list exactly; the root is cast again
      // here.
      return new MessageItemBinding((LinearLayout) rootView, editedHint, forwardedHint,
          frameWrapper, binding_likeWrapper, messageImage, messageImageLoading, senderName,
          replyMessage, replyMessageFrom, showMessage, timestampMessage, userImage,
          verifiedMessage, rootView2, wrapperX);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
