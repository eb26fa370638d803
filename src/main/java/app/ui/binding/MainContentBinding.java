/*
 * Binds the fragment_profile layout into typed fields, five of which are nested bindings for
 * included sections. inflate builds the tree, optionally attaches it, and hands the inflated root
 * to bind. bind looks up each required view by id in a fixed order and stops at the first one
 * missing with a NullPointerException that names it. Once all are found, it binds the nested
 * sections from their wrapper views and passes everything to the constructor. Field names differ
 * from the layout ids; for example, buttonFollow comes from editProfileButton and ibAddFriend from
 * settingsButton.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.media.odomamedia.Utils.intern.ExpandableHeightGridView;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public final class MainContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar avatarProgress;

  /**
   * Nested binding: the views of that section are reached as avatarSection's own fields, not
   * through fields of this class.
   */
  @NonNull
  public final ProfileInfoBinding avatarSection;

  @NonNull
  public final Button buttonFollow;

  /**
   * Looked up from showPostsAsButton and typed as ImageView, so it takes click listeners as a View
   * rather than as a Button.
   */
  @NonNull
  public final ImageView buttonSendMessage;

  @NonNull
  public final TableRow categoryButtons;

  @NonNull
  public final ExpandableHeightGridView gvSpellen;

  @NonNull
  public final ImageButton ibAddFriend;

  /**
   * Looked up from posts_all_empty.
   */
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

  /**
   * Looked up from the username id, and it is a TextView.
   */
  @NonNull
  public final TextView toolbarBack;

  /**
   * Looked up from verifiedBadge.
   */
  @NonNull
  public final ImageView trustedBadge;

  @NonNull
  public final DateJoinedBinding trustedCheckContainer;

  @NonNull
  public final NestedScrollView userProfileScrollview;

  /**
   * Arguments match purely by position. contentLayout, linearLayout4 and footerLayout are all
   * LinearLayouts, so passing them in swapped order compiles and wires the wrong view.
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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_profile, the own-profile tab (ProfileFragment).
   */
  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards so that root is the inflated layout
    // itself. Inflating with attach set to true would return the parent instead, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views of fragment_profile, whose root must be a RelativeLayout. The nested
   * bindings are bound from their wrappers (biobox, profileimagebox, socialmediabox, statsbox,
   * when_joined_info). Throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static MainContentBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still names the view that failed.
    int id;
    // Any break leaves this block without building a binding; the only normal exit is the return
    // at its end.
    missingId: {
      id = R.id.profileContentWrapper;
      // findChildViewById searches the descendants of rootView, not rootView itself. The
      // assignment casts the result to the local's type, so a view of another class under this id
      // fails with ClassCastException instead of the missing-view message.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.profileProgressBar;
      ProgressBar avatarProgress = ViewBindings.findChildViewById(rootView, id);
      if (avatarProgress == null) {
        break missingId;
      }
      id = R.id.biobox;
      // Included sections are fetched as plain Views here and only turned into nested bindings
      // after every lookup has succeeded.
      View avatarSection = ViewBindings.findChildViewById(rootView, id);
      if (avatarSection == null) {
        break missingId;
      }
      id = R.id.editProfileButton;
      Button buttonFollow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollow == null) {
        break missingId;
      }
      id = R.id.showPostsAsButton;
      ImageView buttonSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendMessage == null) {
        break missingId;
      }
      id = R.id.gridView_trennbar;
      TableRow categoryButtons = ViewBindings.findChildViewById(rootView, id);
      if (categoryButtons == null) {
        break missingId;
      }
      id = R.id.gridview;
      ExpandableHeightGridView gvSpellen = ViewBindings.findChildViewById(rootView, id);
      if (gvSpellen == null) {
        break missingId;
      }
      id = R.id.settingsButton;
      ImageButton ibAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (ibAddFriend == null) {
        break missingId;
      }
      id = R.id.posts_all_empty;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }
      id = R.id.postsRecyclerView;
      RecyclerView postList = ViewBindings.findChildViewById(rootView, id);
      if (postList == null) {
        break missingId;
      }
      id = R.id.postsWrapper;
      // Even though it is only passed to the constructor, postsWrapper must exist or bind throws.
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }
      id = R.id.profileimagebox;
      View profileInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoContent == null) {
        break missingId;
      }
      id = R.id.socialmediabox;
      View profileInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoItem == null) {
        break missingId;
      }
      id = R.id.statsbox;
      View rows = ViewBindings.findChildViewById(rootView, id);
      if (rows == null) {
        break missingId;
      }
      id = R.id.profileToolbar;
      // This is android.widget.Toolbar per the import, so a different Toolbar class under
      // profileToolbar fails the assignment with ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.username;
      TextView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }
      id = R.id.verifiedBadge;
      ImageView trustedBadge = ViewBindings.findChildViewById(rootView, id);
      if (trustedBadge == null) {
        break missingId;
      }
      id = R.id.when_joined_info;
      View trustedCheckContainer = ViewBindings.findChildViewById(rootView, id);
      if (trustedCheckContainer == null) {
        break missingId;
      }
      id = R.id.profileScrollView;
      NestedScrollView userProfileScrollview = ViewBindings.findChildViewById(rootView, id);
      if (userProfileScrollview == null) {
        break missingId;
      }
      // The cast requires the root to be a RelativeLayout. The nested bind calls run left to right
      // as arguments, ProfileInfoBinding first and DateJoinedBinding last, so if one throws, the
      // later ones never run.
      return new MainContentBinding((RelativeLayout) rootView, contentLayout, avatarProgress,
          ProfileInfoBinding.bind(avatarSection), buttonFollow, buttonSendMessage,
          categoryButtons, gvSpellen, ibAddFriend, linearLayout4, postList, footerLayout,
          UserRowBinding.bind(profileInfoContent), SocialLinksBinding.bind(profileInfoItem),
          ProfileStatsBinding.bind(rows), toolbar, toolbarBack, trustedBadge,
          DateJoinedBinding.bind(trustedCheckContainer), userProfileScrollview);
    }
    // Reached only by a break. getResourceName gives package:type/entry, so a missing scroll view
    // reports "...:id/profileScrollView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
