/*
 * Opens a reported story from a report list row. The story key is split on "_&%&_". The second
 * part is taken as the owner id and passed with the report id to StoryActivity. The row is then
 * marked selected in the host ReportAdapter. A key without the separator shows an error toast
 * instead.
 */
package app.moderation;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.Stories.StoryActivity;
import com.evrovan.media.odomamedia.UtilActivity;

import app.models.Report;

public class OpenStoryClickListener implements View.OnClickListener {

    /**
     * Holds the story key given to the constructor. Its first part is not used here.
     */
    public final String chatKey;
    public final ReportAdapter host;
    public final Report report;
    public final int position;

    public OpenStoryClickListener(ReportAdapter host, String storyKey, Report report, ReportAdapter.ReportViewHolder entryReport, int position) {
        this.host = host;
        this.chatKey = storyKey;
        this.report = report;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String[] arr = chatKey.split("_&%&_");
        // A key without the separator gives a one-element array, so the error path is taken before
        // arr[1] would throw.
        if (arr.length < 2) {
            if (host.activity != null) { UtilActivity.showErrorToast(host.activity); }
            return;
        }
        String ownerId = arr[1];

        Intent intent = new Intent(host.context, StoryActivity.class);
        intent.putExtra("userid", ownerId);
        intent.putExtra("reportID", report.getReportID());
        host.context.startActivity(intent);
        // Reached only after the story activity was started.
        host.selectItem(position);
    }
}
