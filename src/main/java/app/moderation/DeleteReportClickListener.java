/*
 * Asks for confirmation before deleting a report from ReportAdapter. After "yes", it runs
 * ModActions.checkActionAllowed with action code 5. The callback first writes the whole Report
 * under WacheZentrum/Truhe/Reports/<reportID>, then asks ReportHelper to delete it by id. It then
 * rebinds the list, refreshes the attached ReportCenter if present and shows the deleted toast.
 */
package app.moderation;

import android.view.View;

import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.db.DbPaths3;
import app.models.Report;

public class DeleteReportClickListener implements View.OnClickListener {
    public final ReportAdapter adapter;
    public final Report report;
    public final int position;

    public DeleteReportClickListener(ReportAdapter adapter, Report report, int position) {
        this.adapter = adapter;
        this.report = report;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Same dialog layout as the archive flow: an empty title, the delete string as text, and
        // an empty first listener.
        DialogTwoButtons dialog = new DialogTwoButtons(adapter.activity,"", adapter.activity.getString(R.string.delete),
                adapter.activity.getString(R.string.cancel),adapter.activity.getString(R.string.yes),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //do nothing
                    }
                },new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The copy, the delete and the refreshes all run only when checkActionAllowed
                // calls this callback.
                ModActions.checkActionAllowed(adapter.activity, 5, new StandardEineMethodeCallback() {
                    @Override
                    public void einfachesCallback() {
                        // archive in firebase
                        if(report != null){
                            // The full report object is stored under its own id in the Truhe
                            // branch before the delete call, so a copy stays in Firebase after
                            // removal.
                            DbPaths3.childPath("WacheZentrum", "Truhe", "Reports").child(report.getReportID()).setValue(report);
                        }

                        // remove from database
                        ReportHelper.deleteReport(report.getReportID());

                        // refresh list
                        adapter.notifyDataSetChanged();

                        // refresh report center
                        if(adapter.reportCenter != null){
                            // reportCenter is optional in ReportAdapter, so the refresh is skipped
                            // when none was supplied.
                            adapter.reportCenter.refresh();
                        }

                        // notify user
                        UtilActivity.showDeletedToast(adapter.activity);
                    }
                }, null);



            }
        }
        );
        // createAndShow only displays the dialog; deletion waits for the confirm button.
        dialog.createAndShow();
    }
}
