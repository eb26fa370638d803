/*
 * Exposes a recycler list, a progress bar and a frame container from a layout whose RelativeLayout
 * root also holds an ad view. Each field is set once by the constructor, and getRoot returns that
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.applovin.mediation.ads.MaxAdView;

public final class RecyclerAdBinding implements ViewBinding {
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final FrameLayout frameContainer;
    @NonNull public final RelativeLayout rootLayout;

    @Override
    @NonNull
    public View getRoot() { return rootLayout; }

    /**
     * frameContainer receives frameLayout1, the only FrameLayout argument. The recycler and
     * progress bar fields keep their argument names.
     */
    public RecyclerAdBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull MaxAdView adView, @NonNull LinearLayout linearLayout1, @NonNull FrameLayout frameLayout1, @NonNull LinearLayout searchWrapper, @NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameLayout1;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
