/*
 * Starts the NewEmail activity from the stored context when clicked; EmailVerifyDialog's
 * troubleshooting dialog uses it as its first button's action.
 */
package app.accounts;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.Profile.NewEmail;

public class OpenNewEmailListener implements View.OnClickListener {
    public final Context context;

    public OpenNewEmailListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent switchToChangeEmail = new Intent(context, NewEmail.class);
        context.startActivity(switchToChangeEmail);
    }
}
