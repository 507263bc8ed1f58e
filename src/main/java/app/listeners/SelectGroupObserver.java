/*
 * Observes several LiveData streams for the group selection screen, branching on the type fixed at
 * construction. Types 0 and 1 (a selected Group, a chat message) re-sort the list and start a
 * repository job on its executor, whose result arrives on a new SingleLiveEvent watched by a type
 * 3 observer; type 3 installs that map into the group adapter. Type 2 re-sorts on a new group
 * list, type 4 handles a loaded avatar string, and any other type re-sorts after a successful
 * empty response.
 */
package app.listeners;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.util2.SingleLiveEvent;

import adapters.GroupAdapter;

import repository.DispatchRunnable;
import repository.GroupRepository;

import java.util.List;
import java.util.Map;

public final class SelectGroupObserver implements Observer {
    public final int type;

    public SelectGroupObserver(SelectGroupActivity activity, int switchingField) {
        this.type = switchingField;
        this.activity = activity;
    }

    public final SelectGroupActivity activity;

    @Override
    public final void onChanged(Object t) {
        switch (type) {
            case 0:
                // The cast does not affect the null test; only a non-null group takes the refresh
                // path.
                if ((Group) t != null) {
                    SelectGroupActivity host = activity;
                    int mode = SelectGroupActivity.defaultSortMode;

                    host.sortAndFilterGroups();
                    GroupRepository repo = host.groupViewModel.groupRepository;
                    SingleLiveEvent liveEvent = new SingleLiveEvent();
                    // liveEvent is handed to the job, and its value is delivered to a type 3
                    // observer tied to the activity's lifecycle.
                    DispatchRunnable runnable = new DispatchRunnable(0, repo, liveEvent);
                    repo.executor.execute(runnable);
                    liveEvent.observe(host, new SelectGroupObserver(host, 3));
                } else {
                    // With no group, a default group is made when there is none, and the first one selected.
                    activity.groupViewModel.ensureGroup(activity.getString(R.string.default_group_name));
                    activity.groupViewModel.selectFirstGroup();
                }
                break;
            case 1: {
                // Any message value, null included, triggers the same refresh as a selected group.
                ChatMessage message = (ChatMessage) t;
                SelectGroupActivity host = activity;
                int mode = SelectGroupActivity.defaultSortMode;

                host.sortAndFilterGroups();
                GroupRepository repo = host.groupViewModel.groupRepository;
                SingleLiveEvent liveEvent = new SingleLiveEvent();
                DispatchRunnable runnable = new DispatchRunnable(0, repo, liveEvent);
                repo.executor.execute(runnable);
                liveEvent.observe(host, new SelectGroupObserver(host, 3));
                break;
            }
            case 2: {
                List groups = (List) t;
                SelectGroupActivity host = activity;
                int mode = SelectGroupActivity.defaultSortMode;
                groups.size();

                host.sortAndFilterGroups();
                break;
            }
            case 3: {
                Map ids = (Map) t;
                SelectGroupActivity host = activity;

                GroupAdapter adapter = host.groupAdapter;
                // Counts can arrive before the adapter exists; in that case the map is dropped,
                // not kept for later.
                if (adapter != null) {
                    adapter.counts = ids;
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 4: {
                String avatar = (String) t;
                SelectGroupActivity host = activity;
                int mode = SelectGroupActivity.defaultSortMode;

                // A non-empty avatar is published and returns early; null or "" counts as a failed
                // load, shows a long toast and clears loadedImage to null.
                if (avatar != null && !avatar.equals("")) {
                    host.uploadViewModel.loadedImage.setValue(avatar);
                    return;
                }

                String errorText = host.getString(R.string.load_image_txt_error);
                Toast.makeText(host, errorText, Toast.LENGTH_LONG).show();
                host.uploadViewModel.loadedImage.setValue(null);
                break;
            }
            default: {
                SelectGroupActivity host = activity;
                int mode = SelectGroupActivity.defaultSortMode;
                ResEmpty result = (ResEmpty) t;

                // Only a successful response triggers a re-sort; t must be non-null, since
                // isSuccess is read directly.
                if (result.isSuccess) {
                    host.sortAndFilterGroups();
                }
            }
        }
    }
}
