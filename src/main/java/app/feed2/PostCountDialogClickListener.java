/*
 * Shows a dialog explaining a user's post count. On each tap it inflates a fresh layout, reads the
 * number currently in countView and picks the singular or plural word. If a user is set, it then
 * builds and shows an AlertDialog whose okay button dismisses it.
 */
package app.feed2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.models.UserModel;

public class PostCountDialogClickListener implements View.OnClickListener {

    public final Context context;
    public final TextView countView;
    /**
     * Holds the most recently shown dialog so the okay button's listener can dismiss it. It is
     * replaced on every tap.
     */
    public AlertDialog dialog;
    public final UserModel user;

    public PostCountDialogClickListener(Context context, TextView countView, UserModel user) {
        this.context = context;
        this.countView = countView;
        this.user = user;
        this.dialog = null;
    }
    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.amount_of_posts, null);

        TextView info_text = dialogView.findViewById(R.id.amountofposts_desc_text);
        ImageView info_img = dialogView.findViewById(R.id.amountofposts_img);
        TextView okay_button = dialogView.findViewById(R.id.amountofposts_okaybutton);

        int postCount;
        try {
            // The parsed count is only used to choose the word form. Text that is not a whole
            // number, such as an empty view, counts as 0 and gets the plural word.
            postCount = Integer.valueOf(countView.getText().toString().trim());
        } catch (Exception ex) {
            ex.printStackTrace();
            postCount = 0;
        }

        String postTextPlural = context.getString(R.string.posts_small);
        if(postCount == 1)
            postTextPlural = context.getString(R.string.posts_small_ONE);
        // With a null user, no dialog is built or shown.
        if (user != null) {
            // The sentence shows the view's raw text, not the parsed number.
            info_text.setText("@" + user.getUsername() + " " + context.getString(R.string.ThisUserHasTotalOf) + " " + countView.getText().toString() + " " + postTextPlural);

            okay_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dialog is assigned below before show(), so it is set by the time the button
                    // can be pressed.
                    dialog.dismiss();
                }
            });

            alertDialogBuilder.setView(dialogView);
            dialog = alertDialogBuilder.create();
            androidx.browser.browseractions.a_2.a(0, dialog.getWindow());
            if(dialog.getWindow()!=null) dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
            dialog.show();
        }
    }
}
