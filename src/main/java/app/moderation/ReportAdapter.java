/*
 * Binds each Report to a list row. The row shows its id and count, a highlight when it is marked,
 * and an archived marker. The report's type string becomes a code through EnumCodes, and that code
 * picks the title and the click listener that opens the target, which ReportHelper extracts from
 * the report id. Delete, archive and reporters buttons get listeners for every resolved type.
 * selectItem moves the single highlighted row.
 */
package app.moderation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.EnumCodes;
import com.evrovan.media.odomamedia.reportcenter.ReportCenter;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.models.Report;

import java.util.ArrayList;

public class ReportAdapter extends RecyclerView.Adapter {

    /**
     * What a report is about, in the order of onBindViewHolder's cases. The name is stored as
     * Report.type and starts the report id; com.bumptech.glide.EnumCodes turns codes (ordinal + 1) into
     * these names.
     */
    public enum REPORT_TYPE {
        POST,
        PROFILE,
        STORY,
        MESSAGE,
        COMMENT,
        /** A report whose type could not be identified. */
        UNIDENTIFIED
    }

    public Context context;
    public ArrayList<Report> reports;
    public AppCompatActivity activity;
    public ReportCenter reportCenter;
    /**
     * Index of the currently marked report, or RecyclerView.NO_POSITION before the first
     * selectItem call.
     */
    public int selectedPosition;

