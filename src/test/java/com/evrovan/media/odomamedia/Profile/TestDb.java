package com.evrovan.media.odomamedia.Profile;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Home;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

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
        FirebaseDatabase.clearForTests();
        Home.lastFragmentSwitchTime = 0; // the tab-switch throttle reads the wall clock
        FirebaseAuth.clearForTests();
        Home.cachedRootReference = null;
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret123");
        ShadowLooper.idleMainLooper();
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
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
}
