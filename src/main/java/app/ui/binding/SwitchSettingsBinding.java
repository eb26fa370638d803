/*
 * Holds a ProgressBar, a back ImageButton, two LinearLayouts and two SwitchMaterial toggles from
 * one RelativeLayout-rooted screen, set once by the constructor. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchSettingsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ProgressBar gProgressBar;

    @NonNull
    public final ImageButton ghBackImageButton;

    @NonNull
    public final LinearLayout ghOnClickLinearLayout;

    /**
     * ghAndroidVersionSwitch and ghMessageNotificationSwitch are adjacent SwitchMaterial
     * parameters. Swapped arguments compile, and each listener then reads the other toggle.
     */
    @NonNull
    public final SwitchMaterial ghAndroidVersionSwitch;

    @NonNull
    public final SwitchMaterial ghMessageNotificationSwitch;

    @NonNull
    public final LinearLayout grdUserPhoneLinearLayout;

    /**
     * gbLinearLayout and ghToolBar are accepted but not kept. ghOnClickLinearLayout and
     * grdUserPhoneLinearLayout are both LinearLayout, but they are separated by other types, so
     * confusing them needs a larger misordering.
     */
    public SwitchSettingsBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar gProgressBar,
            @NonNull LinearLayout gbLinearLayout, @NonNull ImageButton ghBackImageButton,
            @NonNull LinearLayout ghOnClickLinearLayout, @NonNull SwitchMaterial ghAndroidVersionSwitch,
            @NonNull SwitchMaterial ghMessageNotificationSwitch, @NonNull Toolbar ghToolBar,
            @NonNull LinearLayout grdUserPhoneLinearLayout) {
        this.rootView = rootView;
        this.gProgressBar = gProgressBar;
        this.ghBackImageButton = ghBackImageButton;
        this.ghOnClickLinearLayout = ghOnClickLinearLayout;
        this.ghAndroidVersionSwitch = ghAndroidVersionSwitch;
        this.ghMessageNotificationSwitch = ghMessageNotificationSwitch;
        this.grdUserPhoneLinearLayout = grdUserPhoneLinearLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the RelativeLayout root, widened to View.
        return rootView;
    }
}
