/*
 * Gathers the views of a long scrolling layout under a RelativeLayout root: numbered LinearLayout
 * rows, a ScrollView, an ImageButton, an ImageView and three TextViews. The constructor copies
 * each argument it keeps into a final public field of the same name, and getRoot returns the root.
 * Nothing in this class looks views up, so every reference must come from the caller, in the
 * constructor's argument order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProfileSettingsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final LinearLayout fourthRow;

    @NonNull
    public final LinearLayout fifthRow;

    @NonNull
    public final LinearLayout sixthRow;

    @NonNull
    public final LinearLayout seventhRow;

    @NonNull
    public final LinearLayout eighthRow;

    @NonNull
    public final LinearLayout ninthRow;

    @NonNull
    public final LinearLayout tenthRow;

    @NonNull
    public final LinearLayout eleventhRow;

    @NonNull
    public final LinearLayout twelfthRow;

    @NonNull
    public final LinearLayout thirteenthRow;

    /**
     * settingsButton lies between thirteenthRow and fourteenthRow in both the field list and the
     * argument list. An ImageButton passed in a row slot is a compile error, but a row moved past
     * it is not.
     */
    @NonNull
    public final ImageButton settingsButton;

    @NonNull
    public final LinearLayout fourteenthRow;

    @NonNull
    public final LinearLayout fifteenthRow;

    @NonNull
    public final LinearLayout sixteenthRow;

    /**
     * titleText (20th) and avatarImage (21st) break the run of rows. titleText shares its type
     * with firstInfoText and secondInfoText, so those three can be swapped without a compile
     * error.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout seventeenthRow;

    @NonNull
    public final LinearLayout eighteenthRow;

    @NonNull
    public final LinearLayout nineteenthRow;

    @NonNull
    public final LinearLayout twentyFirstRow;

    @NonNull
    public final LinearLayout twentySecondRow;

    @NonNull
    public final LinearLayout twentyThirdRow;

    @NonNull
    public final LinearLayout twentyFourthRow;

    @NonNull
    public final LinearLayout twentyFifthRow;

    @NonNull
    public final LinearLayout twentySixthRow;

    /**
     * scrollView is the 32nd argument and the only ScrollView, so it cannot be misplaced silently;
     * the rows on either side of it can.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout twentySeventhRow;

    @NonNull
    public final LinearLayout twentyEighthRow;

    @NonNull
    public final LinearLayout twentyNinthRow;

    /**
     * firstInfoText (36th) and secondInfoText (37th) come just before thirtiethRow, the last
     * argument.
     */
    @NonNull
    public final TextView firstInfoText;

    @NonNull
    public final TextView secondInfoText;

    @NonNull
    public final LinearLayout thirtiethRow;

    /**
     * Arguments are positional and 30 of them are LinearLayouts, so the compiler catches no mix-up
     * among rows. Row numbers do not match argument positions. toolbar is 3rd, so firstRow is 2nd
     * and secondRow 4th. settingsButton is 16th, so fourteenthRow is 17th.
     */
    public ProfileSettingsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout firstRow,
            @NonNull Toolbar toolbar, @NonNull LinearLayout secondRow,
            @NonNull LinearLayout thirdRow, @NonNull LinearLayout fourthRow,
            @NonNull LinearLayout fifthRow, @NonNull LinearLayout sixthRow,
            @NonNull LinearLayout seventhRow, @NonNull LinearLayout eighthRow,
            @NonNull LinearLayout ninthRow, @NonNull LinearLayout tenthRow,
            @NonNull LinearLayout eleventhRow, @NonNull LinearLayout twelfthRow,
            @NonNull LinearLayout thirteenthRow, @NonNull ImageButton settingsButton,
            @NonNull LinearLayout fourteenthRow, @NonNull LinearLayout fifteenthRow,
            @NonNull LinearLayout sixteenthRow, @NonNull TextView titleText,
            @NonNull ImageView avatarImage, @NonNull LinearLayout seventeenthRow,
            @NonNull LinearLayout eighteenthRow, @NonNull LinearLayout nineteenthRow,
            @NonNull LinearLayout twentiethRow, @NonNull LinearLayout twentyFirstRow,
            @NonNull LinearLayout twentySecondRow, @NonNull LinearLayout twentyThirdRow,
            @NonNull LinearLayout twentyFourthRow, @NonNull LinearLayout twentyFifthRow,
            @NonNull LinearLayout twentySixthRow, @NonNull ScrollView scrollView,
            @NonNull LinearLayout twentySeventhRow, @NonNull LinearLayout twentyEighthRow,
            @NonNull LinearLayout twentyNinthRow, @NonNull TextView firstInfoText,
            @NonNull TextView secondInfoText, @NonNull LinearLayout thirtiethRow) {
        // Each assignment copies the argument of the same name. A new row needs its own field,
        // parameter and assignment, kept in the same relative place in all three.
        this.rootView = rootView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.seventhRow = seventhRow;
        this.eighthRow = eighthRow;
        this.ninthRow = ninthRow;
        this.tenthRow = tenthRow;
        this.eleventhRow = eleventhRow;
        this.twelfthRow = twelfthRow;
        this.thirteenthRow = thirteenthRow;
        this.settingsButton = settingsButton;
        this.fourteenthRow = fourteenthRow;
        this.fifteenthRow = fifteenthRow;
        this.sixteenthRow = sixteenthRow;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.seventeenthRow = seventeenthRow;
        this.eighteenthRow = eighteenthRow;
        this.nineteenthRow = nineteenthRow;
        this.twentyFirstRow = twentyFirstRow;
        this.twentySecondRow = twentySecondRow;
        this.twentyThirdRow = twentyThirdRow;
        this.twentyFourthRow = twentyFourthRow;
        this.twentyFifthRow = twentyFifthRow;
        this.twentySixthRow = twentySixthRow;
        this.scrollView = scrollView;
        this.twentySeventhRow = twentySeventhRow;
        this.twentyEighthRow = twentyEighthRow;
        this.twentyNinthRow = twentyNinthRow;
        this.firstInfoText = firstInfoText;
        this.secondInfoText = secondInfoText;
        this.thirtiethRow = thirtiethRow;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the first constructor argument. Passing a row in that slot would not compile,
        // since rootView is the only RelativeLayout parameter.
        return rootView;
    }
}
