/*
 * Resets an inspected user's public profile. The click opens a titled confirmation, and confirming
 * runs the code 14 check. Its callback first archives the current UserModel, then logs, blanks the
 * bio, social links, website and photos, and sets the name to a deleted placeholder. The username
 * needs a read first, so the old name is removed from UsernameList before the username itself is
 * replaced. The writes are sent without waiting, so the toast appears before they complete.
 */
package app.moderation;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.reportcenter.NutzerLupe;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.db.DbPaths3;
import app.models.UserModel;

public class ResetProfileListener implements View.OnClickListener{
    public final NutzerLupe lupe;

    public ResetProfileListener(NutzerLupe lupe){
        this.lupe = lupe;
    }

    @Override
    public void onClick(View view){

        View.OnClickListener ja = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StandardEineMethodeCallback callbackSensitiveActionBestengt = new StandardEineMethodeCallback() {
                    @Override
                    public void einfachesCallback() {

                        UserModel userModel = lupe.userModel;
                        // The archive copy under WacheZentrum/Truhe/Users is written only if the
                        // screen has loaded a model; the reset goes ahead either way.
                        if(userModel != null) {


                            // save profile in database
                            DbPaths3.childPath("WacheZentrum", "Truhe", "Users").child(userModel.getUserID()).setValue(userModel);
                        }

                        // Logged before any field is changed.
                        ModActions.logModAction(14, lupe.userId);

                        Home.getRootReference().child("Users").child(lupe.userId).child("bio").setValue("");


                        // set the name to the default deleted name
                        Home.getRootReference().child("Users").child(lupe.userId).child("fullName").setValue(lupe.getString(R.string.deleted_username));

                        // Each social field is set to "" rather than removed, so the keys stay
                        // present.
                        Home.getRootReference().child("Users").child(lupe.userId).child("instaUsername").setValue("");
                        Home.getRootReference().child("Users").child(lupe.userId).child("tiktokUsername").setValue("");
                        Home.getRootReference().child("Users").child(lupe.userId).child("twitterUsername").setValue("");
                        Home.getRootReference().child("Users").child(lupe.userId).child("ytLink").setValue("");
                        Home.getRootReference().child("Users").child(lupe.userId).child("website").setValue("");

                        // The username must be read before it is overwritten, because the old
                        // value names the UsernameList entry to remove.
                        Home.getRootReference().child("Users").child(lupe.userId).child("username").addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {

                                // remove username from the username list
                                if(snapshot.exists()) {
                                    String name = snapshot.getValue().toString();
                                    // Dots become "@" to form the UsernameList key; for example,
                                    // "user.name" becomes "user@name".
                                    name = name.replace(".", "@");
                                    // Only the entry for the old name is removed; the new
                                    // placeholder name is not added to UsernameList.
                                    Home.getRootReference().child("UsernameList").child(name).removeValue();

                                }




                                // set the username to the default deleted username
                                Home.getRootReference().child("Users").child(lupe.userId).child("username").setValue(lupe.getString(R.string.deleted_username2));
                            }

                            // If this read fails, neither the list entry nor the username changes,
                            // while the other fields have already been reset.
                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });

                        // Both the profile photo URL and the scaled large copy under
                        // BilderSkaliert are cleared.
                        Home.getRootReference().child("Users").child(lupe.userId).child("profilePhoto").setValue("");
                        Home.getRootReference().child("BilderSkaliert").child(lupe.userId).child("profilePhoto").child("Gross").setValue("");

                        // Shown right after the writes are sent, before the username read returns.
                        UtilActivity.showPlainToast(lupe, lupe.getString(R.string.Reset));

                    }
                };
                // Runs only after the confirmation, so cancelling the dialog skips both the check
                // and the log.
                ModActions.checkActionAllowed(lupe, 14, callbackSensitiveActionBestengt, null);


            }
        };

        // Unlike the other dialogs here, this one has a title as well as a description.
        DialogTwoButtons e = new DialogTwoButtons(lupe, lupe.getString(R.string.reset_profile), lupe.getString(R.string.reset_profile_desc), lupe.getString(R.string.cancel), lupe.getString(R.string.yes), null, ja);
        e.createAndShow();

    }

}
