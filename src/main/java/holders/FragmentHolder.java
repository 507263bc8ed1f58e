package holders;

import ai.myfamily.android.core.model.User;
import ai.myfamily.android.view.activities.tasks.TasksActivity;

/**
 * Screen lookups in one class; kind picks the role. 5: the user names that TasksActivity shows for
 * a task's author, executor and completer (null for an unknown login).
 */
public final class FragmentHolder {

    public final Object activity;
    public final int kind;

    public FragmentHolder(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public String getUserName(String login) {
        switch (kind) {
            case 5: {
                User user = ((TasksActivity) activity).syncViewModel.findUser(login);
                return user == null ? null : user.getName();
            }
            default:
                return null;
        }
    }
}
