/*
 * Binds the rows of the bottom-sheet layout to typed fields. inflate builds the layout, attaches
 * it to the parent only when asked, then hands the root to bind. bind looks up every id below that
 * root through find and passes the views, in field order, to the private constructor. A missing id
 * stops binding with a NullPointerException that names the resource, so a finished instance has
 * every field set. The layout's root must be a LinearLayout, because bind casts it to one.
 */
package com.evrovan.nnkphbs.truthsocialmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * View binding of R.layout.bottomsheet1 (OptionMenu1's rows): each view with an id, under its id
 * in camel case.
 */
public final class Bottomsheet1Binding implements ViewBinding {

    /**
     * The layout's top view; it is private and reached only through getRoot, as the ViewBinding
     * contract expects.
     */
    @NonNull private final LinearLayout rootView;
    /**
     * Most options come as a pair: the LinearLayout row that takes the click, and its ImageView
     * icon.
     */
    @NonNull public final LinearLayout addstory;
    @NonNull public final ImageView addstoryIcon;
    @NonNull public final LinearLayout bottomsheetShareButton;
    @NonNull public final ImageView bottomsheetShareButtonIcon;
    @NonNull public final LinearLayout openprofileBottomsheet;
    @NonNull public final ImageView openprofileBottomsheetIcon;
    @NonNull public final LinearLayout openprofileCopyInternalLink;
    @NonNull public final ImageView openprofileCopyInternalLinkIcon;
    @NonNull public final LinearLayout bottomsheetPinPostButton;
    @NonNull public final ImageView bottomsheetPinPostButtonIcon;
    /**
     * The pin, mute and block rows also expose their TextView, so callers can change the label of
     * those options; the other rows expose no label.
     */
    @NonNull public final TextView bottomsheetPinPostButtonText;
    @NonNull public final LinearLayout bottomsheetCopyButton;
    @NonNull public final ImageView bottomsheetCopyButtonIcon;
    @NonNull public final LinearLayout bottomsheetDownloadButton;
    @NonNull public final ImageView bottomsheetDownloadButtonIcon;
    @NonNull public final LinearLayout bottomsheetEditButton;
    @NonNull public final ImageView bottomsheetEditButtonIcon;
    @NonNull public final LinearLayout bottomsheetChatsettings;
    @NonNull public final ImageView bottomsheetChatsettingsIcon;
    @NonNull public final LinearLayout bottomsheetMuteButton;
    @NonNull public final ImageView bottomsheetMuteButtonIcon;
    @NonNull public final TextView bottomsheetMuteButtonText;
    @NonNull public final LinearLayout bottomsheetBlockButton;
    @NonNull public final ImageView bottomsheetBlockButtonIcon;
    @NonNull public final TextView bottomsheetBlockButtonText;
    @NonNull public final LinearLayout bottomsheetReportButton;
    @NonNull public final ImageView bottomsheetReportButtonIcon;
    @NonNull public final LinearLayout bottomsheetDeleteButton;
    @NonNull public final ImageView bottomsheetDeleteButtonIcon;
    /**
     * The delete-comment row is the only row that has no icon field.
     */
    @NonNull public final LinearLayout bottomsheetDeleteCommentButton;

    /**
     * Only bind calls this, after every lookup has succeeded, so no argument is null here and none
     * is checked again.
     */
    private Bottomsheet1Binding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout addstory,
            @NonNull ImageView addstoryIcon,
            @NonNull LinearLayout bottomsheetShareButton,
            @NonNull ImageView bottomsheetShareButtonIcon,
            @NonNull LinearLayout openprofileBottomsheet,
            @NonNull ImageView openprofileBottomsheetIcon,
            @NonNull LinearLayout openprofileCopyInternalLink,
            @NonNull ImageView openprofileCopyInternalLinkIcon,
            @NonNull LinearLayout bottomsheetPinPostButton,
            @NonNull ImageView bottomsheetPinPostButtonIcon,
            @NonNull TextView bottomsheetPinPostButtonText,
            @NonNull LinearLayout bottomsheetCopyButton,
            @NonNull ImageView bottomsheetCopyButtonIcon,
            @NonNull LinearLayout bottomsheetDownloadButton,
            @NonNull ImageView bottomsheetDownloadButtonIcon,
            @NonNull LinearLayout bottomsheetEditButton,
            @NonNull ImageView bottomsheetEditButtonIcon,
            @NonNull LinearLayout bottomsheetChatsettings,
            @NonNull ImageView bottomsheetChatsettingsIcon,
            @NonNull LinearLayout bottomsheetMuteButton,
            @NonNull ImageView bottomsheetMuteButtonIcon,
            @NonNull TextView bottomsheetMuteButtonText,
            @NonNull LinearLayout bottomsheetBlockButton,
            @NonNull ImageView bottomsheetBlockButtonIcon,
            @NonNull TextView bottomsheetBlockButtonText,
            @NonNull LinearLayout bottomsheetReportButton,
            @NonNull ImageView bottomsheetReportButtonIcon,
            @NonNull LinearLayout bottomsheetDeleteButton,
            @NonNull ImageView bottomsheetDeleteButtonIcon,
            @NonNull LinearLayout bottomsheetDeleteCommentButton) {
        // Every field is final, so a binding always points at the views of the one inflation it
        // was built from.
        this.rootView = rootView;
        this.addstory = addstory;
        this.addstoryIcon = addstoryIcon;
        this.bottomsheetShareButton = bottomsheetShareButton;
        this.bottomsheetShareButtonIcon = bottomsheetShareButtonIcon;
        this.openprofileBottomsheet = openprofileBottomsheet;
        this.openprofileBottomsheetIcon = openprofileBottomsheetIcon;
        this.openprofileCopyInternalLink = openprofileCopyInternalLink;
        this.openprofileCopyInternalLinkIcon = openprofileCopyInternalLinkIcon;
        this.bottomsheetPinPostButton = bottomsheetPinPostButton;
        this.bottomsheetPinPostButtonIcon = bottomsheetPinPostButtonIcon;
        this.bottomsheetPinPostButtonText = bottomsheetPinPostButtonText;
        this.bottomsheetCopyButton = bottomsheetCopyButton;
        this.bottomsheetCopyButtonIcon = bottomsheetCopyButtonIcon;
        this.bottomsheetDownloadButton = bottomsheetDownloadButton;
        this.bottomsheetDownloadButtonIcon = bottomsheetDownloadButtonIcon;
        this.bottomsheetEditButton = bottomsheetEditButton;
        this.bottomsheetEditButtonIcon = bottomsheetEditButtonIcon;
        this.bottomsheetChatsettings = bottomsheetChatsettings;
        this.bottomsheetChatsettingsIcon = bottomsheetChatsettingsIcon;
        this.bottomsheetMuteButton = bottomsheetMuteButton;
        this.bottomsheetMuteButtonIcon = bottomsheetMuteButtonIcon;
        this.bottomsheetMuteButtonText = bottomsheetMuteButtonText;
        this.bottomsheetBlockButton = bottomsheetBlockButton;
        this.bottomsheetBlockButtonIcon = bottomsheetBlockButtonIcon;
        this.bottomsheetBlockButtonText = bottomsheetBlockButtonText;
        this.bottomsheetReportButton = bottomsheetReportButton;
        this.bottomsheetReportButtonIcon = bottomsheetReportButtonIcon;
        this.bottomsheetDeleteButton = bottomsheetDeleteButton;
        this.bottomsheetDeleteButtonIcon = bottomsheetDeleteButtonIcon;
        this.bottomsheetDeleteCommentButton = bottomsheetDeleteCommentButton;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, the type bind cast the root to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call below throws a NullPointerException.
     */
    @NonNull
    public static Bottomsheet1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root itself; attaching is decided on
        // the next line instead.
        View root = inflater.inflate(R.layout.bottomsheet1, parent, false);
        if (attachToParent) parent.addView(root);
        // Attaching first does not affect the lookups, because bind searches only below root.
        return bind(root);
    }

    /**
     * Works on any view already inflated from this layout, not only on one made by inflate.
     */
    @NonNull
    public static Bottomsheet1Binding bind(@NonNull View root) {
        // Lookups run in constructor order, and the first missing id aborts the whole bind.
        LinearLayout addstory = find(root, R.id.addstory);
        ImageView addstoryIcon = find(root, R.id.addstory_icon);
        LinearLayout bottomsheetShareButton = find(root, R.id.bottomsheet_share_button);
        ImageView bottomsheetShareButtonIcon = find(root, R.id.bottomsheet_share_button_icon);
        LinearLayout openprofileBottomsheet = find(root, R.id.openprofile_bottomsheet);
        ImageView openprofileBottomsheetIcon = find(root, R.id.openprofile_bottomsheet_icon);
        LinearLayout openprofileCopyInternalLink = find(root, R.id.openprofile_copy_internal_link);
        ImageView openprofileCopyInternalLinkIcon = find(root, R.id.openprofile_copy_internal_link_icon);
        LinearLayout bottomsheetPinPostButton = find(root, R.id.bottomsheet_pin_post_button);
        ImageView bottomsheetPinPostButtonIcon = find(root, R.id.bottomsheet_pin_post_button_icon);
        TextView bottomsheetPinPostButtonText = find(root, R.id.bottomsheet_pin_post_button_text);
        LinearLayout bottomsheetCopyButton = find(root, R.id.bottomsheet_copy_button);
        ImageView bottomsheetCopyButtonIcon = find(root, R.id.bottomsheet_copy_button_icon);
        LinearLayout bottomsheetDownloadButton = find(root, R.id.bottomsheet_download_button);
        ImageView bottomsheetDownloadButtonIcon = find(root, R.id.bottomsheet_download_button_icon);
        LinearLayout bottomsheetEditButton = find(root, R.id.bottomsheet_edit_button);
        ImageView bottomsheetEditButtonIcon = find(root, R.id.bottomsheet_edit_button_icon);
        LinearLayout bottomsheetChatsettings = find(root, R.id.bottomsheet_chatsettings);
        ImageView bottomsheetChatsettingsIcon = find(root, R.id.bottomsheet_chatsettings_icon);
        LinearLayout bottomsheetMuteButton = find(root, R.id.bottomsheet_mute_button);
        ImageView bottomsheetMuteButtonIcon = find(root, R.id.bottomsheet_mute_button_icon);
        TextView bottomsheetMuteButtonText = find(root, R.id.bottomsheet_mute_button_text);
        LinearLayout bottomsheetBlockButton = find(root, R.id.bottomsheet_block_button);
        ImageView bottomsheetBlockButtonIcon = find(root, R.id.bottomsheet_block_button_icon);
        TextView bottomsheetBlockButtonText = find(root, R.id.bottomsheet_block_button_text);
        LinearLayout bottomsheetReportButton = find(root, R.id.bottomsheet_report_button);
        ImageView bottomsheetReportButtonIcon = find(root, R.id.bottomsheet_report_button_icon);
        LinearLayout bottomsheetDeleteButton = find(root, R.id.bottomsheet_delete_button);
        ImageView bottomsheetDeleteButtonIcon = find(root, R.id.bottomsheet_delete_button_icon);
        LinearLayout bottomsheetDeleteCommentButton = find(root, R.id.bottomsheet_delete_comment_button);
        // If the layout's top view were not a LinearLayout, this cast would throw a
        // ClassCastException.
        return new Bottomsheet1Binding((LinearLayout) root, addstory, addstoryIcon, bottomsheetShareButton, bottomsheetShareButtonIcon, openprofileBottomsheet, openprofileBottomsheetIcon, openprofileCopyInternalLink, openprofileCopyInternalLinkIcon, bottomsheetPinPostButton, bottomsheetPinPostButtonIcon, bottomsheetPinPostButtonText, bottomsheetCopyButton, bottomsheetCopyButtonIcon, bottomsheetDownloadButton, bottomsheetDownloadButtonIcon, bottomsheetEditButton, bottomsheetEditButtonIcon, bottomsheetChatsettings, bottomsheetChatsettingsIcon, bottomsheetMuteButton, bottomsheetMuteButtonIcon, bottomsheetMuteButtonText, bottomsheetBlockButton, bottomsheetBlockButtonIcon, bottomsheetBlockButtonText, bottomsheetReportButton, bottomsheetReportButtonIcon, bottomsheetDeleteButton, bottomsheetDeleteButtonIcon, bottomsheetDeleteCommentButton);
    }

    /**
     * T is inferred from the variable being assigned, so the type is not checked here; a view of
     * the wrong type fails later, with a ClassCastException at the assignment in bind.
     */
    private static <T extends View> T find(View root, int id) {
        // ViewBindings.findChildViewById searches among the views under root, and returns null
        // when the id is absent.
        T view = ViewBindings.findChildViewById(root, id);
        // getResourceName gives the full name, so for R.id.addstory the message ends in
        // ":id/addstory", which makes the broken id easy to find.
        if (view == null) throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return view;
    }
}
