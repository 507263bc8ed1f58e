/*
 * Counts down ten seconds, updating the alarm notification with the seconds left each second and
 * stopping the alarm when it ends.
 */
package app.callbacks;

import ai.myfamily.android.core.services.AlarmService;

import android.os.CountDownTimer;
import android.util.Log;

import app.common.NotificationHelper;

public final class AlarmTimer extends CountDownTimer {
    public final AlarmService service;

    public AlarmTimer(AlarmService service) {
        super(10000L, 1000L);
        this.service = service;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Division truncates, so 9,400 ms left shows as 9.
        int left = (int) millisUntilFinished / 1000;
        service.showAlarmNotification(left);
    }

    @Override
    public final void onFinish() {
        NotificationHelper.log(Log.DEBUG, "AlarmService", "timerStopService - onFinish");
        service.stopAlarm();
    }
}
