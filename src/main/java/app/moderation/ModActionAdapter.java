/*
 * Lists logged moderator actions in a RecyclerView. Each row shows the action name, its time and
 * the id of the affected object. Rows are inflated from layout___mod_aktion and bound from the
 * actions list by position. Each row's wrapper gets a ModActionClickListener holding this adapter.
 * That listener reaches back into context, activity and openUserProfile to decide what opening an
 * action shows.
 */
package app.moderation;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.models.ModAction;

public class ModActionAdapter extends RecyclerView.Adapter {
    /**
     * Read by position on each bind and sized by getItemCount. Changes need a notify call on the
     * adapter to show.
     */
    public ArrayList<ModAction> actions;
    public Context context;
    /**
     * Kept for the click listener, which needs its support fragment manager and uses it for error
     * toasts.
     */
    public AppCompatActivity activity;

    public ModActionAdapter(Context context, AppCompatActivity activit, ArrayList<ModAction> actions) {
        this.context = context;
        this.actions = actions;
        this.activity = activit;
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item_view = LayoutInflater.from(context).inflate(R.layout.layout___mod_aktion, parent, false);
        return new ModActionViewHolder(item_view);
    }

    /**
     * Caches the three text views and the clickable wrapper, found once per inflated row.
     */
    public class ModActionViewHolder extends RecyclerView.ViewHolder {
        public TextView objectIdView;
        public TextView typeView;
        public TextView timeView;
        public View wrapper;

        public ModActionViewHolder(@NonNull View v) {
            super(v);
            objectIdView = (TextView) v.findViewById(R.id.modAktion_ObjektID);
            wrapper = v.findViewById(R.id.wrap_everything);
            typeView = v.findViewById(R.id.modAktion_type);
            timeView = v.findViewById(R.id.modAktion_Zeit);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ModActionViewHolder h = (ModActionViewHolder) holder;
        ModAction action = actions.get(position);
        h.typeView.setText(action.getAktion());
        String pattern = "dd.MM.yyyy HH:mm";
        // The timestamp is read as epoch milliseconds and shown as day.month.year hour:minute. It
        // uses the device's default locale and time zone.
        String dateInString = new SimpleDateFormat(pattern).format(new Date(action.getTimestamp()));
        h.timeView.setText(dateInString);

        h.objectIdView.setText(action.getId_VonObjekt());
        // A new listener is set on every bind, so a recycled row opens the action it currently
        // shows.
        h.wrapper.setOnClickListener(new ModActionClickListener(this, action));
    }

    /**
     * Opens UserSearchProfileActivity for the action's object id. This only makes sense for
     * actions whose object is a user.
     */
    public void openUserProfile(ModAction action) {
        Intent intent = new Intent(context, UserSearchProfileActivity.class);
        intent.putExtra("SearchedUserid", action.getId_VonObjekt());
        context.startActivity(intent);
    }
}
