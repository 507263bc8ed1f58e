/*
 * Drives the splash screen's account setup as a chain of live-data observers, with `type` choosing
 * the branch. Type 0 watches connectivity: when online it shows the start layout and, once per
 * instance, registers types 1 to 4 on the session's sign-up, login, key and PIN results; when
 * offline it opens the last group. Each success starts the next stage and stores its number in
 * `currentStep`. Each failure shows the no-internet text and the error, so SplashClickListener can
 * retry that step. Type 5 and the default type end the flow by opening the last activity for a
 * group.
 */
package app.base;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.network.response.ApiResponse;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.view.activities.SplashActivity;

import android.view.View;

import androidx.lifecycle.Observer;

import app.viewmodel.MasterViewModel;

import repository.MasterRepo;
import repository.MasterTask;
import repository.NoOpBooleanConsumer;

public final class SplashObserver implements Observer<Object> {

    // selects which of the callbacks below this instance runs
    public final int type;

    public final SplashActivity activity;

    // set once the result observers have been registered by this connectivity observer
    private boolean resultObserversAdded;

    public SplashObserver(SplashActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object arg) {
        switch (type) {
            case 0:
                SplashActivity activity = this.activity;
                Boolean isOnline = (Boolean) arg;
                int INITIAL_STATE = SplashActivity.INITIAL_STATE;
                activity.getClass();

                // Unboxes the emitted value, so the connectivity source must emit a non-null
                // Boolean.
                if (isOnline) {
                    activity.binding2.startLayout.setVisibility(View.VISIBLE);
                    if (!resultObserversAdded) {
                        resultObserversAdded = true;
                        activity.userViewModel.session.signupResult.observe(activity, new SplashObserver(activity, 1));
                        activity.userViewModel.session.loginResult.observe(activity, new SplashObserver(activity, 2));
                        activity.userViewModel.session.keyResult.observe(activity, new SplashObserver(activity, 3));
                        activity.userViewModel.session.pinResult.observe(activity, new SplashObserver(activity, 4));
                    }
                } else {
                    // When offline, no sign-up is attempted; the loading spinner shows while the
                    // last group is opened.
                    activity.binding2.startLayout.setVisibility(View.GONE);
                    activity.binding2.loadingProgress.setVisibility(View.VISIBLE);
                    activity.openLastGroup();
                }
                break;
            case 1:
                activity = this.activity;
                ResEmpty signUpResult = (ResEmpty) arg;
                INITIAL_STATE = SplashActivity.INITIAL_STATE;
                activity.getClass();

                if (signUpResult.isSuccess) {
                    activity.binding2.progressText.setText(R.string.splash_txt_progress_login);
                    MasterViewModel viewModel = activity.userViewModel;

                    NoOpBooleanConsumer consumer = new NoOpBooleanConsumer();
                    viewModel.session.autoLogin(consumer);

                    // Step 2 is recorded so a failed login is retried as login, not as a new
                    // sign-up.
                    activity.currentStep = 2;
                } else {
                    // On failure, `currentStep` stays at 1, so try-again repeats sign-up.
                    activity.binding2.progressText.setText(activity.getString(R.string.no_internet));
                    activity.showError(true);
                }


                break;
            case 2:
                activity = this.activity;
                ResEmpty logInResult = (ResEmpty) arg;
                INITIAL_STATE = SplashActivity.INITIAL_STATE;
                activity.getClass();

                if (logInResult.isSuccess) {
                    activity.binding2.progressText.setText(R.string.splash_txt_progress_generatekeys);
                    // Step 3 with task 5 matches the try-again branch for step 3, which starts the
                    // same task.
                    activity.currentStep = 3;
                    MasterRepo session = activity.userViewModel.session;
                    MasterTask task = new MasterTask(session, 5);
                    session.executor.execute(task);
                } else {
                    activity.binding2.progressText.setText(activity.getString(R.string.no_internet));
                    activity.showError(true);
                }
                break;
            case 3:
                activity = this.activity;
                ResEmpty writeKeysResult = (ResEmpty) arg;
                INITIAL_STATE = SplashActivity.INITIAL_STATE;
                activity.getClass();

                if (writeKeysResult.isSuccess) {
                    activity.binding2.progressText.setText(R.string.splash_txt_progress_sendkeys);
                    MasterRepo session = activity.userViewModel.session;
                    MasterTask task = new MasterTask(session, 4);
                    session.executor.execute(task);
                    // Step 4 is recorded so that a failed key send is retried by starting task 4
                    // again.
                    activity.currentStep = 4;
                } else {
                    activity.binding2.progressText.setText(activity.getString(R.string.no_internet));
                    activity.showError(true);
                }
                break;
            case 4:
                activity = this.activity;
                ResEmpty requestPinResult = (ResEmpty) arg;
                INITIAL_STATE = SplashActivity.INITIAL_STATE;
                activity.getClass();

                if (requestPinResult.isSuccess) {
                    // A successful PIN result ends the sign-up chain and opens the last group, as
                    // the offline path does.
                    activity.openLastGroup();
                } else {
                    activity.binding2.progressText.setText(activity.getString(R.string.no_internet));
                    activity.showError(true);
                }
                break;
            case 5:
                activity = this.activity;
                Group lastGroup = (Group) arg;
                // A null group starts nothing, leaving the splash screen as it is.
                if (lastGroup != null) {
                    // The session is marked ready before the activity is started for that group's
                    // id.
                    activity.hasSessionReady = true;
                    activity.startLastActivity(lastGroup.getGroupId());
                } else {
                    INITIAL_STATE = SplashActivity.INITIAL_STATE;
                    activity.getClass();

                }
                break;
            default:
                activity = this.activity;
                ApiResponse response = (ApiResponse) arg;
                INITIAL_STATE = SplashActivity.INITIAL_STATE;
                activity.getClass();

                // Only status 200 counts as success, and then the activity's default group id is
                // opened. Any other status, such as 500, shows the response's own error text
                // rather than the no-internet message.
                if (response.getStatus() == 200) {
                    activity.hasSessionReady = true;
                    activity.startLastActivity(activity.defaultGroup.getGroupId());
                } else {
                    activity.binding2.progressText.setText(response.getError());
                    activity.showError(true);
                }
                break;
        }
    }
}
