/*
 * Second step of attaching an image to a task. When a file id arrives, it passes the picked file
 * and that id to ImageHelper.copyToFileResult and observes the returned value. The observer it
 * creates is an ImageLoadObserver that carries the bitmap, file name and extension, which this
 * class only holds and never reads itself.
 */
package tasks.listeners;

import ai.myfamily.android.view.activities.tasks.TasksActivity;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import app.calendar.ImageHelper;

import java.io.File;

// Receives the file id, copies the selected image file and chains into
// ImageLoadObserver with the bitmap and file metadata.
public final class ImageFileObserver implements Observer {
    public final TasksActivity activity;
    public final File file;
    public final Bitmap bitmap;
    public final String fileName;
    public final String fileExtension;

    public ImageFileObserver(TasksActivity activity, File file, Bitmap bitmap, String fileName, String fileExtension) {
        this.activity = activity;
        this.file = file;
        this.bitmap = bitmap;
        this.fileName = fileName;
        this.fileExtension = fileExtension;
    }

    @Override
    public final void onChanged(Object obj) {
        // The emitted value must be a String; any other type throws ClassCastException here.
        String fileId = (String) obj;
        TasksActivity activity = this.activity;
        // The activity is the lifecycle owner, so the follow-up observer only receives results
        // while the activity is active.
        ImageHelper.copyToFileResult(file, fileId).observe(activity, new ImageLoadObserver(activity, bitmap, fileName, fileExtension));
    }
}
