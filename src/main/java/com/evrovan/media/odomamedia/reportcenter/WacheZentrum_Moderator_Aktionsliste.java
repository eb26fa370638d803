/*
 * Lists the logged actions of one moderator in a RecyclerView. The adapter is created over the
 * actions list before any data exists. One single read then appends each child of the moderator's
 * log to that same list and tells the adapter the whole data set changed. The empty-state text is
 * only shown or hidden after that read.
 */
package com.evrovan.media.odomamedia.reportcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.ArrayList;

import app.db.DbPaths2;
import app.models.ModAction;
import app.moderation.ModActionAdapter;

/**
 * The logged actions of one moderator (extras "userID", "username"), newest first: they are read
 * from WacheZentrum/ModAktionenListe/&lt;userID&gt; in key order, and the keys are inverted push
 * keys. A tap opens what the action was about (ModActionClickListener).
 */
public class WacheZentrum_Moderator_Aktionsliste extends AppCompatActivity {

    /**
     * Shared with the adapter, which sees each addition. The shown code never clears it, because
     * onCreate reads only once.
     */
    public final ArrayList<ModAction> actions = new ArrayList<>();
    public ModActionAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_screen);
        String userId = getIntent().getStringExtra("userID");
        String username = getIntent().getStringExtra("username");
        // When the username extra is missing, the title names the user id instead.
        setTitle(getString(R.string.modlog_title, username == null ? userId : username));
        TextView empty = findViewById(R.id.listScreen_empty);
        empty.setText(R.string.modlog_empty);
        RecyclerView list = findViewById(R.id.listScreen_list);
        adapter = new ModActionAdapter(this, this, actions);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // With no user id there is nothing to read: the list stays empty and only an error toast
        // appears.
        if (userId == null) {
            UtilActivity.showErrorToast(this);
            return;
        }
        DbPaths2.childPath("WacheZentrum", "ModAktionenListe").child(userId).orderByKey()
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Children arrive in key order, so the list follows the key order; each
                        // child is read into a ModAction.
                        for (DataSnapshot action : snapshot.getChildren()) {
                            actions.add(action.getValue(ModAction.class));
                        }
                        adapter.notifyDataSetChanged();
                        // Shown only when the read returned no children.
                        empty.setVisibility(actions.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        UtilActivity.showErrorToast(WacheZentrum_Moderator_Aktionsliste.this);
                    }
                });
    }
}
