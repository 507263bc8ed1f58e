/*
 * Handles the splash screen's two buttons: type 0 is the start button that begins sign-up, and any
 * other type is the try-again button. The activity's `currentStep` ties it to SplashObserver. That
 * observer advances the step as each stage succeeds and shows the error on failure, and try-again
 * reads the step to repeat only the stage that failed.
 */
package app.base;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.SplashActivity;

import android.view.View;

import app.viewmodel.MasterViewModel;

import repository.MasterRepo;
import repository.MasterTask;
import repository.NoOpBooleanConsumer;

public final class SplashClickListener implements View.OnClickListener {

    // selects which of the click handlers below this instance runs
    public final int type;

    public final SplashActivity activity;

    public SplashClickListener(SplashActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // Swaps the start layout for the progress spinner and text, then starts sign-up.
                // It marks step 1 so that a failure is retried as sign-up.
                activity.binding2.startLayout.setVisibility(View.GONE);
                activity.binding2.loadingProgress.setVisibility(View.VISIBLE);
                activity.binding2.progressText.setVisibility(View.VISIBLE);
                activity.binding2.progressText.setText(R.string.splash_txt_progress_signup);
                activity.signUp();
                activity.currentStep = 1;
                break;
            default:
                int INITIAL_STATE = SplashActivity.INITIAL_STATE;
                // Clears the error display and hides try-again before retrying the stage.
                activity.showError(false);
                activity.binding2.tryAgainButton.setVisibility(View.GONE);

                // retry the step that failed last
                switch (activity.currentStep) {
                    case 1:
                        activity.binding2.progressText.setText(R.string.splash_txt_progress_signup);
                        activity.signUp();
                        break;
                    case 2:
                        activity.binding2.progressText.setText(R.string.splash_txt_progress_login);
                        MasterViewModel viewModel = activity.userViewModel;
                        NoOpBooleanConsumer consumer = new NoOpBooleanConsumer();
                        viewModel.session.autoLogin(consumer);
                        break;
                    // Steps 3 and 4 start the same repository tasks (5, then 4) on the
                    // repository's executor that SplashObserver starts after login and after key
                    // writing.
                    case 3: {
                        activity.binding2.progressText.setText(R.string.splash_txt_progress_generatekeys);
                        MasterRepo session = activity.userViewModel.session;
                        MasterTask task = new MasterTask(session, 5);
                        session.executor.execute(task);
                        break;
                    }
                    case 4: {
                        activity.binding2.progressText.setText(R.string.splash_txt_progress_sendkeys);
                        MasterRepo session = activity.userViewModel.session;
                        MasterTask task = new MasterTask(session, 4);
                        session.executor.execute(task);
                        break;
                    }
                    // Step 5 retries nothing, and any step outside 1 to 5 just shows the error
                    // again.
                    case 5:
                        break;
                    default:
                        activity.showError(true);
                        break;
                }
                break;
        }
    }
}
