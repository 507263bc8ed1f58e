/*
 * OkHttp request body that streams a file in 64 KiB chunks and reports upload percentage to an
 * UploadCallbacks listener on the main thread. file, listener and contentType are public fields
 * and must be set before OkHttp calls contentLength or writeTo. Each percent reaches the listener
 * through a posted ProgressUpdater.
 */
package ai.myfamily.android.core.utils;

import ai.myfamily.android.core.utils.interfaces.UploadCallbacks;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {
    private static final int DEFAULT_BUFFER_SIZE = 65536;

    public File file;
    public UploadCallbacks listener;
    public MediaType contentType;

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) {
        try {
            long fileLength = file.length();
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            FileInputStream in = new FileInputStream(file);
            try {
                long uploaded = 0;
                int read;
                int stage = 0;
                Handler handler = new Handler(Looper.getMainLooper());
                while ((read = in.read(buffer)) != -1) {
                    // Percent of bytes sent before this chunk, in long arithmetic. With a
                    // 1,000,000-byte file, the second pass gives 100 × 65536 / 1000000 = 6. A post
                    // happens only when the value changes, so at most one per percent. An empty
                    // file reads -1 at once, so fileLength 0 never reaches the division.
                    int newStage = (int) (100 * uploaded / fileLength);
                    if (newStage != stage) {
                        stage = newStage;
                        handler.post(new ProgressUpdater(stage));
                    }
                    uploaded += read;
                    sink.N(read, buffer);
                }
            } finally {
                in.close();
            }
        } catch (Throwable ex) {
            // rethrow never returns; the throw here only tells the compiler that the method ends.
            throw rethrow(ex);
        }
    }

    // rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public class ProgressUpdater implements Runnable {
        public final int percent;

        public ProgressUpdater(int percent) {
            this.percent = percent;
        }

        @Override
        public void run() {
            // Runs on the main thread and reads the outer listener at that moment, so listener
            // must be non-null by then.
            listener.onProgress(percent);
        }
    }
}
