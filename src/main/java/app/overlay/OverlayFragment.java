package app.overlay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A full-screen layer over Home's tabs whose screens are child fragments with their own back
 * stack. Home asks it first on Back: while it has a screen to go back to it takes the press.
 */
public class OverlayFragment extends Fragment {

    /** The overlay currently shown, or null. */
    public static OverlayFragment instance;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout layer = new FrameLayout(inflater.getContext());
        layer.setId(View.generateViewId());
        layer.setClickable(true);
        instance = this;
        return layer;
    }

    @Override
    public void onDestroyView() {
        if (instance == this) instance = null;
        super.onDestroyView();
    }

    /**
     * True when the overlay has no inner screen left, so the host may go back. Otherwise false,
     * and unless onlyCheck is set the top inner screen is closed.
     */
    public boolean canGoBack(boolean onlyCheck) {
        if (!isAdded() || getChildFragmentManager().getBackStackEntryCount() == 0) return true;
        if (!onlyCheck) getChildFragmentManager().popBackStack();
        return false;
    }
}
