package ai.myfamily.android;

import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.MasterSensitive;
import ai.myfamily.android.core.network.response.ResEmpty;

import androidx.lifecycle.LiveData;

import org.robolectric.RuntimeEnvironment;

import repository.MasterRepo;
import repository.MasterTask;
import repository.MessageTask;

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

    private static void check(LiveData<?> result, String step) {
        Await.until(step, () -> result.getValue() != null);
        if (!((ResEmpty) result.getValue()).isSuccess) throw new AssertionError(step + " failed");
    }
}
