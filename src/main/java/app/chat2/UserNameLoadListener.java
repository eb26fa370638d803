/*
 * Writes a user name read from the database into a GroupUsersAdapter row's usernameView. It shows
 * "-" when the value is null or the read is cancelled.
 */
package app.chat2;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class UserNameLoadListener implements ValueEventListener {
    public final GroupUsersAdapter.UserViewHolder holder;

    public UserNameLoadListener(GroupUsersAdapter groupUsersAdapter, GroupUsersAdapter.UserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        Object value = snapshot.getValue();
        // toString() lets any stored type be displayed; for example, a numeric value 42 shows as
        // "42".
        String username = value != null ? value.toString() : "-";
        holder.usernameView.setText(username);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        holder.usernameView.setText("-");
    }
}
