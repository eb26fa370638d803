/*
 * Lists the ids of the users who filed one report. onCreate sets up the shared list screen with an
 * empty text specific to reporters and attaches a ReporterAdapter backed by reporterIds, then
 * reads the report's reporter node once. That read appends each child key, refreshes the adapter,
 * and shows the empty text only when no key arrived.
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
import app.moderation.ReporterAdapter;

/**
 * Who filed a report (extra "reportID"): the users under
 * ReportsAdditional/IssueReportedBy/&lt;reportID&gt;, each row opening that user's profile.
 */
public class Report_ViewReporters extends AppCompatActivity {

    /**
     * Filled only by the read below. The adapter works on this same list, so it must be notified
     * after keys are added.
     */
    public final ArrayList<String> reporterIds = new ArrayList<>();
    public ReporterAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_screen);
        setTitle(R.string.reporters_title);
        TextView empty = findViewById(R.id.listScreen_empty);
        empty.setText(R.string.reporters_none);
        RecyclerView list = findViewById(R.id.listScreen_list);
        adapter = new ReporterAdapter(this, this, reporterIds);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // On a missing id the screen shows an error toast but stays open with an empty list,
        // unlike the screens that close.
        String reportId = getIntent().getStringExtra("reportID");
        if (reportId == null) {
            UtilActivity.showErrorToast(this);
            return;
        }
        DbPaths2.childPath("ReportsAdditional", "IssueReportedBy").child(reportId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Only the keys are used and each child's value is ignored; for example,
                        // children u1 and u2 give two rows, in the order the snapshot returns
                        // them.
                        for (DataSnapshot reporter : snapshot.getChildren()) {
                            reporterIds.add(reporter.getKey());
                        }
                        adapter.notifyDataSetChanged();
                        // Visibility is set only here, after the read, so while loading or after
                        // an error the empty text keeps whatever visibility the layout gives it.
                        empty.setVisibility(reporterIds.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // Only a toast is shown; the list stays empty and the empty text is not
                        // switched on.
                        UtilActivity.showErrorToast(Report_ViewReporters.this);
                    }
                });
    }
}
