package com.evrovan.media.odomamedia.Profile;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import testsupport.RegisteredUser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test data for the profile screens: the Firebase stand-in started anew, a signed-in user, and
 * reads and writes of the app's tree (TESTHUB/...) by path.
 */
public final class TestDb {

    private TestDb() {
    }

    /** Empties database and accounts, signs in a new account and returns its uid. */
    public static String signedIn(String email) {
        return RegisteredUser.signedIn(email, false);
    }

    public static DatabaseReference ref(String path) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("TESTHUB");
        for (String part : path.split("/")) {
            ref = ref.child(part);
        }
        return ref;
    }

    public static void set(String path, Object value) {
        ref(path).setValue(value);
        ShadowLooper.idleMainLooper();
    }

    public static Object get(String path) {
        final Object[] value = new Object[1];
        ref(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        ShadowLooper.idleMainLooper();
        return value[0];
    }

    /**
     * Home started as the app starts, then its profile tab (Home ignores a tab tap within 150 ms
     * of its last switch).
     */
    public static ProfileFragment openProfileTab() {
        Home.lastFragmentSwitchTime = 0;
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ShadowLooper.idleMainLooper();
        Home.lastFragmentSwitchTime = 0;
        home.findViewById(R.id.profile).performClick();
        ShadowLooper.idleMainLooper();
        return (ProfileFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
