/*
 * Shows when a user joined. It reads a stored millisecond timestamp from a database snapshot,
 * formats it and writes it into a text view, hiding the whole container when no value exists.
 */
package app.feed2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class JoinDateListener implements ValueEventListener {

    public final TextView joinedView;
    public final Context context;
    public final View container;

    public JoinDateListener(final TextView joinedView, final Context context, final View container) {
        this.joinedView = joinedView;
        this.context = context;
        this.container = container;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if(dataSnapshot.exists()) {
            // The stored value is read as a long count of milliseconds since the epoch.
            long joinedDate = (long) dataSnapshot.getValue();
            if(joinedDate == 0) {
                // fallback date for accounts without a stored join date
                joinedDate = 1641419038660L;
            }
            Date date = new Date(joinedDate);
            // The pattern gives a two-digit day, a month name abbreviated in the device's default
            // locale and a four-digit year, separated by dots.
            SimpleDateFormat df2 = new SimpleDateFormat("dd.MMM.yyyy");
            String dateText = df2.format(date);

            // JoinedOn is formatted with the app name as the first argument and the date text as
            // the second.
            joinedView.setText(String.format(
                    context.getString(R.string.JoinedOn), context.getString(R.string.app_name), dateText));
        } else {
            // show nothing
            container.setVisibility(View.GONE);
        }
    }

    /**
     * A failed read leaves the text view and container as they were.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
