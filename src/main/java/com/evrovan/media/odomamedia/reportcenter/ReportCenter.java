package com.evrovan.media.odomamedia.reportcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import app.models.Report;
import app.moderation.IpCleanupListener;
import app.moderation.OpenPostListener;
import app.moderation.ReportAdapter;
import app.moderation.ReportCenterTask;
import app.moderation.ReportChildListener;
import app.moderation.ReportHelper;
import app.moderation.ReportMissingListener;

/**
 * The moderators' report center: every report under Reports, kept in sync by ReportChildListener,
 * open ones first. From here a moderator reviews the reported posts one after another, opens the
 * moderator list (ModBefugnisse) and clears expired IP bans.
 */
public class ReportCenter extends AppCompatActivity {

    /** Request code of ViewPostActivity started in review mode (OpenPostListener). */
    public static final int REQUEST_REVIEW_POST = 9923;

    public ArrayList<Report> reports = new ArrayList<>();
    public ReportAdapter adapter;
    public Binding binding;
    /** Set when the list may be out of date; ReportCenterTask reads the reports again then. */
    public boolean pendingReload;

    public DatabaseReference reportsRef;
    public ReportChildListener childListener;
    public Handler handler = new Handler();
    /** Post reports already shown in the current review run (by report id). */
    public HashSet<String> reviewedReportIds = new HashSet<>();
    /** The report whose post is being reviewed, or null outside a review run. */
    public Report reviewedReport;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_center);
        binding = new Binding(findViewById(android.R.id.content));
        setTitle(R.string.reportcenter_title);

        adapter = new ReportAdapter(this, this, reports, this);
        binding.reportList.setLayoutManager(new LinearLayoutManager(this));
        binding.reportList.setAdapter(adapter);

        binding.reviewPostsButton.setOnClickListener(v -> {
            reviewedReportIds.clear();
            reviewNextPost();
        });
        binding.moderatorsButton.setOnClickListener(v -> startActivity(new Intent(this, ModBefugnisse.class)));
        binding.ipCleanupButton.setOnClickListener(v -> Home.getDatabaseRoot().child("BlockedIPs")
                .addListenerForSingleValueEvent(new IpCleanupListener(System.currentTimeMillis(), this)));

        reportsRef = Home.getRootReference().child("Reports");
        childListener = new ReportChildListener(this);
        reportsRef.addChildEventListener(childListener);
        checkEmpty(this);
        updateHeader();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(new ReportCenterTask(this));
    }

    @Override
    protected void onDestroy() {
        reportsRef.removeEventListener(childListener);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Reads all reports again: the listener is attached anew, so every report arrives once more
     * through ReportChildListener.onChildAdded.
     */
    public void reload() {
        pendingReload = false;
        reportsRef.removeEventListener(childListener);
        reports.clear();
        adapter.selectedPosition = RecyclerView.NO_POSITION;
        adapter.notifyDataSetChanged();
        reportsRef.addChildEventListener(childListener);
        checkEmpty(this);
        updateHeader();
    }

    /**
     * Open reports first, then archived ones; within each, the most reported first.
     */
    public void sortReports() {
        Collections.sort(reports, (a, b) -> {
            if (a.isArchived() != b.isArchived()) return a.isArchived() ? 1 : -1;
            return Long.compare(countOf(b), countOf(a));
        });
    }

    private static long countOf(Report report) {
        return report.getCount() instanceof Number ? ((Number) report.getCount()).longValue() : 0;
    }

    /** Shows how many reports there are and how many of them are open. */
    public void updateHeader() {
        int open = 0;
        for (Report report : reports) {
            if (!report.isArchived()) open++;
        }
        binding.header.setText(getString(R.string.reportcenter_header, open, reports.size()));
    }

    /** Shows the list again after a row action changed a report. */
    public void refresh() {
        sortReports();
        adapter.notifyDataSetChanged();
        checkEmpty(this);
        updateHeader();
    }

    public static void checkEmpty(ReportCenter reportCenter) {
        reportCenter.binding.emptyView.setVisibility(reportCenter.reports.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The post of the report under review no longer exists (ReportMissingListener has shown the
     * not-found view): its row is marked, so the moderator sees which report it is.
     */
    public static void handleMissingTarget(ReportCenter reportCenter) {
        if (reportCenter.reviewedReport == null) return;
        for (int position = 0; position < reportCenter.reports.size(); position++) {
            if (reportCenter.reports.get(position).getReportID().equals(reportCenter.reviewedReport.getReportID())) {
                reportCenter.adapter.selectItem(position);
                reportCenter.binding.reportList.scrollToPosition(position);
                return;
            }
        }
    }

    /**
     * Opens the next open post report of this review run in ViewPostActivity (review mode). The
     * post is read first: ReportMissingListener reports a deleted post, OpenPostListener opens it.
     */
    public void reviewNextPost() {
        binding.notFoundView.setVisibility(View.GONE);
        reviewedReport = null;
        for (Report report : reports) {
            if (report.isArchived() || reviewedReportIds.contains(report.getReportID())) continue;
            if (ReportAdapter.reportTypeOf(report) != ReportAdapter.REPORT_TYPE.POST.ordinal() + 1) continue;
            String postId = ReportHelper.extractReportTarget(report.getReportID());
            if (postId == null) continue;
            reviewedReport = report;
            reviewedReportIds.add(report.getReportID());
            DatabaseReference post = Home.getRootReference().child("Photo").child(postId);
            post.addListenerForSingleValueEvent(new ReportMissingListener(this));
            post.addListenerForSingleValueEvent(new OpenPostListener(this, report));
            return;
        }
    }

    /**
     * ViewPostActivity in review mode answers RESULT_OK when the moderator dealt with the post (or
     * skipped it): the next one follows. Going back ends the run.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REVIEW_POST) {
            pendingReload = true;
            if (resultCode == RESULT_OK) reviewNextPost();
            else reviewedReport = null;
        }
    }

    /** The views of activity_report_center. */
    public static class Binding {
        public final TextView header;
        public final View reviewPostsButton;
        public final View moderatorsButton;
        public final View ipCleanupButton;
        public final View notFoundView;
        public final View emptyView;
        public final RecyclerView reportList;

        public Binding(View root) {
            header = root.findViewById(R.id.reportCenter_header);
            reviewPostsButton = root.findViewById(R.id.reportCenter_reviewPosts);
            moderatorsButton = root.findViewById(R.id.reportCenter_moderators);
            ipCleanupButton = root.findViewById(R.id.reportCenter_ipCleanup);
            notFoundView = root.findViewById(R.id.reportCenter_notFound);
            emptyView = root.findViewById(R.id.reportCenter_empty);
            reportList = root.findViewById(R.id.reportCenter_list);
        }
    }
}
