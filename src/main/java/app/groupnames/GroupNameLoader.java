package app.groupnames;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Receives one group's ChatGruppen/<id>/Infos/Name for the chat search, caches it and lets the
 * search go on. A group without a name is cached as "" and matches no query.
 */
public class GroupNameLoader implements ValueEventListener {
    public final String groupId;
    public final GroupSearchTask task;

    public GroupNameLoader(String groupId, GroupSearchTask task) {
        this.groupId = groupId;
        this.task = task;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        GroupNameCache.names.put(groupId, snapshot.exists() ? String.valueOf(snapshot.getValue()) : "");
        GroupNameCache.onNameAvailable(task);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        // Not cached, so the next search reads it again; this search goes on without it.
        GroupNameCache.onNameAvailable(task);
    }
}
