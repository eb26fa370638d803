package com.evrovan.media.odomamedia.Profile;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;

import java.util.Iterator;

import app.accounts.PhotoCopyListener;
import app.accounts.UsernameLoadListener;

/**
 * One-off data move from the MAGA hub into this one: for each user of MAGA/UsernameList (username
 * to uid), one after the other, the posts of MAGA/UserPostList/<uid> are copied from MAGA/Photo
 * into Photo and listed in UserPostList/<uid>. The screen shows how many posts were copied.
 */
public class FIXXJETZT extends AppCompatActivity {

    public Iterator<DataSnapshot> usernameIterator;
    public long copiedCount;
    /** Posts of the current user reported done so far. */
    public long handledOfUser;
    public TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixxjetzt);
        statusText = findViewById(R.id.statusText);
        Home.getDatabaseRoot().child("MAGA").child("UsernameList").addListenerForSingleValueEvent(new UsernameLoadListener(this));
    }

    /** Starts copying the posts of the next user, or reports the end. */
    public void processNextUsername() {
        showStatus();
        if (usernameIterator == null || !usernameIterator.hasNext()) {
            statusText.append("\n" + getString(R.string.fixx_done));
            return;
        }
        handledOfUser = 0;
        Object uid = usernameIterator.next().getValue();
        if (uid == null) {
            processNextUsername();
            return;
        }
        Home.getDatabaseRoot().child("MAGA").child("UserPostList").child(uid.toString())
                .addListenerForSingleValueEvent(new PhotoCopyListener(this, uid.toString()));
    }

    /** One post of the current user is done (total is how many it has; 0 when none). */
    public void onPhotoHandled(long total) {
        handledOfUser++;
        if (total == 0 || handledOfUser >= total) processNextUsername();
        else showStatus();
    }

    private void showStatus() {
        statusText.setText(String.format(getString(R.string.fixx_copied), copiedCount));
    }
}
