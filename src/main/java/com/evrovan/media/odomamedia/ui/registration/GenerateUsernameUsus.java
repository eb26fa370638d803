/*
 * Picks a free username of the form "user" plus a random number by checking each candidate against
 * the UsernameList node of the database. The public generate starts a recursive chain at try 0.
 * Each candidate that is taken, or whose read fails, starts the next try from inside the database
 * callback. After MAX_TRY_COUNT tries the caller's callback receives the uid instead of a
 * generated name.
 */
package com.evrovan.media.odomamedia.ui.registration;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Utils.IntegerUsus;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallbackReturn;

import app.db.DbPaths2;

public class GenerateUsernameUsus {

    /**
     * Upper bound passed to IntegerUsus.randInt with lower bound 1, so candidates look like
     * user4821, with at most eight digits after "user".
     */
    public static final int MAX_RANDOM_RANGE = 99999999;

    // сколько раз пытаемся генерировать ник для пользователя, прежде чем
    // дать ему uid в качестве ника
    public static final int MAX_TRY_COUNT = 5;


    /**
     * Reads UsernameList/<candidate> once and calls callbackExists if the key is present,
     * otherwise callbackDoesntExist. The key is lowercased and every '.' becomes '@', since
     * Realtime Database keys may not contain '.'.
     */
    private static void checkExistsAlready(String tryUsername, StandardEineMethodeCallback callbackExists, StandardEineMethodeCallback callbackDoesntExist) {
        DbPaths2.childPath("UsernameList", tryUsername.toString().toLowerCase().replace(".", "@"))
                .addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {


                if (snapshot.exists()) {
                    callbackExists.einfachesCallback();
                } else {
                    callbackDoesntExist.einfachesCallback();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

                // A failed or cancelled read is reported as "taken", so generate moves on to
                // another try instead of handing out a name that was never checked.
                callbackExists.einfachesCallback();
            }
        });
    }

    public static void generate(final String uid, final StandardEineMethodeCallbackReturn<String> callback){
        generate(uid, callback, 0);
    }
    private static void generate(final String uid, final StandardEineMethodeCallbackReturn<String> callback, final int tryCount) {

        // Trace: tries 0 to 4 each check one random candidate. If all five are taken, the call
        // arrives here with tryCount 5 and the uid itself is returned as the username.
        if (tryCount >= MAX_TRY_COUNT) {
            callback.einfachesCallback(uid);
            return;
        }

        final String tryUsername = "user" + IntegerUsus.randInt(1, MAX_RANDOM_RANGE);

        GenerateUsernameUsus.checkExistsAlready(tryUsername,
                new StandardEineMethodeCallback() {
                    @Override
                    public void einfachesCallback() {

                        // Candidate is taken: the next attempt draws a fresh random number, so one
                        // try never repeats the same check unless randInt happens to return it
                        // again.
                        generate(uid, callback, tryCount + 1);

                    }
                },
                new StandardEineMethodeCallback() {
                    @Override
                    public void einfachesCallback() {

                        callback.einfachesCallback((String)tryUsername);
                    }
                });

    }
}
