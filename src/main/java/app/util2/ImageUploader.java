/*
 * Copies an image stream into the app's image storage on a background thread, reporting progress,
 * completion or failure through an UploadCallback. upload checks the stream and starts a thread
 * running an UploadTask, whose run calls back into doUpload. doUpload writes into a temporary file
 * and only hands it to FileUtils.renameFile once fully written and closed, deleting the temporary
 * file if any I/O error occurs.
 */
package app.util2;

import android.content.Context;
import android.util.Log;

import app.calendar.ImageHelper;
import app.common.NotificationHelper;
import ai.myfamily.android.core.utils.FileUtils;
import upload.UploadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageUploader {
   public final Context context;

   public ImageUploader(Context context) {
       this.context = context;
   }

   public final void upload(long length, UploadCallback callback, InputStream stream, String fileName) {
       // A null stream fails at once on the caller's thread; no thread is started.
       if(null == stream) {
           callback.onFailure();
       }
       else {
           NotificationHelper.log(Log.DEBUG, "ImageUploader", "start uploadImage: " + length);
           new Thread(new UploadTask(this, length, fileName, stream, callback)).start();
       }
   }

   void doUpload(final String fileName, InputStream stream, final long length, final UploadCallback callback) {
       File tmpfile = null;
       FileOutputStream out = null;
       try {
           NotificationHelper.log(Log.DEBUG, "ImageUploader", "start uploadImage in Thread: " + length);
           // The "-tmp" suffix keeps the partial copy apart from the final file name until the
           // copy succeeds.
           tmpfile = new File(ImageHelper.getImagePath(context, fileName + "-tmp"));
           out = new FileOutputStream(tmpfile);
           byte[] buffer = new byte[65536];

           int read;
           int perc = 0;
           int old_perc = 0;
           long total = 0;
           while (-1 != (read = stream.read(buffer))) {
               out.write(buffer, 0, read);
               total += read;
               // length must be positive: with 0 the long division throws ArithmeticException.
               // Example: length 200000, first 65536-byte read gives 100*65536/200000 = 32
               // percent.
               perc = (int)(100 * total / length);
               // Progress is reported only when the integer percentage changes, so small reads do
               // not flood the callback.
               if (perc != old_perc) {
                   callback.onProgress(perc);
                   old_perc = perc;
                   NotificationHelper.log(Log.DEBUG, "ImageUploader", "uploadImage: " + total + ", total " + length + ", percent " + (int)(100 * total / length) + "%");
               }
           }
           out.flush();
           out.close();


           FileUtils.renameFile(tmpfile, fileName);
           callback.onComplete();

       } catch (IOException e) {
           NotificationHelper.logWarning("ImageUploader", e);
           // Closes the stream here because the failure may come before the normal close; a close
           // error is ignored so onFailure still runs.
           if (out != null) {
               try {
                   out.close();
               } catch (IOException ignored) {
               }
           }
           if (tmpfile != null) {
               tmpfile.delete();
           }
           callback.onFailure();
       }
   }

}
