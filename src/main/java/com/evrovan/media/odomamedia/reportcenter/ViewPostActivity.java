package com.evrovan.media.odomamedia.reportcenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.accounts.PostViewerFragment;
import app.moderation.ModActions;
import app.moderation.PostDeleteListener;
import app.moderation.ReportHelper;
import app.moderation.ViewPostDismissClickListener;
import app.moderation.ViewPostHideClickListener;
import app.moderation.ViewPostResolveClickListener;

/**
 * A reported post (the target of extra "reportID") in PostViewerFragment, with the moderator's
 * choices: delete the post, delete the report (resolve), archive it (dismiss) or skip it (hide).
 * In review mode (extra "isCinemaMode", started by ReportCenter for a result) each choice answers
 * RESULT_OK, so the report center opens the next post; going back answers RESULT_CANCELED.
 */
public class ViewPostActivity extends AppCompatActivity {

    public String reportId;
    public String postId;
    public boolean isCinemaMode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_post);
        reportId = getIntent().getStringExtra("reportID");
        isCinemaMode = getIntent().getBooleanExtra("isCinemaMode", false);
        setTitle(R.string.viewpost_title_review);
        // No post id is passed: the report id ends with it.
        postId = reportId == null ? null : ReportHelper.extractReportTarget(reportId);
        if (postId == null) {
            UtilActivity.showErrorToast(this);
            finish();
            return;
        }

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.viewPost_container, new PostViewerFragment(postId, this, false, reportId, true))
                    .commit();
        }

        findViewById(R.id.viewPost_delete).setOnClickListener(this::confirmDeletePost);
        findViewById(R.id.viewPost_resolve).setOnClickListener(new ViewPostResolveClickListener(this));
        findViewById(R.id.viewPost_dismiss).setOnClickListener(new ViewPostDismissClickListener(this));
        findViewById(R.id.viewPost_hide).setOnClickListener(new ViewPostHideClickListener(this));
    }

    /**
     * Asks first; the deletion is moderator action 1 and so passes its daily-limit check. The post
     * is then read once and deleted by PostDeleteListener, which also deletes the report.
     */
    private void confirmDeletePost(View view) {
        View.OnClickListener yes = v -> ModActions.checkActionAllowed(this, 1, new StandardEineMethodeCallback() {
            @Override
            public void einfachesCallback() {
                Home.getRootReference().child("Photo").child(postId)
                        .addListenerForSingleValueEvent(new PostDeleteListener(ViewPostActivity.this, postId));
                UtilActivity.showDeletedToast(ViewPostActivity.this);
                setResult(RESULT_OK);
                finish();
            }
        }, null);
        new DialogTwoButtons(this, "", getString(R.string.are_you_sure_you_want_to_delete), getString(R.string.cancel),
                getString(R.string.yes), null, yes).createAndShow();
    }

    /** Back from PostViewerFragment: leaves the report as it is and ends a review run. */
    public void goBack() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /** The post is skipped: the report stays as it is. */
    public static void hidePost(ViewPostActivity activity) {
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    /** The report was archived (ViewPostDismissClickListener). */
    public static void onReportDismissed(ViewPostActivity activity) {
        UtilActivity.showPlainToast(activity, activity.getString(R.string.Archived));
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    /** The report was deleted (ViewPostResolveClickListener). */
    public static void onReportResolved(ViewPostActivity activity) {
        UtilActivity.showDeletedToast(activity);
        activity.setResult(RESULT_OK);
        activity.finish();
    }
}
