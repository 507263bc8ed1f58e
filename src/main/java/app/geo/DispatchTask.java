/*
 * Sends a queued e-mail after a delay and, on any failure, hands it back to
 * AlarmAndMailUtils.resendEmail with the attempt count raised by one. The constructor stores
 * recipient, subject and body in the generic first, second and third fields and fixes type at 0.
 * run switches on type, so only case 0 does any work. Each attempt builds its own client from the
 * API key held in AlarmAndMailUtils.
 */
package app.geo;

import android.util.Log;

import com.mapbox.android.telemetry.AlarmAndMailUtils;

import app.common.NotificationHelper;

import email.EmailClient;
import email.EmailMessage;

public final class DispatchTask implements Runnable {
    // 0: resend an e-mail
    public final int type;
    /**
     * For type 0, first holds the recipient, second the subject and third the body, and run casts
     * each back to String.
     */
    public final Object first;
    public final Object second;
    public final int attempt;
    public final Object third;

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
                    // The delay grows with the attempt number: attempt 0 waits 1000 ms and attempt
                    // 2 waits 3000 ms, so later retries are spaced further apart.
                    Thread.sleep((attempt * 1000) + 1000);
                    EmailClient emailClient = new EmailClient(AlarmAndMailUtils.sendGridApiKey);
                    EmailMessage emailMessage = new EmailMessage();
                    emailMessage.recipients.add(recipient);
                    emailMessage.from = "noreply@mailer.example";
                    emailMessage.subject = subject;
                    emailMessage.content = body;
                    NotificationHelper.log(Log.DEBUG, "SendEmailTask", "reSendEmail: " + attempt);
                    // Only status 200 counts as sent; any other status passes the next attempt
                    // number to AlarmAndMailUtils.resendEmail.
                    if (emailClient.send(emailMessage).statusCode != 200) {
                        AlarmAndMailUtils.resendEmail(recipient, attempt + 1, subject, body);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Any failure, including an interrupted sleep or a failed send, is logged and
                    // then retried with the next attempt number.
                    NotificationHelper.logWarning("SendEmailTask", e);
                    AlarmAndMailUtils.resendEmail(recipient, attempt + 1, subject, body);
                    return;
                }
            default:
                break;
        }
    }
}
