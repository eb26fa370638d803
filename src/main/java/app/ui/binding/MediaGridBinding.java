package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of bottomsheet_gruppenchat. Exposes the root, six LinearLayout/ImageView pairs (rows:
 * first delete, second leave group, third chat settings, fourth pin, fifth report, sixth view
 * group) and the pin text as final fields.
 */
public final class MediaGridBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout firstWrapper;
    @NonNull public final ImageView firstIcon;
    @NonNull public final LinearLayout secondWrapper;
    @NonNull public final ImageView secondIcon;
    @NonNull public final LinearLayout thirdWrapper;
    @NonNull public final ImageView thirdIcon;
    @NonNull public final LinearLayout fourthWrapper;
    @NonNull public final ImageView fourthIcon;
    @NonNull public final TextView titleText;
    @NonNull public final LinearLayout fifthWrapper;
    @NonNull public final ImageView fifthIcon;
    @NonNull public final LinearLayout sixthWrapper;
    @NonNull public final ImageView sixthIcon;

    /**
     * The parameters follow the ids of bottomsheet_gruppenchat in alphabetical order, so the rows
     * are not in their numbered order: linearLayout2 (the mark-unread row) comes after
     * secondWrapper, and textView2, imageView2 and linearLayout8 (bottom text, toggle, root) are
     * last and not stored. Many arguments share a type, so a misordered call compiles.
     */
    public MediaGridBinding(@NonNull LinearLayout rootView,
                            @NonNull LinearLayout firstWrapper,
                            @NonNull ImageView firstIcon,
                            @NonNull LinearLayout secondWrapper,
                            @NonNull ImageView secondIcon,
                            @NonNull LinearLayout linearLayout2,
                            @NonNull LinearLayout thirdWrapper,
                            @NonNull ImageView thirdIcon,
                            @NonNull LinearLayout fourthWrapper,
                            @NonNull ImageView fourthIcon,
                            @NonNull TextView titleText,
                            @NonNull LinearLayout fifthWrapper,
                            @NonNull ImageView fifthIcon,
                            @NonNull LinearLayout sixthWrapper,
                            @NonNull ImageView sixthIcon,
                            @NonNull TextView textView2,
                            @NonNull ImageView imageView2,
                            @NonNull LinearLayout linearLayout8) {
        this.rootView = rootView;
        this.firstWrapper = firstWrapper;
        this.firstIcon = firstIcon;
        this.secondWrapper = secondWrapper;
        this.secondIcon = secondIcon;
        this.thirdWrapper = thirdWrapper;
        this.thirdIcon = thirdIcon;
        this.fourthWrapper = fourthWrapper;
        this.fourthIcon = fourthIcon;
        this.titleText = titleText;
        this.fifthWrapper = fifthWrapper;
        this.fifthIcon = fifthIcon;
        this.sixthWrapper = sixthWrapper;
        this.sixthIcon = sixthIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
