/*
 * Queues support emails on one shared single-thread executor, so sends run one at a time in
 * submission order; calls with a subject id above 15 are dropped without notice.
 */
package ai.myfamily.android.core.tasks;

import runnables.SendEmailRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SendEmailTask {

    public static String defaultSubject = "";

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void sendEmail(String groupId, int supportSubjectId, String subject, String text) {
        if (supportSubjectId <= 15) {
            EXECUTOR.execute(new SendEmailRunnable(groupId, supportSubjectId, subject, text));
        }
    }
}
