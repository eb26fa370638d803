/*
 * Binds a LinearLayout-rooted screen. The constructor takes its views by position, keeps a small
 * subset in public final fields and discards the rest, and getRoot returns the root. The kept
 * views include two RecyclerViews and several buttons, so list setup and click handling go through
 * these fields after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView ccAdminsTextView;

    @NonNull
    public final TextView ccGroupDescriptionTextView;

    @NonNull
    public final Button ccGroupIsResendableButton;

    @NonNull
    public final LinearLayout ccLayoutBlurLinearLayout;

    @NonNull
    public final ImageButton ccMenuImageButton;

    /**
     * ccMessageListRecyclerView and ciCaptionRecyclerView are separate parameters of the same
     * type. Passing one in place of the other compiles and crosses the two lists.
     */
    @NonNull
    public final RecyclerView ccMessageListRecyclerView;

    /**
     * The ban and remove buttons are adjacent Button parameters, so swapped arguments compile and
     * attach each handler to the other button.
     */
    @NonNull
    public final Button ccParticipantsOnlyBanButton;

    @NonNull
    public final Button ccParticipantsOnlyRemoveButton;

    @NonNull
    public final RecyclerView ciCaptionRecyclerView;

    /**
     * Only nine views besides rootView are stored. No TableRow, Toolbar or ImageView argument is
     * kept. ccAdminOnlyMsgTextView, ccAdminsTextView and ccAdminsTitleTextView are consecutive
     * TextViews and only the middle one is kept, so an argument shifted by one stores the wrong
     * label without a compile error.
     */
    public ListDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ccAddForEveryoneLinearLayout,
            @NonNull TextView ccAddForEveryoneTextView, @NonNull TextView ccAdminOnlyMsgTextView,
            @NonNull TextView ccAdminsTextView, @NonNull TextView ccAdminsTitleTextView,
            @NonNull LinearLayout ccEditGroupIconLinearLayout, @NonNull TextView ccGroupDescriptionTextView,
            @NonNull Toolbar ccGroupIconToolbar, @NonNull ImageView ccGroupImageView,
            @NonNull Button ccGroupIsResendableButton, @NonNull LinearLayout ccGroupSharingGroupLinearLayout,
            @NonNull LinearLayout ccLastLinearLayout, @NonNull LinearLayout ccLayoutBlurLinearLayout,
            @NonNull TableRow ccLinkGroupTableRow, @NonNull TableRow ccMaxParticipantsTableRow,
            @NonNull ImageButton ccMenuImageButton, @NonNull RecyclerView ccMessageListRecyclerView,
            @NonNull TableRow ccNotifyNewMembersTableRow, @NonNull TableRow ccParticipantsAdminTableRow,
            @NonNull LinearLayout ccParticipantsLinearLayout, @NonNull Button ccParticipantsOnlyBanButton,
            @NonNull Button ccParticipantsOnlyRemoveButton, @NonNull LinearLayout ccProfileLinearLayout,
            @NonNull RecyclerView ciCaptionRecyclerView, @NonNull LinearLayout ciBottomLinearLayout2,
            @NonNull LinearLayout ciEmojiButtonLinearLayout, @NonNull LinearLayout ciEmojiImageButtonLinearLayout) {
        // Assignment order does not matter here; each field is written exactly once and never
        // changes afterwards.
        this.rootView = rootView;
        this.ccAdminsTextView = ccAdminsTextView;
        this.ccGroupDescriptionTextView = ccGroupDescriptionTextView;
        this.ccGroupIsResendableButton = ccGroupIsResendableButton;
        this.ccLayoutBlurLinearLayout = ccLayoutBlurLinearLayout;
        this.ccMenuImageButton = ccMenuImageButton;
        this.ccMessageListRecyclerView = ccMessageListRecyclerView;
        this.ccParticipantsOnlyBanButton = ccParticipantsOnlyBanButton;
        this.ccParticipantsOnlyRemoveButton = ccParticipantsOnlyRemoveButton;
        this.ciCaptionRecyclerView = ciCaptionRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the LinearLayout root, widened to View for the ViewBinding contract.
        return rootView;
    }
}
