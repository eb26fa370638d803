/*
 * Copies a user's photo entries, listed as the snapshot's child keys, into the root Photo node and
 * marks each of them in the user's UserPostList. For every child a second single read fetches the
 * PhotoModel from the MAGA/Photo node, writes it, and increments owner.copiedCount. Every outcome
 * reports back through owner.onPhotoHandled: the total child count is passed when there are
 * children, and 0 when there are none or the first read is cancelled.
 */
package app.accounts;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Profile.FIXXJETZT;
import app.models.PhotoModel;

public class PhotoCopyListener implements ValueEventListener {
    public final FIXXJETZT owner;
    public final String userId;

    public PhotoCopyListener(FIXXJETZT owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        owner.onPhotoHandled(0);
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (!dataSnapshot.exists()) {
            owner.onPhotoHandled(0);
        } else {
            // anzahl is the number of children, fixed before any inner read returns; with 3
            // photos, each inner callback passes 3.
            long anzahl = dataSnapshot.getChildrenCount();
            for (DataSnapshot snappy : dataSnapshot.getChildren()) {
                try {
                    String id = snappy.getKey();

                    // und meins wird nun auf neu gesetzt:
                    Home.getDatabaseRoot().child("MAGA").child("Photo").child(id).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            try {
                                PhotoModel proppi = snapshot.getValue(PhotoModel.class);
                                // A missing model still reports back, without writing, so the
                                // photo yields a callback even when nothing is copied.
                                if (proppi == null) {
                                    owner.onPhotoHandled(anzahl);
                                    return;
                                }

                                //  PHOTO hinzufügen:
                                Home.getRootReference().child("Photo").child(id).setValue(proppi);
                                // IN USERS HINZUFÜGEN:
                                Home.getRootReference().child("UserPostList").child(userId).child(id).setValue(true);

                                // copiedCount rises once the two writes have been issued; setValue
                                // is not awaited, so it counts writes started, not confirmed.
                                owner.copiedCount = owner.copiedCount + 1;
                                owner.onPhotoHandled(anzahl);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                owner.onPhotoHandled(anzahl);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            owner.onPhotoHandled(anzahl);
                        }
                    });



                } catch (Exception e) {
                    // A failure before the inner read is registered is reported in the same way,
                    // so the photo still gets a callback.
                    e.printStackTrace();
                    owner.onPhotoHandled(anzahl);
                }
            }
        }
    }
}
