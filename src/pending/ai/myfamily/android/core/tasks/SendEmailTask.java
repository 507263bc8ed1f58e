package ai.myfamily.android.core.tasks;

import runnables.SendEmailRunnable;

import java.util.concurrent.Executors;

public class SendEmailTask {

    public static String defaultSubject = "";

    public static void sendEmail(String groupId, int supportSubjectId, String subject, String text) {
        // Subject ids above 15 are dropped silently, and no error or callback reports it.
        if (supportSubjectId <= 15) {
            Executors.newSingleThreadExecutor().execute(new SendEmailRunnable(groupId, supportSubjectId, subject, text));
        }
    }
}
