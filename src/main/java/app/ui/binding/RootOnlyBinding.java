/*
 * Exposes only the RelativeLayout root of a layout, returned by getRoot. The constructor accepts a
 * toolbar and two inner layouts alongside it, and only the root becomes a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootLayout;

    @Override
    @NonNull
    public View getRoot() { return rootLayout; }

    public RootOnlyBinding(@NonNull RelativeLayout rootLayout, @NonNull Toolbar toolbar, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout contentLayout) {
        this.rootLayout = rootLayout;
    }
}
