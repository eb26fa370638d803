package testsupport;

import android.preference.PreferenceManager;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.ui.registration.RegistrationPassword;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A fresh in-process Firebase and a user who signed up through the Auth stand-in, verified the
 * e-mail and got the profile that the app's registration writes.
 */
public final class RegisteredUser {

    private RegisteredUser() {
    }

    /** Clears all data, signs up username and returns the uid. */
    public static String signUp(String username) {
        String uid = signedIn(username + "@app.test", true);
        RegistrationPassword.addUserToDatabase(username, uid);
        ShadowLooper.idleMainLooper();
        return uid;
    }

    /**
     * Starts the process's data anew (the Firebase stand-ins, Home's cached statics and its
     * wall-clock tab-switch throttle, no first-start branding), then creates and signs in an
     * account, with its e-mail verified when asked; returns its uid.
     */
    public static String signedIn(String email, boolean verified) {
        FirebaseAuth.clearForTests();
        FirebaseDatabase.clearForTests();
        FirebaseFirestore.clearForTests();
        Home.cachedRootReference = null;
        Home.database = null;
        Home.lastFragmentSwitchTime = 0;
        Home.isModerator = false;
        Home.myUsernameLoaded = false;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("IS_FIRST_APP_START_SHOW_BRANDING", false).commit();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        ShadowLooper.idleMainLooper();
        if (verified) {
            FirebaseAuth.getInstance().getCurrentUser().sendEmailVerification();
            FirebaseAuth.confirmEmailVerification(email);
            FirebaseAuth.getInstance().getCurrentUser().reload();
            ShadowLooper.idleMainLooper();
        }
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }
}
