package app.geo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.mapbox.android.telemetry.a0_2;

import app.calendar.AvatarLoadCallback;
import app.common.NotificationHelper;

import scheduling.JobScheduler;
import scheduling.Scheduler;
import scheduling.TransportRunner;

import email.EmailClient;
import email.EmailMessage;

import persistence.EventSource;
import persistence.EventStore;

import store.StoreBase;
import store.StoreException;

import time.Clock;

import androidx.room.c_2;

import transport.TransportContext;

import java.util.Objects;

public final class DispatchTask implements Runnable {
    // 0: resend an e-mail, 1: run a transport dispatch
    public final int type;
    public final Object first;
    public final Object second;
    public final int attempt;
    public final Object third;

    public DispatchTask(TransportRunner transportRunner, TransportContext transportContext, int attempt, Runnable runnable) {
        this.type = 1;
        this.first = transportRunner;
        this.second = transportContext;
        this.attempt = attempt;
        this.third = runnable;
    }

    /**
     * Parameter order is recipient, attempt, subject, body, while the fields hold subject in
     * second and body in third.
     */
    public DispatchTask(String recipient, int attempt, String subject, String body) {
        this.type = 0;
        this.attempt = attempt;
        this.first = recipient;
        this.second = subject;
        this.third = body;
    }

    @Override
    public final void run() {
        int type = this.type;
        int attempt = this.attempt;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                String recipient = (String) first;
                String subject = (String) second;
                String body = (String) third;
                try {
                    // Delay grows with the attempt: attempt 0 waits 1000 ms, attempt 3 waits 4000
                    // ms.
                    Thread.sleep((attempt * 1000) + 1000);
                    EmailClient emailClient = new EmailClient(a0_2.a_4);
                    EmailMessage emailMessage = new EmailMessage();
                    emailMessage.recipients.add(recipient);
                    emailMessage.from = "noreply@mailer.example";
                    emailMessage.subject = subject;
                    emailMessage.content = body;
                    NotificationHelper.log(3, "SendEmailTask", "reSendEmail: " + attempt);
                    // Only status 200 counts as sent; any other status passes the next attempt
                    // number to a0_2.l.
                    if (emailClient.send(emailMessage).statusCode != 200) {
                        a0_2.l(recipient, attempt + 1, subject, body);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    NotificationHelper.logWarning("SendEmailTask", e);
                    a0_2.l(recipient, attempt + 1, subject, body);
                    return;
                }
            default:
                TransportRunner transportRunner = (TransportRunner) first;
                TransportContext transportContext = (TransportContext) second;
                // Offline rescheduling and store errors use the next attempt, while processing
                // online uses the current one.
                int nextAttempt = attempt + 1;
                Runnable runnable = (Runnable) third;
                Scheduler scheduler = transportRunner.scheduler;
                StoreBase storeBase = transportRunner.store;
                try {
                    EventSource eventSource = transportRunner.eventSource;
                    // A null event source throws here, and the exception is not caught by the
                    // StoreException handler below.
                    Objects.requireNonNull(eventSource);
                    ((EventStore) storeBase).submit(new AvatarLoadCallback(eventSource, 26));
                    Context context = transportRunner.context;
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                    // No active or connected network means no processing now, only a rescheduled
                    // job.
                    if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                        // Offline: reschedule inside a transaction, waiting while the database is locked.
                        EventStore eventStore = (EventStore) storeBase;
                        SQLiteDatabase database = eventStore.getDatabase();
                        c_2 lockHandler = new c_2(6);
                        Clock clock = (Clock) eventStore.clock;
                        long startMillis = clock.millis();
                        // Retries beginTransaction every 50 ms while the database is locked, until
                        // timeoutMs has passed since startMillis.
                        while (true) {
                            try {
                                database.beginTransaction();
                                break;
                            } catch (SQLiteDatabaseLockedException e) {
                                // Once the timeout has passed, the lock exception goes to
                                // lockHandler and the loop stops.
                                if ((eventStore.config.timeoutMs + startMillis) <= clock.millis()) {
                                    lockHandler.apply(e);
                                    break;
                                } else {
                                    SystemClock.sleep(50L);
                                }
                            }
                        }
                        try {
                            ((JobScheduler) scheduler).schedule(transportContext, nextAttempt, false);
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                    } else {
                        transportRunner.process(transportContext, attempt);
                    }
                } catch (StoreException e) {
                    ((JobScheduler) scheduler).schedule(transportContext, nextAttempt, false);
                } finally {
                    // Runs on every path, including failures, so the completion callback is always
                    // invoked.
                    runnable.run();
                }
                return;
        }
    }
}
