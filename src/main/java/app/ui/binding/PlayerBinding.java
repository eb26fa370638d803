/*
 * Collects a playback screen's controls under a RelativeLayout root: an image button, a SeekBar
 * and a time label, together with a nested MessageItemBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlayerBinding implements ViewBinding {

    @NonNull public final RelativeLayout rootView;
    @NonNull public final ImageButton imageButton;
    @NonNull public final SeekBar seekBar;
    @NonNull public final TextView timeText;
    @NonNull public final MessageItemBinding itemMessage;

    /**
     * The included layout arrives as a ready MessageItemBinding, so its views are reached through
     * the itemMessage object rather than through fields here. imageButton, seekBar and timeText
     * keep their parameter names.
     */
    public PlayerBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout container,
            @NonNull TextView title,
            @NonNull RelativeLayout linearLayout5,
            @NonNull ImageButton imageButton,
            @NonNull SeekBar seekBar,
            @NonNull TextView timeText,
            @NonNull LinearLayout relativeLayout4,
            @NonNull TextView textView2,
            @NonNull Toolbar toolbar,
            @NonNull MessageItemBinding container3  // aliased to itemMessage
    ) {
        this.rootView = rootView;
        this.imageButton = imageButton;
        this.seekBar = seekBar;
        this.timeText = timeText;
        this.itemMessage = container3;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }


}
