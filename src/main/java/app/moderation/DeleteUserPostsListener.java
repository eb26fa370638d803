/*
 * Removes a user's posts in bulk. The confirmation dialog comes first, then the code 1 check, then
 * a wait dialog while the user's post list is read. For every listed key, a second single read
 * loads the post before it is deleted from Photo and from the user's list, postCount is lowered
 * and code 1 is logged with the key. The per-post reads are asynchronous, so the outer handler
 * dismisses the wait dialog and shows its toast as soon as the list has been walked, and the
 * deletions finish afterwards.
 */
package app.moderation;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.reportcenter.NutzerLupe;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.db.DbPaths2;
import app.models.PhotoModel;

/**
 * Deletes all of a user's posts once the moderator confirms and the code 1 check calls back. Each
 * post goes to ModActions.savePost before it is removed.
 */
public class DeleteUserPostsListener implements View.OnClickListener {
    public final NutzerLupe lupe;
    public DeleteUserPostsListener(NutzerLupe ac) {
        this.lupe = ac;
    }

    @Override
    public void onClick(View view) {


        View.OnClickListener ja = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //delete zeugs


                StandardEineMethodeCallback erfolgreich = new StandardEineMethodeCallback() {
                    @Override
                    public void einfachesCallback() {

                        final DialogWarte dialogWarte = new DialogWarte(lupe);
                        dialogWarte.createAndShow();


                        // Only the first 500 entries of UserPostList are read, so a user with more
                        // posts needs another click to remove the rest.
                        Home.getRootReference().child("UserPostList").child(lupe.userId).limitToFirst(500).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                // With no list the loop is skipped, but the wait dialog is still
                                // dismissed and the deleted toast still shown.
                                if(snapshot.exists()) {
                                    for (DataSnapshot eins : snapshot.getChildren()) {

                                        // The key of each UserPostList child is used as the post
                                        // id under Photo.
                                        final String key = eins.getKey();

                                        DbPaths2.childPath("Photo", key).addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot snapshot) {


                                                PhotoModel photoModel = snapshot.getValue(PhotoModel.class);
                                                ModActions.savePost(photoModel);

                                                // Photo/<key> is removed, then the list entry, then
                                                // postCount is lowered by one as a server-side
                                                // increment; with 3 listed posts the count drops by
                                                // 3 in three separate writes.
                                                Home.getRootReference().child("Photo").child(key).removeValue();
                                                Home.getRootReference().child("UserPostList").child(lupe.userId).child(key).removeValue();
                                                // One post fewer on the profile, as when a single post is deleted.
                                                Home.getRootReference().child("Users").child(lupe.userId).child("postCount").setValue(ServerValue.increment(-1L));

                                                // One log entry is written per post, not one for the
                                                // whole batch.
                                                ModActions.logModAction(1, key);

                                                lupe.changed = true;
                                            }

                                            @Override
                                            public void onCancelled(@NonNull DatabaseError error) {
                                                // A failed post read only shows a toast, and that
                                                // post is left in place.
                                                UtilActivity.showErrorToast(lupe);
                                            }
                                        });
                                    }
                                }

                                // Reached right after the per-post reads are started, not after
                                // they finish.
                                dialogWarte.dismiss();

                                if(lupe != null) {
                                    UtilActivity.showDeletedToast(lupe);
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {
                                dialogWarte.dismiss();
                                if(lupe != null) {
                                    UtilActivity.showErrorToast(lupe);
                                }
                            }
                        });

                    }
                };
                // The check runs only after the confirmation, which is the reverse of
                // BanUserListener's order.
                ModActions.checkActionAllowed(lupe, 1, erfolgreich, null);

            }
        };

        // The click itself only opens this dialog.
        DialogTwoButtons e = new DialogTwoButtons(lupe, "", lupe.getString(R.string.delete_all_posts_from_user), lupe.getString(R.string.cancel), lupe.getString(R.string.yes), null, ja);
        e.createAndShow();
    }
}
