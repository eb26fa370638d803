/*
 * Inflates the group info layout and resolves its child views by id into one object whose final
 * fields expose the member list, action buttons, invite link views, group image and info texts.
 * The static inflate method is the entry point: it inflates the layout, looks up thirty child
 * views in a fixed order, and passes them to the constructor in that same order. If any lookup
 * returns null, no binding is built and a NullPointerException names the missing id. getRoot
 * returns the RelativeLayout root, which is the inflated top view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.truthsocialmedia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GroupInfoBinding implements ViewBinding {
    /**
     * Receives the ScrollView found under the wrapAlles id; the constructor stores it under this
     * name.
     */
    @NonNull public final ScrollView wrapAll;
    /**
     * Receives the LinearLayout found under the shareInChat id.
     */
    @NonNull public final LinearLayout shareInChatLayout;
    @NonNull public final Button editGroupInfoButton;
    @NonNull public final Button addMembersButton;
    @NonNull public final ProgressBar progressBar;
    /**
     * Only located here; nothing in this class sets an adapter or layout manager on it.
     */
    @NonNull public final RecyclerView memberRecyclerView;
    /**
     * Typed as LinearLayout, so only View and LinearLayout methods are available on it without a
     * cast.
     */
    @NonNull public final LinearLayout leaveGroupButton;
    @NonNull public final TextView inviteLinkText;
    /**
     * Receives the CircleImageView found under the groupImage id.
     */
    @NonNull public final CircleImageView groupImage;
    @NonNull public final TextView messageCount;
    /**
     * Receives the view found under the groupname id, written with a lower-case n.
     */
    @NonNull public final TextView groupName;
    @NonNull public final TextView desc;
    /**
     * Receives the view found under the memberTitel id.
     */
    @NonNull public final TextView memberTitle;
    @NonNull public final LinearLayout adminButtonsWrapper;
    /**
     * Receives the view found under the inviteLinkWrapAlles id, passed through the constructor's
     * inviteLinkWrapper parameter.
     */
    @NonNull public final LinearLayout inviteLinkWrapper;
    /**
     * Receives the view found under the when_created_info id.
     */
    @NonNull public final LinearLayout whenCreatedInfo;
    @NonNull public final LinearLayout copyLink;
    @NonNull public final TextView dateCreatedText;
    @NonNull public final ImageButton goBack;
    /**
     * The inflated top-level view, cast to RelativeLayout in inflate; every other field is a
     * descendant of it.
     */
    @NonNull public final RelativeLayout rootLayout;

    // Looks up every required child view; the first missing one is reported by its resource name.
    @NonNull
    public static GroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own top view, detached from
        // any hierarchy. The caller must attach getRoot() itself.
        View rootView = inflater.inflate(R.layout.activity_group_info, null, false);
        // id is reassigned just before every lookup, so when a lookup fails it still holds that
        // lookup's id for the code after the nested checks. For example, if the toolbar and
        // addMembersButton are found but adminButtonsWrapper is not, id equals
        // R.id.adminButtonsWrapper when control falls out of the nesting.
        int id = R.id.ToolBar;
        // findChildViewById searches the descendants of rootView and returns null when the id is
        // absent. The cast only narrows the static type, so a view of a different class under this
        // id raises ClassCastException here instead of the missing-view error.
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.ToolBar);
        if (toolbar != null) {
            id = R.id.addMembersButton;
            Button addMembersButton = (Button) ViewBindings.findChildViewById(rootView, R.id.addMembersButton);
            if (addMembersButton != null) {
                id = R.id.adminButtonsWrapper;
                LinearLayout adminButtonsWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.adminButtonsWrapper);
                if (adminButtonsWrapper != null) {
                    id = R.id.blockedImage;
                    ImageView blockedImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.blockedImage);
                    if (blockedImage != null) {
                        id = R.id.copyLink;
                        LinearLayout copyLink = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.copyLink);
                        if (copyLink != null) {
                            id = R.id.dateCreatedText;
                            TextView dateCreatedText = (TextView) ViewBindings.findChildViewById(rootView, R.id.dateCreatedText);
                            if (dateCreatedText != null) {
                                id = R.id.desc;
                                TextView desc = (TextView) ViewBindings.findChildViewById(rootView, R.id.desc);
                                if (desc != null) {
                                    id = R.id.editGroupInfoButton;
                                    Button editGroupInfoButton = (Button) ViewBindings.findChildViewById(rootView, R.id.editGroupInfoButton);
                                    if (editGroupInfoButton != null) {
                                        id = R.id.goBack;
                                        ImageButton goBack = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.goBack);
                                        if (goBack != null) {
                                            id = R.id.gridView_trennbar;
                                            // gridView_trennbar must be present and must be a
                                            // TableRow for inflate to succeed.
                                            TableRow gridViewTrennbar = (TableRow) ViewBindings.findChildViewById(rootView, R.id.gridView_trennbar);
                                            if (gridViewTrennbar != null) {
                                                id = R.id.groupImage;
                                                CircleImageView groupImage = (CircleImageView) ViewBindings.findChildViewById(rootView, R.id.groupImage);
                                                if (groupImage != null) {
                                                    id = R.id.groupname;
                                                    TextView groupName = (TextView) ViewBindings.findChildViewById(rootView, R.id.groupname);
                                                    if (groupName != null) {
                                                        // This id comes from com.applovin.sdk.R rather than
                                                        // the app's own R class. Both the lookup and, on
                                                        // failure, the reported name use that constant.
                                                        id = com.applovin.sdk.R.id.image;
                                                        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, com.applovin.sdk.R.id.image);
                                                        if (image != null) {
                                                            id = R.id.inviteLinkText;
                                                            TextView inviteLinkText = (TextView) ViewBindings.findChildViewById(rootView, R.id.inviteLinkText);
                                                            if (inviteLinkText != null) {
                                                                id = R.id.inviteLinkWrapAlles;
                                                                LinearLayout inviteLinkWrapAlles = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.inviteLinkWrapAlles);
                                                                if (inviteLinkWrapAlles != null) {
                                                                    id = R.id.leaveGroupButton;
                                                                    LinearLayout leaveGroupButton = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.leaveGroupButton);
                                                                    if (leaveGroupButton != null) {
                                                                        id = R.id.memberRecyclerView;
                                                                        // The RecyclerView is checked like every other view,
                                                                        // so a layout without it fails before any later
                                                                        // lookup runs.
                                                                        RecyclerView memberRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.memberRecyclerView);
                                                                        if (memberRecyclerView != null) {
                                                                            id = R.id.memberTitel;
                                                                            TextView memberTitel = (TextView) ViewBindings.findChildViewById(rootView, R.id.memberTitel);
                                                                            if (memberTitel != null) {
                                                                                id = R.id.memberWrap;
                                                                                LinearLayout memberWrap = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.memberWrap);
                                                                                if (memberWrap != null) {
                                                                                    id = R.id.messageCount;
                                                                                    TextView messageCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.messageCount);
                                                                                    if (messageCount != null) {
                                                                                        id = R.id.nutzerlupeButton;
                                                                                        // nutzerlupeButton and options are required
                                                                                        // ImageButtons; a missing one stops the chain with
                                                                                        // its own id.
                                                                                        ImageButton nutzerlupeButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.nutzerlupeButton);
                                                                                        if (nutzerlupeButton != null) {
                                                                                            id = R.id.options;
                                                                                            ImageButton options = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.options);
                                                                                            if (options != null) {
                                                                                                id = R.id.progressbar;
                                                                                                ProgressBar progressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressbar);
                                                                                                if (progressbar != null) {
                                                                                                    id = R.id.shareInChat;
                                                                                                    LinearLayout shareInChat = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.shareInChat);
                                                                                                    if (shareInChat != null) {
                                                                                                        id = R.id.verified;
                                                                                                        ImageView verified = (ImageView) ViewBindings.findChildViewById(rootView, R.id.verified);
                                                                                                        if (verified != null) {
                                                                                                            id = R.id.when_created_info;
                                                                                                            LinearLayout whenCreatedInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.when_created_info);
                                                                                                            if (whenCreatedInfo != null) {
                                                                                                                id = R.id.wrapAlles;
                                                                                                                // The id wrapAlles must resolve to a ScrollView,
                                                                                                                // since the cast and the constructor parameter both
                                                                                                                // demand that type.
                                                                                                                ScrollView wrapAlles = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.wrapAlles);
                                                                                                                if (wrapAlles != null) {
                                                                                                                    id = R.id.wrapInfoZeug;
                                                                                                                    LinearLayout wrapInfoZeug = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.wrapInfoZeug);
                                                                                                                    if (wrapInfoZeug != null) {
                                                                                                                        id = R.id.wrapOptions;
                                                                                                                        LinearLayout wrapOptions = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.wrapOptions);
                                                                                                                        if (wrapOptions != null) {
                                                                                                                            id = R.id.youAreBlockerWrapper;
                                                                                                                            LinearLayout youAreBlockerWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.youAreBlockerWrapper);
                                                                                                                            if (youAreBlockerWrapper != null) {
                                                                                                                                // Reached only when all thirty lookups succeed. The
                                                                                                                                // arguments follow the constructor's parameter order
                                                                                                                                // exactly. Many neighbours share a type, such as the
                                                                                                                                // LinearLayouts and TextViews, so reordering here
                                                                                                                                // would compile and bind the wrong views. The cast
                                                                                                                                // of rootView throws ClassCastException if the
                                                                                                                                // layout's top element is not a RelativeLayout.
                                                                                                                                return new GroupInfoBinding((RelativeLayout) rootView, toolbar, addMembersButton, adminButtonsWrapper, blockedImage, copyLink, dateCreatedText, desc, editGroupInfoButton, goBack, gridViewTrennbar, groupImage, groupName, image, inviteLinkText, inviteLinkWrapAlles, leaveGroupButton, memberRecyclerView, memberTitel, memberWrap, messageCount, nutzerlupeButton, options, progressbar, shareInChat, verified, whenCreatedInfo, wrapAlles, wrapInfoZeug, wrapOptions, youAreBlockerWrapper);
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
                    }
                }
            }
        }
        // Reached only after some lookup returned null, because every success path returns at the
        // innermost level. getResourceName expands the integer id to its package:type/entry form;
        // for example, the name ends in id/memberWrap when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // inflate never returns a partial binding, so no field read on a returned object can see a
        // missing view. The message carries the full resource name of the first failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Every field view except the root is a descendant of the returned view.
     */
    @Override
    @NonNull
    public View getRoot() { return rootLayout; }

    /**
     * Parameters come in inflate's lookup order, and twenty of them are stored. Names differ
     * between parameter and field for groupname to groupName, memberTitel to memberTitle,
     * progressbar to progressBar, shareInChat to shareInChatLayout and wrapAlles to wrapAll.
     * Search by the parameter name when tracing a field back to its layout id.
     */
    public GroupInfoBinding(@NonNull RelativeLayout rootLayout, @NonNull Toolbar toolbar, @NonNull Button addMembersButton, @NonNull LinearLayout adminButtonsWrapper, @NonNull ImageView blockedImage, @NonNull LinearLayout copyLink, @NonNull TextView dateCreatedText, @NonNull TextView desc, @NonNull Button editGroupInfoButton, @NonNull ImageButton goBack, @NonNull TableRow gridViewTrennbar, @NonNull CircleImageView groupImage, @NonNull TextView groupname, @NonNull ImageView image, @NonNull TextView inviteLinkText, @NonNull LinearLayout inviteLinkWrapper, @NonNull LinearLayout leaveGroupButton, @NonNull RecyclerView memberRecyclerView, @NonNull TextView memberTitel, @NonNull LinearLayout memberWrap, @NonNull TextView messageCount, @NonNull ImageButton nutzerlupeButton, @NonNull ImageButton options, @NonNull ProgressBar progressbar, @NonNull LinearLayout shareInChat, @NonNull ImageView verified, @NonNull LinearLayout whenCreatedInfo, @NonNull ScrollView wrapAlles, @NonNull LinearLayout wrapInfoZeug, @NonNull LinearLayout wrapOptions, @NonNull LinearLayout youAreBlockerWrapper) {
        // inflate passes the inflated top view here, so getRoot returns exactly what the inflater
        // produced.
        this.rootLayout = rootLayout;
        this.addMembersButton = addMembersButton;
        this.adminButtonsWrapper = adminButtonsWrapper;
        this.copyLink = copyLink;
        this.dateCreatedText = dateCreatedText;
        this.desc = desc;
        this.editGroupInfoButton = editGroupInfoButton;
        this.goBack = goBack;
        this.groupImage = groupImage;
        // Renamed from the groupname parameter.
        this.groupName = groupname;
        this.inviteLinkText = inviteLinkText;
        // inflate supplies the view found under inviteLinkWrapAlles in this position.
        this.inviteLinkWrapper = inviteLinkWrapper;
        this.leaveGroupButton = leaveGroupButton;
        this.memberRecyclerView = memberRecyclerView;
        // Renamed from the memberTitel parameter.
        this.memberTitle = memberTitel;
        this.messageCount = messageCount;
        // Renamed from the progressbar parameter, which inflate fills from the progressbar id.
        this.progressBar = progressbar;
        // Renamed from the shareInChat parameter.
        this.shareInChatLayout = shareInChat;
        this.whenCreatedInfo = whenCreatedInfo;
        // Renamed from the wrapAlles parameter.
        this.wrapAll = wrapAlles;
    }
}
