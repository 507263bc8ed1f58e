/*
 * Runs in the background to turn the video file found for videoId into a JPEG thumbnail, or to ask
 * for another attempt when that file is absent. If the file is found, it builds a thumbnail,
 * writes it encrypted under cacheKey, copies it to fileName and posts ShowThumbnailTask to the UI
 * thread. If not, it notifies the listener through TaskRunnable on the UI thread, but only while
 * the per-video counter is below 10.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.widget.ImageView;

import app.calendar.ImageHelper;
import app.listeners2.TaskRunnable;

import java.io.File;
import java.util.HashMap;

public final class VideoThumbnailTask implements Runnable
{
    public final Activity activity;
    public final String videoId;
    public final String cacheKey;
    public final CompletionListener listener;
    public final String fileName;
    public final ImageView imageView;
    public final int index;

    public VideoThumbnailTask(Activity activity, String videoId,
                              String cacheKey, CompletionListener listener,
                              String fileName, ImageView imageView, int index)
    {
        this.activity = activity;
        this.videoId = videoId;
        this.cacheKey = cacheKey;
        this.listener = listener;
        this.fileName = fileName;
        this.imageView = imageView;
        this.index = index;
    }

    public final void run()
    {
        String cacheKey = this.cacheKey;
        String fileName = this.fileName;
        ImageView imageView = this.imageView;
        int index = this.index;
        Activity activity = this.activity;
        String videoId = this.videoId;
        File file = ImageHelper.getImageFile(activity, videoId, cacheKey);
        if (file == null)
        {
            HashMap counters = ImageHelper.counters;
            // ImageHelper.counters caps the retries. A missing entry, or a count of 0 to 9, lets
            // the listener run again. Once a video's count reaches 10, nothing is posted.
            if (counters.get(videoId) == null || ((Integer) counters.get(videoId)).intValue() < 10)
            {
                ImageHelper.incrementCounter(videoId);
                activity.runOnUiThread(new TaskRunnable(listener, 7));
            }
        }
        else
        {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(),
                    1);
            ImageHelper.copyToFileResult(ImageHelper.encryptBytesToFile(activity,
                    ImageHelper.bitmapToJpegBytes(bitmap), cacheKey), fileName);
            activity.runOnUiThread(new ShowThumbnailTask(activity, imageView,
                    fileName, cacheKey, index));
        }
    }
}
