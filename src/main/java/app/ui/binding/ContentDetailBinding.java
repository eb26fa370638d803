/*
 * Collects the views of one RelativeLayout-rooted screen into public final fields, which the
 * constructor fills once from positional arguments. getRoot returns that root for ViewBinding
 * users. Some arguments, including a nested SearchBinding, are accepted without being stored, so
 * the fields are a subset of what the caller supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ContentDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button eelBtnAgreeButton;

    @NonNull
    public final CheckBox eelTncCheckCheckBox;

    /**
     * feedLinearLayout1 is passed just before this one but not stored. If the three feed rows are
     * shifted by one, the wrong pair is kept with no compile error.
     */
    @NonNull
    public final LinearLayout feedLinearLayout2;

    @NonNull
    public final LinearLayout feedLinearLayout3;

    @NonNull
    public final TextView feedSettingsTextView;

    @NonNull
    public final LinearLayout feedSettingsLinearLayout;

    @NonNull
    public final LinearLayout fpFirstLinearLayout;

    @NonNull
    public final ImageButton fpForwardImageButton;

    @NonNull
    public final ImageView fpImageView;

    @NonNull
    public final TextView fpProfileTextView;

    @NonNull
    public final ImageView fpRoundedImageView;

    @NonNull
    public final ScrollView fpScrollView;

    @NonNull
    public final LinearLayout fpSearchLinearLayout;

    @NonNull
    public final TextView fpSettingsTextView;

    /**
     * Only the RecyclerView reference is exposed. Nothing here sets an adapter or layout manager,
     * so the caller must do that before items appear.
     */
    @NonNull
    public final RecyclerView fstUpdateRecyclerView;

    @NonNull
    public final LinearLayout gldAddMemberLinearLayout;

    @NonNull
    public final LinearLayout gldAdminEditNameLinearLayout;

    /**
     * fpSearchLayout arrives as a SearchBinding rather than a view, so the caller must build that
     * nested binding first. Neither it nor eelAgreementTextView, feedLinearLayout1, fsToolBar or
     * gldAdminEditPhotoCoverLinearLayout is kept. Several same-typed LinearLayout parameters sit
     * next to each other: feedLinearLayout1 to feedLinearLayout3, feedSettingsLinearLayout with
     * fpFirstLinearLayout, and the three gld rows at the end. A misplaced argument among them
     * compiles and binds the wrong view.
     */
    public ContentDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView eelAgreementTextView,
            @NonNull Button eelBtnAgreeButton, @NonNull CheckBox eelTncCheckCheckBox,
            @NonNull LinearLayout feedLinearLayout1, @NonNull LinearLayout feedLinearLayout2,
            @NonNull LinearLayout feedLinearLayout3, @NonNull TextView feedSettingsTextView,
            @NonNull LinearLayout feedSettingsLinearLayout, @NonNull LinearLayout fpFirstLinearLayout,
            @NonNull ImageButton fpForwardImageButton, @NonNull ImageView fpImageView,
            @NonNull TextView fpProfileTextView, @NonNull ImageView fpRoundedImageView, @NonNull ScrollView fpScrollView,
            @NonNull SearchBinding fpSearchLayout, @NonNull LinearLayout fpSearchLinearLayout,
            @NonNull TextView fpSettingsTextView, @NonNull Toolbar fsToolBar,
            @NonNull RecyclerView fstUpdateRecyclerView, @NonNull LinearLayout gldAddMemberLinearLayout,
            @NonNull LinearLayout gldAdminEditNameLinearLayout,
            @NonNull LinearLayout gldAdminEditPhotoCoverLinearLayout) {
        // Only the fields below are assigned. Once the constructor returns, the dropped arguments
        // leave no trace in the instance.
        this.rootView = rootView;
        this.eelBtnAgreeButton = eelBtnAgreeButton;
        this.eelTncCheckCheckBox = eelTncCheckCheckBox;
        this.feedLinearLayout2 = feedLinearLayout2;
        this.feedLinearLayout3 = feedLinearLayout3;
        this.feedSettingsTextView = feedSettingsTextView;
        this.feedSettingsLinearLayout = feedSettingsLinearLayout;
        this.fpFirstLinearLayout = fpFirstLinearLayout;
        this.fpForwardImageButton = fpForwardImageButton;
        this.fpImageView = fpImageView;
        this.fpProfileTextView = fpProfileTextView;
        this.fpRoundedImageView = fpRoundedImageView;
        this.fpScrollView = fpScrollView;
        this.fpSearchLinearLayout = fpSearchLinearLayout;
        this.fpSettingsTextView = fpSettingsTextView;
        this.fstUpdateRecyclerView = fstUpdateRecyclerView;
        this.gldAddMemberLinearLayout = gldAddMemberLinearLayout;
        this.gldAdminEditNameLinearLayout = gldAdminEditNameLinearLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the RelativeLayout passed first to the constructor, widened to View.
        return rootView;
    }
}
