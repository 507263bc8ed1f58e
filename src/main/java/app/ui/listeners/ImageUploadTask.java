/*
 * Copies a cached image file under a fresh id made of a random UUID plus "-temp#". When the copy
 * result arrives on the activity's lifecycle, a CompletionCoroutine receives the bitmap, name,
 * MIME type and save flag.
 */
package app.ui.listeners;

import ai.myfamily.android.view.activities.chat.ChatActivity;

import android.graphics.Bitmap;

import app.calendar.ImageHelper;

import java.io.File;
import java.util.UUID;

public final class ImageUploadTask implements Runnable {

    private final ChatActivity activity;
    private final File cacheFile;
    private final boolean persist;
    private final Bitmap image;
    private final String fileName;
    private final String mimeType;

    public ImageUploadTask(ChatActivity activity, File cacheFile, boolean persist, Bitmap image, String mimeType, String fileName) {
        this.activity = activity;
        this.cacheFile = cacheFile;
        this.persist = persist;
        this.image = image;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    @Override
    public final void run() {
        boolean saveImage = persist;
        Bitmap bitmap = image;
        String name = fileName;
        String type = mimeType;
        String tempFileId = UUID.randomUUID().toString() + "-temp#";
        // The generated id only names the copy here; the CompletionCoroutine receives the bitmap,
        // not the id.
        ImageHelper.copyToFileResult(cacheFile, tempFileId).observe(activity, new CompletionCoroutine(activity, saveImage, bitmap, name, type));
    }
}
