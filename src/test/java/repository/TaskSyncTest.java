package repository;

import static ai.myfamily.android.view.activities.tasks.TasksScreen.addTask;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.await;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.confirm;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.row;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.rowText;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.rows;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.stored;
import static org.junit.Assert.assertEquals;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Task;
import ai.myfamily.android.core.network.response.ApiResponse;
import ai.myfamily.android.core.network.response.ResInviteCode;
import ai.myfamily.android.view.activities.tasks.TasksActivity;
import ai.myfamily.android.view.activities.tasks.TasksScreen;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.SecondUser;

import org.signal.libsignal.protocol.SignalProtocolAddress;

import java.util.UUID;
import server.StandInServer;

/** Task changes between two members of a group: GROUP_TASKS_SYNC, group-encrypted, relayed by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TaskSyncTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void tasksMadeHereReachTheOtherMember() throws Exception {
        TasksActivity activity = TasksScreen.open();
        SecondUser bob = member(activity);
        addTask(activity, "Feed the cat");
        Task task = SecondUser.await(() -> first(bob.groups.getGroupById(activity.group.groupId), "Feed the cat"));
        assertEquals(activity.accountViewModel.getCurrentUserId(), task.authorLogin);

        row(activity, 0).findViewById(R.id.task_complete).performClick();
        confirm(activity, R.id.taskDialogOk);
        SecondUser.await(() -> bob.groups.getGroupById(activity.group.groupId).getDisabledTasks().size() == 1 ? true : null);
        assertEquals(0, bob.groups.getGroupById(activity.group.groupId).getEnabledTasks().size());
        bob.close();
    }

    @Test
    public void receivesAnotherMembersTaskChanges() throws Exception {
        TasksActivity activity = TasksScreen.open();
        SecondUser bob = member(activity);
        Group group = bob.groups.getGroupById(activity.group.groupId);
        Task task = new Task(4, "Bob's task", group.groupId, bob.session.getLogin(), "", null, null, null);
        change(bob, group, () -> group.getEnabledTasks().add(0, task));
        await("task shown", () -> rows(activity) == 1);
        assertEquals("Bob's task", rowText(activity, 0, R.id.task_text));
        assertEquals(task.taskId, stored(activity).getEnabledTasks().get(0).taskId);
        int version = stored(activity).getTasksVersion();

        // a list that is not newer than the stored one is left alone
        long seq = stored(activity).getGroupSeq();
        group.setTasksVersion(version - 1);
        change(bob, group, () -> group.getEnabledTasks().clear());
        await("stale list received", () -> stored(activity).getGroupSeq() > seq);
        assertEquals(version, stored(activity).getTasksVersion());
        assertEquals(1, rows(activity));
        assertEquals(task.taskId, stored(activity).getEnabledTasks().get(0).taskId);
        bob.close();
    }

    /** Bob in the screen's group: the screen's app makes an invite code, bob joins with it, the app answers the join. */
    private static SecondUser member(TasksActivity activity) {
        SecondUser bob = new SecondUser("bob").signUp();
        activity.groupViewModel.groupRepository.joinResult.setValue(null);
        ApiResponse invite = (ApiResponse) SecondUser.await(activity.groupViewModel.requestInviteCode(activity.group.groupId, false, false));
        bob.join(((ResInviteCode) invite.getData()).code);
        await("bob in the group", () -> stored(activity).getMembers().contains(bob.session.getLogin()));
        // my group messages are readable at bob's once my sender key has reached him
        String me = activity.accountViewModel.getCurrentUserId();
        await("bob holds my sender key", () -> bob.groups.dependencies.signalStore.loadSenderKey(
                new SignalProtocolAddress(me, 1), UUID.fromString(activity.group.groupId)) != null);
        return bob;
    }

    /** A change to the group's tasks on bob's side, as his tasks screen makes it: a new version, stored and sent. */
    private static void change(SecondUser bob, Group group, Runnable edit) {
        edit.run();
        group.setTasksVersion(group.getTasksVersion() + 1);
        bob.groups.saveGroup(group);
        bob.groups.refreshGroup(group);
    }

    private static Task first(Group group, String text) {
        for (Task task : group.getEnabledTasks()) {
            if (text.equals(task.text)) return task;
        }
        return null;
    }
}
