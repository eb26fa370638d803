package app.chats;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import testsupport.RegisteredUser;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

/** Test data of the chat tests, through the Firebase stand-in's public API. */
public final class ChatTestData {

    private ChatTestData() {
    }

    /** Fresh data and a signed-in, verified user; returns the user's uid. */
    public static String signIn(String email) {
        return RegisteredUser.signedIn(email, true);
    }

    /** Another account, created without signing the current user out. */
    public static String otherUser(String uidPrefix) {
        return uidPrefix + "0000000000000000000000000";
    }

    public static DatabaseReference root() {
        return Home.getRootReference();
    }

    /** The value at a path, read once through a listener as the app reads it. */
    public static DataSnapshot read(Query ref) {
        AtomicReference<DataSnapshot> result = new AtomicReference<>();
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                result.set(snapshot);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return result.get();
    }

    /** Lays the list out so its rows are bound, and lets their reads arrive. */
    public static void layOut(RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        idle();
    }

    /** Taps a row of a chat list (its wrapper_alles, which takes the clicks). */
    public static void tapRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.wrapper_alles).performClick();
        idle();
    }

    /** Taps a button of the dialog shown last (button1 cancel, button2 yes). */
    public static void tapDialogButton(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        idle();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
