/*
 * A LiveData observer for the members list fragment, where kind decides what the emitted value is.
 * Kind 0 gets a group, kind 1 a user, and any other kind a ResEmpty result. A non-null group is
 * stored on the fragment before the list is rebuilt and refreshed. A user change only refreshes
 * the list, and a successful result redraws whichever list adapters exist.
 */
package app.members;

import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.view.fragments.users.ListMembersFragment;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

public final class MembersObserver implements Observer {
    public final ListMembersFragment fragment;
    public final int kind;

    public MembersObserver(ListMembersFragment listMembersFragment, int kind) {
        this.kind = kind;
        this.fragment = listMembersFragment;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        ListMembersFragment listMembersFragment = this.fragment;
        switch (kind) {
            case 0:
                Group group = (Group) value;
                // A null group is ignored, and the previously stored group stays.
                if (group != null) {
                    listMembersFragment.group = group;
                    listMembersFragment.setupListByOrientation();
                    listMembersFragment.refreshUsers();
                    return;
                } else {
                    listMembersFragment.getClass();
                    return;
                }
            case 1:
                User user = (User) value;
                // The user value itself is not read. Any change refreshes the list, but only after
                // a group has arrived.
                if (listMembersFragment.group != null) {
                    listMembersFragment.refreshUsers();
                    return;
                }
                return;
            default:
                ResEmpty resEmpty = (ResEmpty) value;
                listMembersFragment.getClass();
                // A failed result leaves the lists as they are. Either adapter may still be null
                // if it has not been set up, so each one is checked.
                if (resEmpty.isSuccess) {
                    RecyclerView.Adapter dataListAdapter = listMembersFragment.dataListAdapter;
                    if (dataListAdapter != null) {
                        dataListAdapter.notifyDataSetChanged();
                    }
                    RecyclerView.Adapter membersAdapter = listMembersFragment.membersAdapter;
                    if (membersAdapter != null) {
                        membersAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
