/*
 * Binds a LinearLayout-rooted profile block. bind finds each required text and image view by id,
 * stopping at the first one absent with a NullPointerException that names it, and then builds the
 * binding. The channel field is the root layout itself, not a separate child, so it and rootView
 * are one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.truthsocialmedia.R;

public final class ProfileInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bio;

  @NonNull
  public final LinearLayout channel;

  @NonNull
  public final TextView fullname;

  @NonNull
  public final TextView highscore;

  @NonNull
  public final TextView reputation;

  @NonNull
  public final TextView views;

  public ProfileInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView bio,
      @NonNull LinearLayout channel, @NonNull TextView fullname, @NonNull TextView highscore,
      @NonNull TextView reputation, @NonNull ImageView verified, @NonNull TextView views) {
    this.rootView = rootView;
    this.bio = bio;
    this.channel = channel;
    this.fullname = fullname;
    this.highscore = highscore;
    this.reputation = reputation;
    this.views = views;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a LinearLayout holding views with ids bio, fullname, highscore,
   * reputation, verified and views; it never returns null.
   */
  @NonNull
  public static ProfileInfoBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup so the error path after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.bio;
      TextView bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      // This cast throws ClassCastException for a root of another class. It runs after bio is
      // found but before the other lookups, so a wrong root type is reported only when bio exists.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.fullname;
      TextView fullname = ViewBindings.findChildViewById(rootView, id);
      if (fullname == null) {
        break missingId;
      }

      id = R.id.highscore;
      TextView highscore = ViewBindings.findChildViewById(rootView, id);
      if (highscore == null) {
        break missingId;
      }

      id = R.id.reputation;
      TextView reputation = ViewBindings.findChildViewById(rootView, id);
      if (reputation == null) {
        break missingId;
      }

      // The verified image must be present for bind to succeed.
      id = R.id.verified;
      ImageView verified = ViewBindings.findChildViewById(rootView, id);
      if (verified == null) {
        break missingId;
      }

      id = R.id.views;
      TextView views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // rootView2 fills the channel slot, which is how channel ends up referring to the root.
      return new ProfileInfoBinding((LinearLayout) rootView, bio, rootView2, fullname, highscore,
          reputation, verified, views);
    }
    // Example: if every view but views exists, id still holds R.id.views and the message ends with
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
