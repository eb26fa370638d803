package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrovan.media.odomamedia.Utils.intern.ExpandableHeightGridView;

/**
 * Typed references into one inflated layout tree headed by rootView. Every field is final and
 * non-null and is set once by the constructor, so a re-inflated tree needs a new binding. Holding
 * this object keeps the whole tree reachable, so drop the reference when the view is destroyed.
 */
public final class MainContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar avatarProgress;

  @NonNull
  public final ProfileInfoBinding avatarSection;

  @NonNull
  public final Button buttonFollow;

  @NonNull
  public final ImageView buttonSendMessage;

  @NonNull
  public final TableRow categoryButtons;

  @NonNull
  public final ExpandableHeightGridView gvSpellen;

  @NonNull
  public final ImageButton ibAddFriend;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final RecyclerView postList;

  @NonNull
  public final UserRowBinding profileInfoContent;

  @NonNull
  public final SocialLinksBinding profileInfoItem;

  @NonNull
  public final ProfileStatsBinding rows;

  @NonNull
  public final TextView toolbarBack;

  @NonNull
  public final ImageView trustedBadge;

  @NonNull
  public final DateJoinedBinding trustedCheckContainer;

  @NonNull
  public final NestedScrollView userProfileScrollview;

  /**
   * Arguments are matched by position only. Neighbouring parameters of the same type can be
   * swapped without a compile error, for example contentLayout with linearLayout4, or one of the
   * several nested-layout arguments with another. The field would then point at the wrong view.
   */
  public MainContentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ProgressBar avatarProgress,
      @NonNull ProfileInfoBinding avatarSection, @NonNull Button buttonFollow,
      @NonNull ImageView buttonSendMessage, @NonNull TableRow categoryButtons,
      @NonNull ExpandableHeightGridView gvSpellen, @NonNull ImageButton ibAddFriend,
      @NonNull LinearLayout linearLayout4, @NonNull RecyclerView postList,
      @NonNull LinearLayout footerLayout,
      @NonNull UserRowBinding profileInfoContent, @NonNull SocialLinksBinding profileInfoItem,
      @NonNull ProfileStatsBinding rows, @NonNull Toolbar toolbar, @NonNull TextView toolbarBack,
      @NonNull ImageView trustedBadge, @NonNull DateJoinedBinding trustedCheckContainer,
      @NonNull NestedScrollView userProfileScrollview) {
    this.rootView = rootView;
    this.avatarProgress = avatarProgress;
    this.avatarSection = avatarSection;
    this.buttonFollow = buttonFollow;
    this.buttonSendMessage = buttonSendMessage;
    this.categoryButtons = categoryButtons;
    this.gvSpellen = gvSpellen;
    this.ibAddFriend = ibAddFriend;
    this.linearLayout4 = linearLayout4;
    this.postList = postList;
    this.profileInfoContent = profileInfoContent;
    this.profileInfoItem = profileInfoItem;
    this.rows = rows;
    this.toolbarBack = toolbarBack;
    this.trustedBadge = trustedBadge;
    this.trustedCheckContainer = trustedCheckContainer;
    this.userProfileScrollview = userProfileScrollview;
  }

  /**
   * Returns the same RelativeLayout on every call. This is the view to attach to a window or
   * parent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
