/*
 * Removes one user from a GroupUsersAdapter's list at the position given at construction, then
 * asks the owning CreateGroup2 to refresh. With no group set, it only redraws the adapter and
 * removes nothing.
 */
package app.chat2;

import android.view.View;

public class RemoveUserClickListener implements View.OnClickListener {

    public final int position;
    public final GroupUsersAdapter adapter;

    public RemoveUserClickListener(GroupUsersAdapter adapter, GroupUsersAdapter.UserViewHolder holder, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.group != null) {
            adapter.userIds.remove(position);
            adapter.group.refreshUserList();
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
