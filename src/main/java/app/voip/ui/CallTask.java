package app.voip.ui;

import ai.myfamily.android.App;

import android.util.Log;

import app.common.NotificationHelper;

/**
 * There are four tasks in CallTask class
 *   - hangup call
 *   - update call duration
 *   - close socket after hang up call
 *   - store the own login and pass it to the gateway
 *
 * The type given at construction selects the task.
 */
public final class CallTask implements Runnable {
    public final VoipViewModel viewModel;
    public final int type;

    public CallTask(VoipViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        // Type codes: 0 hangs up, 1 updates duration, 2 closes the socket, and any other value
        // sets own login.
        switch (type) {
            case 0:
                viewModel.hangupCall();
                break;
            case 1:
                viewModel.updateCallDuration();
                break;
            case 2:
                VoipViewModel voipViewModel = viewModel;
                NotificationHelper.log(Log.DEBUG, "VoipViewModel", "Closing socket after call hungup");
                // The socket is closed only while the app is in the background; in the foreground
                // it stays open.
                if (!App.inForeground) voipViewModel.socketRepository.socketClient.stopConnect();
                break;
            default:
                // The login is read from the session on each run and given to both ownLogin and
                // the gateway client.
                String login = viewModel.session.getLogin();
                viewModel.ownLogin = login;
                viewModel.voipGateway.voipController.setMyId(login);
                break;
        }
    }
}
