/*
 * Lists the users who filed a report in a RecyclerView. Each row starts a single-value read of
 * Users/<id>/username. The read is handled by MutedUserLookupListener, which writes the name into
 * the row. Clicking a row opens that user's profile through OpenUserProfileClickListener. The
 * adapter keeps only the id list and a context; the activity argument is not kept.
 */
package app.moderation;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.List;

import app.db.DbPaths3;

public class ReporterAdapter extends RecyclerView.Adapter {

    /**
     * Read by position on each bind. Its size is the row count.
     */
    public List<String> reporterIds;
    public Context context;

    public ReporterAdapter(Context context, Activity activity, List<String> reporterIds) {
        this.context = context;
        this.reporterIds = reporterIds;
    }

    /**
     * Holds the name text view filled by the lookup listener and the clickable wrapper.
     */
    public class ReporterViewHolder extends RecyclerView.ViewHolder {
        public View wrapper;
        public TextView usernameView;
        public ReporterViewHolder(@NonNull View v) {
            super(v);
            usernameView = v.findViewById(R.id.username);
            wrapper = v.findViewById(R.id.wrap_everything);
        }
    }

    @Override
    public int getItemCount() {
        return reporterIds.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item_view = LayoutInflater.from(context).inflate(R.layout.layout_view_reporter, parent, false);
        return new ReporterViewHolder(item_view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReporterViewHolder h = (ReporterViewHolder) holder;
        String userId = reporterIds.get(position);

        // Every bind starts a new read, so scrolling back to a row fetches the username again.
        DatabaseReference userRef = DbPaths3.childPath("Users", userId, "username");
        userRef.addListenerForSingleValueEvent(new MutedUserLookupListener(this, h, userId));

        // A new listener is set per bind, so a recycled row opens the user it now shows.
        h.wrapper.setOnClickListener(new OpenUserProfileClickListener(this, userId));
    }
}
