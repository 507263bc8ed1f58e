/*
 * Copies a picked file under a fresh local id and hands the copy result, observed on the
 * activity's lifecycle, to a CompletionCoroutine together with the save flag, MIME type, name and
 * that local id.
 */
package app.ui.listeners;

import ai.myfamily.android.view.activities.chat.ChatActivity;

import app.calendar.ImageHelper;

import java.io.File;
import java.util.UUID;

public final class FileUploadTask implements Runnable {

    private final ChatActivity activity;
    private final File file;
    private final boolean persist;
    private final String mimeType;
    private final String fileName;

    public FileUploadTask(ChatActivity activity, File file, boolean persist, String mimeType, String fileName) {
        this.activity = activity;
        this.file = file;
        this.persist = persist;
        this.mimeType = mimeType;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        boolean save = persist;
        String type = mimeType;
        String name = fileName;

        // A random UUID plus the "-temp#" suffix; the suffix is what the chat listeners test to
        // tell a local copy not yet uploaded from a server file.
        String localFileId = UUID.randomUUID().toString() + "-temp#";
        ImageHelper.copyToFileResult(file, localFileId).observe(activity, new CompletionCoroutine(activity, save, type, name, localFileId));
    }
}
