/*
 * Shows a three-button prompt asking the user to verify their email: resend the verification mail,
 * open a troubleshooting dialog, or dismiss with OK. A null context returns at once, and nothing
 * is shown. The troubleshooting button opens a second, two-button dialog whose first button starts
 * the email-change screen through OpenNewEmailListener, while its second button has no action.
 */
package app.accounts;

import android.content.Context;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.ui.DialogThreeButtonsUntereinander;
import com.evrovan.media.odomamedia.ui.DialogTwoButtonsUntereinander;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class EmailVerifyDialog {

    public static void showEmailVerifyDialog(Context context, boolean letUsePost) {
        if (context == null) {
            return;
        }
        FirebaseAuth auth = FirebaseAuth.getInstance();

        // prepare the 2 buttons
        View.OnClickListener resendClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mail is sent without waiting for the task to finish, and the toast appears
                // on Home.instance right away.
                auth.getCurrentUser().sendEmailVerification();
                UtilActivity.showBottomToast(Home.instance, context.getString(R.string.email_sent));
            }
        };

        View.OnClickListener troubleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    OpenNewEmailListener switchToChangeEmail = new OpenNewEmailListener(context);
                    // The troubleshooting text is long, so this dialog aligns it left before
                    // showing.
                    DialogTwoButtonsUntereinander dial = new DialogTwoButtonsUntereinander(
                            context, context.getString(R.string.Troubleshooting),
                            context.getString(R.string.troubleshooting_email_verify),
                            context.getString(R.string.OpenEmailSettings), context.getString(R.string.cancel),
                            switchToChangeEmail, null, false
                    );
                    dial.setAlignTextLeft(true);
                    dial.createAndShow();
                }
            }
        };

        // The description stays empty unless letUsePost is true; BlockedStateListener passes true,
        // so its prompt gets the continue text.
        String desc = "";
        if(letUsePost) {
            desc = context.getString(R.string.please_verify_email_desc_continue);
        }
        // signal for them to do it
        DialogThreeButtonsUntereinander dial = new DialogThreeButtonsUntereinander(
                context, context.getString(R.string.please_verify_email),
                desc,
                context.getString(R.string.resend_verify_mail), context.getString(R.string.HavingProblems),
                context.getString(R.string.ok_caps), resendClickListener, troubleClickListener,
                null, false
        );
        dial.createAndShow();
    }
}
