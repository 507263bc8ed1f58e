/*
 * Streams a file as an OkHttp request body and reports upload progress as whole percentages.
 * writeTo copies the file to the sink in 64 KiB chunks. Whenever the computed percentage changes,
 * it posts an IndexedRunnable of kind 0 to the main looper, which calls listener.onProgress with
 * that value on the main thread.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.common.NotificationHelper;
import app.support.MixedHelper;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import upload.UploadCallback;
import okio.BufferedSink;

public final class ProgressRequestBody extends RequestBody {
    public final UploadCallback listener;
    public final MediaType contentType;
    public final File file;

    public ProgressRequestBody(File file, MediaType contentType, MixedHelper listener) {
        this.contentType = contentType;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public final long contentLength() {
        // The length is read from the file on each call, so the file must keep the size that
        // writeTo later sends.
        return file.length();
    }

    @Override
    public final MediaType contentType() {
        return contentType;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        File file = this.file;
        long totalBytes = file.length();
        byte[] buffer = new byte[65536];
        FileInputStream stream = new FileInputStream(file);
        try {
            int bytesRead = 0;
            int lastPercentage = 0;
            long totalBytesRead = 0L;
            Handler handler = new Handler(Looper.getMainLooper());
            while (true) {
                bytesRead = stream.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                // The percentage counts the bytes written before the current chunk; for a
                // 200,000-byte file the four chunks give 0 (not posted, since it equals the start
                // value), then 32, 65 and 98.
                long currentPercent = (totalBytesRead * 100) / totalBytes;
                int percentage = (int) currentPercent;
                // Report progress only when the percentage changes
                if (percentage != lastPercentage) {
                    handler.post(new IndexedRunnable(percentage, 0, this));
                    StringBuilder message = new StringBuilder();
                    message.append("uploadImage: ");
                    message.append(totalBytesRead);
                    message.append(", total ");
                    message.append(totalBytes);
                    message.append(", percent ");
                    message.append(percentage);
                    message.append("%");
                    NotificationHelper.log(Log.DEBUG, "ProgressRequestBody", message.toString());
                    lastPercentage = percentage;
                }
                totalBytesRead += (long) bytesRead;
                sink.write(buffer, 0, bytesRead);
            }
        } finally {
            // Closing in finally releases the file even when a read or a sink write throws.
            stream.close();
        }
    }
}