    public ReportAdapter(Context context, AppCompatActivity activity, ArrayList<Report> reports, ReportCenter reportCenter) {
        this.context = context;
        this.reports = reports;
        this.activity = activity;
        this.reportCenter = reportCenter;
        this.selectedPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    /**
     * Returns the type code for report.getType(). The bind treats 0 as unresolved, and other codes
     * are ordinal + 1. For example, PROFILE gives 2, and ordinalOf(2) selects case 1.
     */
    public static int reportTypeOf(Report report){
        return EnumCodes.reportTypeCode(report.getType());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ReportViewHolder viewHolder = (ReportViewHolder) holder;

        Report report = reports.get(position);

        // Holders are recycled, so the unmarked branch must clear the background with resource 0.
        // Otherwise a highlight from an earlier row would remain.
        if(reports.get(position).isIstMarkiert()){
            viewHolder.fullWrapper.setBackgroundColor(ContextCompat.getColor(context, R.color.reportCenter_MeldungMarkiert));
        } else {
            viewHolder.fullWrapper.setBackgroundResource(0);
        }

        // INVISIBLE rather than GONE keeps the indicator's space, so rows keep the same layout
        // whether or not they are archived.
        if(report.isArchived()){
            viewHolder.archivedIndicator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.archivedIndicator.setVisibility(View.INVISIBLE);
        }

        viewHolder.idView.setText(report.getReportID());
        viewHolder.countView.setText("Count: " + report.getCount());

        /* Report type parsen (post, story, ...) */
        int type = reportTypeOf(report);
        // no resolved type: leave the entry without actions
        if(type == 0) {
            // A recycled holder may still carry listeners from a resolved report, so all four are
            // cleared before returning. An unresolved entry then does nothing when tapped.
            viewHolder.titleView.setText(activity.getString(R.string.error_occurred));
            viewHolder.descView.setVisibility(View.GONE);
            viewHolder.wrapper.setOnClickListener(null);
            viewHolder.deleteButton.setOnClickListener(null);
            viewHolder.archiveButton.setOnClickListener(null);
            viewHolder.reportersButton.setOnClickListener(null);
            return;
        }
        // The target id (post, story, user and so on) is derived from the report id, which begins
        // with the type name.
        String TargetID = ReportHelper.extractReportTarget(report.getReportID());


        // Set before the switch so the reporters view works for every resolved type, including
        // case 5 and default.
        viewHolder.reportersButton.setOnClickListener(new ViewReportersClickListener(this, report));

        // Branches on the index derived from the type code. Case 5 shows error text with a no-op
        // wrapper listener; default only shows error text and sets no wrapper listener.
        switch (EnumCodes.ordinalOf(type)) {
            // Index 0 is POST, code 1. Tapping the row opens the reported post.
            case 0: {
                viewHolder.titleView.setText(activity.getString(R.string.post));
                viewHolder.descView.setVisibility(View.GONE);

                viewHolder.wrapper.setOnClickListener(new OpenPostClickListener(this, TargetID, report, viewHolder, position));
                break;
            }
            case 2: {
                viewHolder.titleView.setText(activity.getString(R.string.story));
                viewHolder.descView.setVisibility(View.GONE);

                viewHolder.wrapper.setOnClickListener(new OpenStoryClickListener(this, TargetID, report, viewHolder, position));
                break;
            }
            case 4: {
                viewHolder.titleView.setText(activity.getString(R.string.comment));
                viewHolder.descView.setVisibility(View.GONE);

                // Comments (index 4) get a no-op listener, so tapping the row does nothing.
                viewHolder.wrapper.setOnClickListener(new NoOpClickListener(this));
                break;
            }
            case 3: {
                viewHolder.titleView.setText(activity.getString(R.string.message));
                viewHolder.descView.setVisibility(View.GONE);

                viewHolder.wrapper.setOnClickListener(new OpenMessageReportClickListener(this, TargetID, report, viewHolder, position));
                break;
            }
            case 1: {
                viewHolder.titleView.setText(activity.getString(R.string.profile));
                viewHolder.descView.setVisibility(View.GONE);

                // Index 1 is PROFILE. The target id from the report id is used as the reported
                // user.
                viewHolder.wrapper.setOnClickListener(new OpenReportedUserClickListener(this, TargetID, report, viewHolder, position));
                break;
            }
            case 5: {
                viewHolder.titleView.setText(activity.getString(R.string.error_occurred_report_not_identified));
                viewHolder.descView.setVisibility(View.GONE);

                viewHolder.wrapper.setOnClickListener(new NoOpClickListener(this));
                break;
            }
            default: {
                viewHolder.titleView.setText(activity.getString(R.string.error_occurred));
                viewHolder.descView.setVisibility(View.GONE);
            }
        }



        // Delete and archive are attached after the switch, so they are available even for case 5
        // and default.
        viewHolder.deleteButton.setOnClickListener(new DeleteReportClickListener(this,report, position));

        viewHolder.archiveButton.setOnClickListener(new ArchiveReportClickListener(this, report, position));

    }

    /**
     * Clears the mark on the previous selection, marks the new one and stores its index. For
     * example, with selectedPosition 2 and a call for 5, report 2 is unmarked and report 5 is
     * marked. An out-of-range position throws at the get call and is caught, leaving
     * selectedPosition unchanged.
     */
    public void selectItem(int position){
        try {
            if(selectedPosition != RecyclerView.NO_POSITION){
                // The list may have shrunk since the last selection, so the old index is only used
                // if it is still inside the list.
                if(reports.size() > selectedPosition){
                    reports.get(selectedPosition).setIstMarkiert(false);
                }
            }

            reports.get(position).setIstMarkiert(true);
            notifyDataSetChanged();
            selectedPosition = position;
            notifyDataSetChanged();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses item_reportentry. viewType is ignored because there is one layout.
        View v = LayoutInflater.from(context).inflate(R.layout.item_reportentry, parent, false);
        return new ReportViewHolder(v);
    }

    /**
     * Caches the row's views once per inflated layout, so binds only set their state.
     */
    public class ReportViewHolder extends RecyclerView.ViewHolder{
        public ImageView deleteButton;
        public View wrapper;
        public TextView titleView;
        public TextView descView;
        public TextView countView;
        public View fullWrapper;
        public TextView idView;
        public TextView archivedIndicator;
        public ImageView archiveButton;
        public ImageView reportersButton;

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            deleteButton = itemView.findViewById(R.id.delete);
            wrapper = itemView.findViewById(R.id.wrap_everything);
            fullWrapper = itemView.findViewById(R.id.wrapKomplett);
            titleView = itemView.findViewById(R.id.reportEntryTitle);
            wrapper = itemView.findViewById(R.id.wrap_everything);
            descView = itemView.findViewById(R.id.reportEntryDesc);
            countView = itemView.findViewById(R.id.reportEntryCount);
            idView = itemView.findViewById(R.id.reportEntry_id);
            archiveButton = itemView.findViewById(R.id.archive);
            archivedIndicator = itemView.findViewById(R.id.archivedIndik);
            reportersButton = itemView.findViewById(R.id.viewReporters);
        }
    }

}
