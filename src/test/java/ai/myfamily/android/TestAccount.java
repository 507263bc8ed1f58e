package ai.myfamily.android;

import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.MasterSensitive;
import ai.myfamily.android.core.network.response.ApiResponse;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.core.network.response.ResInviteCode;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.viewmodel.GroupViewModel;

import org.robolectric.RuntimeEnvironment;

import repository.GroupRepository;
import repository.GroupTaskCallback;
import repository.MasterRepo;
import repository.MasterTask;
import repository.MessageTask;
import repository.TimeoutTask;

/**
 * The app under test with an account on the stand-in server, made by the steps the first start runs
 * (sign-up, login, keys, key upload), for tests of screens the program opens after the first start.
 */
public final class TestAccount {
    private TestAccount() {
    }

    public static MasterRepo signUp() {
        MasterRepo session = ((App) RuntimeEnvironment.getApplication()).sessionManager;
        session.masterDao.save(new MasterSensitive());
        session.master = new Master();
        session.save();
        session.executor.execute(new MessageTask(session, "device-1", "push-1", 3));
        check(session.signupResult, "sign-up");
        session.autoLogin(ok -> { });
        check(session.loginResult, "login");
        session.executor.execute(new MasterTask(session, 5));
        check(session.keyResult, "keys");
        session.executor.execute(new MasterTask(session, 4));
        check(session.pinResult, "key upload");
        return session;
    }

    /** The group's invite code from the server, asked for as the invite panel does. */
    public static String inviteCode(GroupViewModel groups, String groupId) {
        groups.groupRepository.joinResult.setValue(null);
        LiveData<?> invite = groups.requestInviteCode(groupId, false, false);
        Await.until("the invite code", () -> invite.getValue() != null);
        return ((ResInviteCode) ((ApiResponse) invite.getValue()).getData()).code;
    }

    /** The app under test joins by code as the join panel does; returns once a member's app has answered. */
    public static Group join(String code) {
        GroupRepository groups = ((App) RuntimeEnvironment.getApplication()).settingsManager;
        groups.joinCompleted = false;
        Handler handler = new Handler(Looper.getMainLooper());
        TimeoutTask timeout = new TimeoutTask(groups, 1);
        groups.dependencies.userStore.acceptInvite(groups.session.getJwt(), code)
                .enqueue(new GroupTaskCallback(groups, code, handler, timeout, 1));
        Await.until("the join", () -> groups.joinCompleted);
        return groups.getGroupById(groups.session.getMaster().getLastGroupId());
    }

    private static void check(LiveData<?> result, String step) {
        Await.until(step, () -> result.getValue() != null);
        if (!((ResEmpty) result.getValue()).isSuccess) throw new AssertionError(step + " failed");
    }
}
