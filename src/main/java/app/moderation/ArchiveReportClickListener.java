/*
 * Asks for confirmation before archiving a report shown in ReportAdapter. After "yes", it runs
 * ModActions.checkActionAllowed with action code 6. The callback marks the Report archived in
 * memory, asks ReportHelper to archive it by id, rebinds the list and refreshes the attached
 * ReportCenter, if there is one.
 */
package app.moderation;

import android.view.View;

import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.models.Report;

public class ArchiveReportClickListener implements View.OnClickListener {
    public final ReportAdapter adapter;
    public final Report report;
    public final int position;

    public ArchiveReportClickListener(ReportAdapter adapter, Report report, int position) {
        this.adapter = adapter;
        this.report = report;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The dialog has an empty title and uses the Archive string as its text. The first
        // listener is empty, so only the second button leads to archiving.
        DialogTwoButtons dialog = new DialogTwoButtons(adapter.activity,"", adapter.activity.getString(R.string.Archive),
                adapter.activity.getString(R.string.cancel),adapter.activity.getString(R.string.yes),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //do nothing
                    }
                },new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Archiving happens only inside this callback, so nothing changes unless
                // checkActionAllowed calls einfachesCallback.
                ModActions.checkActionAllowed(adapter.activity, 6, new StandardEineMethodeCallback() {
                    @Override
                    public void einfachesCallback() {

                        // set as archived
                        report.setArchived(true);

                        // The flag was set before the list is rebound. That lets onBindViewHolder,
                        // which shows archivedIndicator when isArchived is true, show the marker
                        // at once.
                        ReportHelper.archiveReport(report.getReportID());

                        // refresh list
                        adapter.notifyDataSetChanged();

                        // refresh report center
                        if(adapter.reportCenter != null){
                            // reportCenter is whatever ReportAdapter received in its constructor
                            // and can be null, so it is checked first.
                            adapter.reportCenter.refresh();
                        }

                        // notify user
                        UtilActivity.showPlainToast(adapter.activity, adapter.context.getString(R.string.Archived));


                    }
                }, null);

            }
        });
        // Nothing runs until the user taps a dialog button; onClick itself only builds and shows
        // the dialog.
        dialog.createAndShow();



    }
}
