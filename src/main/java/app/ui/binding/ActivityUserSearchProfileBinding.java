/*
 * Builds the view binding for the user search profile screen and exposes its views as public
 * fields. inflate creates the layout's view tree without a parent, then searches for each required
 * child by id in a fixed order. It casts each result to its widget class and turns the bio, emoji
 * picker, user row, quick DM, social links, stats and join-date sections into their own binding
 * objects. When every search succeeds it passes all results positionally to the constructor, which
 * fills the final fields; the first search that finds nothing ends inflate with a
 * NullPointerException naming that id. getRoot returns the top RelativeLayout for the caller to
 * attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import androidx.viewbinding.ViewBindings;

import com.applovin.mediation.ads.MaxAdView;
import com.evrovan.media.odomamedia.Utils.intern.ExpandableHeightGridView;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUserSearchProfileBinding implements ViewBinding {

    /**
     * Top of the inflated tree. inflate casts the root to RelativeLayout only in its final return,
     * after every search has succeeded, so a layout with another root class still runs all
     * searches and then fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * MaxAdView found under R.id.adView. It is required like every other view here, so a layout
     * without it makes inflate throw rather than return a binding without an ad view.
     */
    @NonNull
    public final MaxAdView adView;

    /**
     * ImageButton found under R.id.back_from_post_viewer; the id is not named after this field, so
     * search for that id when changing the layout.
     */
    @NonNull
    public final ImageButton backButton;

    /**
     * FrameLayout from R.id.bannerContainer, searched right after the back button and before the
     * bio section.
     */
    @NonNull
    public final FrameLayout bannerContainer;

    /**
     * Binding for the section at R.id.biobox, produced by ProfileInfoBinding.bind; views inside
     * that section are reached through this object, not through fields of this class.
     */
    @NonNull
    public final ProfileInfoBinding bioBox;

    /**
     * LinearLayout from R.id.emojiBar. This is a separate search from emojiBarWrapper, which wraps
     * the view at R.id.emojibarwrapper; the two ids differ only in spelling and case.
     */
    @NonNull
    public final LinearLayout emojiBar;

    /**
     * EmojiPickerBinding built by EmojiPickerBinding.bind from the view at R.id.emojibarwrapper.
     */
    @NonNull
    public final EmojiPickerBinding emojiBarWrapper;

    /**
     * LinearLayout from R.id.followmessage_wrapper.
     */
    @NonNull
    public final LinearLayout followMessageWrapper;

    /**
     * Button from R.id.UserSearchProfile_Followbtn, the very first search in inflate; if it is
     * missing, inflate reports this id whatever else is absent.
     */
    @NonNull
    public final Button followButton;

    /**
     * Button from R.id.UserSearchProfile_Followingbtn, a different view from followButton.
     */
    @NonNull
    public final Button followingButton;

    /**
     * Found under R.id.gridview and cast to ExpandableHeightGridView; a plain GridView at that id
     * fails the cast with ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final ExpandableHeightGridView gridView;

    /**
     * TableRow from R.id.gridView_trennbar.
     */
    @NonNull
    public final TableRow gridViewDivider;

    /**
     * TextView from R.id.thisisyourprofile_hint. In the constructor it is textView2; the first
     * TextView argument comes from R.id.tempText2 and is a different view.
     */
    @NonNull
    public final TextView hintText;

    /**
     * TableRow from R.id.UserSearchProfile_hr2; secondDivider is the one from
     * R.id.UserSearchProfile_hr3.
     */
    @NonNull
    public final TableRow firstDivider;

    /**
     * ImageButton from R.id.notificationSettings.
     */
    @NonNull
    public final ImageButton notificationButton;

    /**
     * ImageButton from R.id.options.
     */
    @NonNull
    public final ImageButton optionsButton;

    /**
     * LinearLayout from R.id.posts_all_empty.
     */
    @NonNull
    public final LinearLayout postsEmptyLayout;

    /**
     * RecyclerView from R.id.postsRecyclerView. No adapter or layout manager is set here, and a
     * RecyclerView shows no items until both are supplied by the code that uses this binding.
     */
    @NonNull
    public final RecyclerView postsRecyclerView;

    /**
     * ProgressBar from R.id.UserSearchProfile_ProgressBar.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Binding assembled in inflate from the view at R.id.quick_dm_wrapper and four children
     * searched inside that view, rather than through a bind method.
     */
    @NonNull
    public final ChatInputBinding5 quickDmWrapper;

    /**
     * TableRow from R.id.UserSearchProfile_hr3.
     */
    @NonNull
    public final TableRow secondDivider;

    /**
     * Button from R.id.UserSearchProfile_messages, found under rootView and separate from the
     * quick DM section.
     */
    @NonNull
    public final Button messagesButton;

    /**
     * NestedScrollView from R.id.wrapAlles.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Binding built by SocialLinksBinding.bind from the view at R.id.socialmediabox.
     */
    @NonNull
    public final SocialLinksBinding socialMediaBox;

    /**
     * Binding built by ProfileStatsBinding.bind from the view at R.id.statsbox.
     */
    @NonNull
    public final ProfileStatsBinding statsBox;

    /**
     * ImageButton from R.id.nutzerlupeButton. In the constructor it is the middle one of three
     * ImageButton arguments in a row, between notificationButton and optionsButton, so only
     * position tells them apart.
     */
    @NonNull
    public final ImageButton userSearchButton;

    /**
     * Button from R.id.unblockButton.
     */
    @NonNull
    public final Button unblockButton;

    /**
     * TextView from R.id.username, passed to the constructor as textView3.
     */
    @NonNull
    public final TextView usernameText;

    /**
     * ImageView from R.id.verified, passed to the constructor as imageView3.
     */
    @NonNull
    public final ImageView verifiedImage;

    /**
     * Binding built by UserRowBinding.bind from the view at R.id.profileimagebox.
     */
    @NonNull
    public final UserRowBinding profileImageBox;

    /**
     * Binding built by DateJoinedBinding.bind from the view at R.id.when_joined_info.
     */
    @NonNull
    public final DateJoinedBinding whenJoinedInfo;

    /**
     * LinearLayout from R.id.youAreBlockerWrapper, the second-to-last search in inflate.
     */
    @NonNull
    public final LinearLayout youAreBlockerWrapper;

    /**
     * LinearLayout from the id spelled R.id.youHavedBlockedWrapper, the last search; renaming that
     * id in the layout means renaming it in inflate too, in both the search and its else branch.
     */
    @NonNull
    public final LinearLayout youHaveBlockedWrapper;

    /**
     * Returns a fully populated binding or throws; it never returns null. Views are searched in a
     * fixed order and the chain stops at the first one that is null, so when several are missing
     * only the earliest in that order appears in the exception, and fixing it may reveal the next.
     */
    @NonNull
    public static ActivityUserSearchProfileBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Id of the view that was not found, for the final throw. Every path to that throw sets
        // it, either just before the failed search or in the else branch paired with the failed
        // check.
        int i;
        // Inflates with no parent and attachToRoot false, so the new tree is not placed anywhere;
        // the caller attaches getRoot() itself, for example through setContentView.
        View rootView = layoutInflater.inflate(R.layout.activity_user_search_profile, null, false);
        // ViewBindings.findChildViewById searches the children of rootView for the id and returns
        // null if none matches. The cast applies to that result, so a view of the wrong class at
        // the right id throws ClassCastException here, not the missing-view exception.
        Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.UserSearchProfile_Followbtn);
        // The label covers the entire chain of nested checks. A failed check leaves this block
        // either by falling out through the closing braces or by break lookup, and then reaches
        // the one root-level throw after it.
        lookup:
        if (button != null) {
            // For this first group, up to biobox, the id is stored before each search and the
            // failing if has no else: control drops through the closing braces with i already
            // naming the missing view.
            i = R.id.UserSearchProfile_Followingbtn;
            Button button2 = (Button) ViewBindings.findChildViewById(rootView, R.id.UserSearchProfile_Followingbtn);
            if (button2 != null) {
                i = R.id.UserSearchProfile_hr2;
                TableRow tableRow = (TableRow) ViewBindings.findChildViewById(rootView, R.id.UserSearchProfile_hr2);
                if (tableRow != null) {
                    i = R.id.UserSearchProfile_hr3;
                    TableRow tableRow2 = (TableRow) ViewBindings.findChildViewById(rootView, R.id.UserSearchProfile_hr3);
                    if (tableRow2 != null) {
                        i = R.id.UserSearchProfile_linear1;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.UserSearchProfile_linear1);
                        if (linearLayout != null) {
                            i = R.id.UserSearchProfile_linearlayout;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.UserSearchProfile_linearlayout);
                            if (linearLayout2 != null) {
                                i = R.id.UserSearchProfile_messages;
                                Button button3 = (Button) ViewBindings.findChildViewById(rootView, R.id.UserSearchProfile_messages);
                                if (button3 != null) {
                                    i = R.id.UserSearchProfile_ProgressBar;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.UserSearchProfile_ProgressBar);
                                    if (progressBar != null) {
                                        i = R.id.UserSearchProfile_ToolBar;
                                        // Cast to android.widget.Toolbar, the platform class; an
                                        // AndroidX Toolbar at this id does not extend it and would
                                        // fail the cast.
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.UserSearchProfile_ToolBar);
                                        if (toolbar != null) {
                                            i = R.id.adView;
                                            // A missing ad view aborts inflate exactly like a
                                            // missing button; every search in this method is
                                            // followed by a null check that leads to a throw.
                                            MaxAdView maxAdView = (MaxAdView) ViewBindings.findChildViewById(rootView, R.id.adView);
                                            if (maxAdView != null) {
                                                i = R.id.back_from_post_viewer;
                                                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.back_from_post_viewer);
                                                if (imageButton != null) {
                                                    i = R.id.bannerContainer;
                                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.bannerContainer);
                                                    if (frameLayout != null) {
                                                        i = R.id.biobox;
                                                        // Sections with their own binding are fetched as
                                                        // plain View and passed to that binding's bind
                                                        // method; the resulting object, not the raw view,
                                                        // goes to the constructor.
                                                        View bioBoxView = ViewBindings.findChildViewById(rootView, R.id.biobox);
                                                        if (bioBoxView != null) {
                                                            ProfileInfoBinding bioBoxBinding = ProfileInfoBinding.bind(bioBoxView);
                                                            // From this search on, i is not set in advance. Each
                                                            // check instead has an else branch further down that
                                                            // sets i to the id it searched for, so the right id
                                                            // is chosen as the nesting unwinds.
                                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.blockedImage);
                                                            if (imageView != null) {
                                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.emojiBar);
                                                                if (linearLayout3 != null) {
                                                                    View emojiBarWrapperView = ViewBindings.findChildViewById(rootView, R.id.emojibarwrapper);
                                                                    if (emojiBarWrapperView != null) {
                                                                        EmojiPickerBinding emojiBarWrapperBinding = EmojiPickerBinding.bind(emojiBarWrapperView);
                                                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.followmessage_wrapper);
                                                                        if (linearLayout4 != null) {
                                                                            TableRow tableRow3 = (TableRow) ViewBindings.findChildViewById(rootView, R.id.gridView_trennbar);
                                                                            if (tableRow3 != null) {
                                                                                ExpandableHeightGridView expandableHeightGridView = (ExpandableHeightGridView) ViewBindings.findChildViewById(rootView, R.id.gridview);
                                                                                if (expandableHeightGridView != null) {
                                                                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imTemp2);
                                                                                    if (imageView2 != null) {
                                                                                        ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.notificationSettings);
                                                                                        if (imageButton2 != null) {
                                                                                            ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.nutzerlupeButton);
                                                                                            if (imageButton3 != null) {
                                                                                                ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.options);
                                                                                                if (imageButton4 != null) {
                                                                                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.posts_all_empty);
                                                                                                    if (linearLayout5 != null) {
                                                                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.postsRecyclerView);
                                                                                                        if (recyclerView != null) {
                                                                                                            LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.postsWrapper);
                                                                                                            if (linearLayout6 != null) {
                                                                                                                View profileImageBoxView = ViewBindings.findChildViewById(rootView, R.id.profileimagebox);
                                                                                                                if (profileImageBoxView != null) {
                                                                                                                    UserRowBinding profileImageBoxBinding = UserRowBinding.bind(profileImageBoxView);
                                                                                                                    // The quick DM wrapper is searched under rootView
                                                                                                                    // like the others, but its children are then
                                                                                                                    // searched under the wrapper itself and the binding
                                                                                                                    // is assembled in place.
                                                                                                                    View quickDmView = ViewBindings.findChildViewById(rootView, R.id.quick_dm_wrapper);
                                                                                                                    if (quickDmView != null) {
                                                                                                                        // i2 plays the role of i for the wrapper's children,
                                                                                                                        // again stored before each search. It is kept apart
                                                                                                                        // because those misses are reported by a different
                                                                                                                        // throw that uses quickDmView's resources.
                                                                                                                        int i2 = R.id.my_profile_img;
                                                                                                                        // Searched below quickDmView, so a view with this id
                                                                                                                        // elsewhere on the screen does not satisfy it.
                                                                                                                        CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(quickDmView, R.id.my_profile_img);
                                                                                                                        if (circleImageView != null) {
                                                                                                                            i2 = R.id.quickEditText;
                                                                                                                            EditText editText = (EditText) ViewBindings.findChildViewById(quickDmView, R.id.quickEditText);
                                                                                                                            if (editText != null) {
                                                                                                                                i2 = R.id.quick_reload;
                                                                                                                                ImageButton imageButton5 = (ImageButton) ViewBindings.findChildViewById(quickDmView, R.id.quick_reload);
                                                                                                                                if (imageButton5 != null) {
                                                                                                                                    i2 = R.id.quick_send_btn;
                                                                                                                                    ImageButton imageButton6 = (ImageButton) ViewBindings.findChildViewById(quickDmView, R.id.quick_send_btn);
                                                                                                                                    if (imageButton6 != null) {
                                                                                                                                        // quickDmView is cast to RelativeLayout and passed
                                                                                                                                        // both as the first and the last argument; a wrapper
                                                                                                                                        // of another layout class fails here with
                                                                                                                                        // ClassCastException.
                                                                                                                                        ChatInputBinding5 chatInputBinding5 = new ChatInputBinding5((RelativeLayout) quickDmView, circleImageView, editText, imageButton5, imageButton6, (RelativeLayout) quickDmView);
                                                                                                                                        // Back to searching under rootView; misses from here
                                                                                                                                        // to the end set i in their else branches, not i2.
                                                                                                                                        View socialMediaBoxView = ViewBindings.findChildViewById(rootView, R.id.socialmediabox);
                                                                                                                                        if (socialMediaBoxView != null) {
                                                                                                                                            SocialLinksBinding socialMediaBoxBinding = SocialLinksBinding.bind(socialMediaBoxView);
                                                                                                                                            View statsBoxView = ViewBindings.findChildViewById(rootView, R.id.statsbox);
                                                                                                                                            if (statsBoxView != null) {
                                                                                                                                                ProfileStatsBinding statsBoxBinding = ProfileStatsBinding.bind(statsBoxView);
                                                                                                                                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tempText2);
                                                                                                                                                if (textView != null) {
                                                                                                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.thisisyourprofile_hint);
                                                                                                                                                    if (textView2 != null) {
                                                                                                                                                        Button button4 = (Button) ViewBindings.findChildViewById(rootView, R.id.unblockButton);
                                                                                                                                                        if (button4 != null) {
                                                                                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.username);
                                                                                                                                                            if (textView3 != null) {
                                                                                                                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.verified);
                                                                                                                                                                if (imageView3 != null) {
                                                                                                                                                                    View whenJoinedInfoView = ViewBindings.findChildViewById(rootView, R.id.when_joined_info);
                                                                                                                                                                    if (whenJoinedInfoView != null) {
                                                                                                                                                                        DateJoinedBinding whenJoinedInfoBinding = DateJoinedBinding.bind(whenJoinedInfoView);
                                                                                                                                                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.wrapAlles);
                                                                                                                                                                        if (nestedScrollView != null) {
                                                                                                                                                                            LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.wrapOptions);
                                                                                                                                                                            if (linearLayout7 != null) {
                                                                                                                                                                                LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.youAreBlockerWrapper);
                                                                                                                                                                                if (linearLayout8 != null) {
                                                                                                                                                                                    LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.youHavedBlockedWrapper);
                                                                                                                                                                                    if (linearLayout9 != null) {
                                                                                                                                                                                        // All views were found. Arguments are positional and
                                                                                                                                                                                        // many share a type, so exchanging two of the same
                                                                                                                                                                                        // type still compiles but stores the wrong views;
                                                                                                                                                                                        // keep this order identical to the constructor's
                                                                                                                                                                                        // parameter list.
                                                                                                                                                                                        return new ActivityUserSearchProfileBinding((RelativeLayout) rootView, button, button2, tableRow, tableRow2, linearLayout, linearLayout2, button3, progressBar, toolbar, maxAdView, imageButton, frameLayout, bioBoxBinding, imageView, linearLayout3, emojiBarWrapperBinding, linearLayout4, tableRow3, expandableHeightGridView, imageView2, imageButton2, imageButton3, imageButton4, linearLayout5, recyclerView, linearLayout6, profileImageBoxBinding, chatInputBinding5, socialMediaBoxBinding, statsBoxBinding, textView, textView2, button4, textView3, imageView3, whenJoinedInfoBinding, nestedScrollView, linearLayout7, linearLayout8, linearLayout9);
                                                                                                                                                                                    }
                                                                                                                                                                                    // The final check failed. Each else from here
                                                                                                                                                                                    // outward pairs with one check above, in reverse
                                                                                                                                                                                    // order of the searches.
                                                                                                                                                                                    i = R.id.youHavedBlockedWrapper;
                                                                                                                                                                                } else {
                                                                                                                                                                                    i = R.id.youAreBlockerWrapper;
                                                                                                                                                                                }
                                                                                                                                                                            } else {
                                                                                                                                                                                i = R.id.wrapOptions;
                                                                                                                                                                            }
                                                                                                                                                                        } else {
                                                                                                                                                                            i = R.id.wrapAlles;
                                                                                                                                                                        }
                                                                                                                                                                    } else {
                                                                                                                                                                        i = R.id.when_joined_info;
                                                                                                                                                                    }
                                                                                                                                                                } else {
                                                                                                                                                                    i = R.id.verified;
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                i = R.id.username;
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            i = R.id.unblockButton;
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        i = R.id.thisisyourprofile_hint;
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    i = R.id.tempText2;
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                i = R.id.statsbox;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            i = R.id.socialmediabox;
                                                                                                                                        }
                                                                                                                                        // the missing view lies outside the quick DM wrapper, so report it against the root view
                                                                                                                                        break lookup;
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                        // Reached only when one of the four children inside
                                                                                                                        // quickDmView is missing, since a success there
                                                                                                                        // either returns or leaves through break lookup.
                                                                                                                        // Example: if quick_reload is absent, i2 was set to
                                                                                                                        // R.id.quick_reload just before its search, the null
                                                                                                                        // check fails, control falls out through the
                                                                                                                        // enclosing braces, and the message names
                                                                                                                        // quick_reload.
                                                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(quickDmView.getResources().getResourceName(i2)));
                                                                                                                    }
                                                                                                                    // The wrapper view itself was not found; this is a
                                                                                                                    // root-level miss, so it uses i and the final throw.
                                                                                                                    i = R.id.quick_dm_wrapper;
                                                                                                                } else {
                                                                                                                    i = R.id.profileimagebox;
                                                                                                                }
                                                                                                            } else {
                                                                                                                i = R.id.postsWrapper;
                                                                                                            }
                                                                                                        } else {
                                                                                                            i = R.id.postsRecyclerView;
                                                                                                        }
                                                                                                    } else {
                                                                                                        i = R.id.posts_all_empty;
                                                                                                    }
                                                                                                } else {
                                                                                                    i = R.id.options;
                                                                                                }
                                                                                            } else {
                                                                                                i = R.id.nutzerlupeButton;
                                                                                            }
                                                                                        } else {
                                                                                            i = R.id.notificationSettings;
                                                                                        }
                                                                                    } else {
                                                                                        i = R.id.imTemp2;
                                                                                    }
                                                                                } else {
                                                                                    i = R.id.gridview;
                                                                                }
                                                                            } else {
                                                                                i = R.id.gridView_trennbar;
                                                                            }
                                                                        } else {
                                                                            i = R.id.followmessage_wrapper;
                                                                        }
                                                                    } else {
                                                                        i = R.id.emojibarwrapper;
                                                                    }
                                                                } else {
                                                                    i = R.id.emojiBar;
                                                                }
                                                            } else {
                                                                i = R.id.blockedImage;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // The very first search failed. Its id was not stored beforehand, so this else
            // supplies it.
            i = R.id.UserSearchProfile_Followbtn;
        }
        // The single throw for misses searched under rootView; getResourceName turns the int id
        // into its full package:type/entry name. Example: every view up to R.id.username exists
        // but username does not; the check on textView3 fails, its else sets i to R.id.username,
        // control unwinds to the end of the labeled block, and the message ends with id/username.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the RelativeLayout cast in inflate, the view to pass to setContentView or add to
        // a parent.
        return this.rootLayout;
    }

    /**
     * Takes 41 arguments in exactly the order inflate passes them. The parameter names carry no
     * meaning of their own, so the assignments below are the map from argument position to field.
     */
    public ActivityUserSearchProfileBinding(
            @NonNull RelativeLayout relativeLayout,
            @NonNull Button button,
            @NonNull Button button2,
            @NonNull TableRow tableRow,
            @NonNull TableRow tableRow2,
            @NonNull LinearLayout linearLayout,
            @NonNull LinearLayout linearLayout2,
            @NonNull Button button3,
            @NonNull ProgressBar progressBar,
            @NonNull Toolbar toolbar,
            @NonNull MaxAdView maxAdView,
            @NonNull ImageButton imageButton,
            @NonNull FrameLayout frameLayout,
            @NonNull ProfileInfoBinding profileInfoBinding,
            @NonNull ImageView imageView,
            @NonNull LinearLayout linearLayout3,
            @NonNull EmojiPickerBinding emojiPickerBinding,
            @NonNull LinearLayout linearLayout4,
            @NonNull TableRow tableRow3,
            @NonNull ExpandableHeightGridView expandableHeightGridView,
            @NonNull ImageView imageView2,
            @NonNull ImageButton imageButton2,
            @NonNull ImageButton imageButton3,
            @NonNull ImageButton imageButton4,
            @NonNull LinearLayout linearLayout5,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout linearLayout6,
            @NonNull UserRowBinding userRowBinding,
            @NonNull ChatInputBinding5 chatInputBinding5,
            @NonNull SocialLinksBinding socialLinksBinding,
            @NonNull ProfileStatsBinding profileStatsBinding,
            @NonNull TextView textView,
            @NonNull TextView textView2,
            @NonNull Button button4,
            @NonNull TextView textView3,
            @NonNull ImageView imageView3,
            @NonNull DateJoinedBinding dateJoinedBinding,
            @NonNull NestedScrollView nestedScrollView,
            @NonNull LinearLayout linearLayout7,
            @NonNull LinearLayout linearLayout8,
            @NonNull LinearLayout linearLayout9
    ) {
        // The assignments run in a different order from the parameter list; that order has no
        // effect, since each one writes a distinct field.
        this.rootLayout = relativeLayout;
        this.followButton = button;
        this.followingButton = button2;
        this.firstDivider = tableRow;
        this.secondDivider = tableRow2;
        this.messagesButton = button3;
        this.progressBar = progressBar;
        this.adView = maxAdView;
        this.backButton = imageButton;
        this.bannerContainer = frameLayout;
        this.bioBox = profileInfoBinding;
        this.emojiBar = linearLayout3;
        this.emojiBarWrapper = emojiPickerBinding;
        this.followMessageWrapper = linearLayout4;
        this.gridViewDivider = tableRow3;
        this.gridView = expandableHeightGridView;
        this.notificationButton = imageButton2;
        this.userSearchButton = imageButton3;
        this.optionsButton = imageButton4;
        this.postsEmptyLayout = linearLayout5;
        this.postsRecyclerView = recyclerView;
        this.profileImageBox = userRowBinding;
        this.quickDmWrapper = chatInputBinding5;
        this.socialMediaBox = socialLinksBinding;
        this.statsBox = profileStatsBinding;
        this.hintText = textView2;
        this.unblockButton = button4;
        this.usernameText = textView3;
        this.verifiedImage = imageView3;
        this.whenJoinedInfo = dateJoinedBinding;
        this.scrollView = nestedScrollView;
        this.youAreBlockerWrapper = linearLayout8;
        this.youHaveBlockedWrapper = linearLayout9;
    }
}
