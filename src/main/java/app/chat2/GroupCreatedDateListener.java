/*
 * Fills the group-info screen's created-on row from a stored timestamp, read as epoch
 * milliseconds. When the value exists, the row is shown and the formatted date is placed into the
 * CreatedOn string. A missing value or a failed read hides the row.
 */
package app.chat2;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GroupCreatedDateListener implements ValueEventListener {

    public final ActivityGroupInfo info;


    public GroupCreatedDateListener(ActivityGroupInfo info) {
        this.info = info;
    }


    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

        if (info == null) {
            return;
        }

        if (dataSnapshot.exists()) {
            long time = dataSnapshot.getValue(Long.class);
            info.binding.whenCreatedInfo.setVisibility(View.VISIBLE);
            Date date = new Date(time);
            // The pattern gives a two-digit day, a short month name and a four-digit year,
            // separated by dots, with the month name in the default locale.
            SimpleDateFormat format = new SimpleDateFormat("dd.MMM.yyyy");
            String dateS = format.format(date);
            String str = info.getString(R.string.CreatedOn);
            // CreatedOn is used as a format string, and its placeholder takes the formatted date.
            info.binding.dateCreatedText.setText(String.format(str, dateS));
        } else {
            info.binding.whenCreatedInfo.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        // A failed read hides the created-on row.
        info.binding.whenCreatedInfo.setVisibility(View.GONE);
    }

}
