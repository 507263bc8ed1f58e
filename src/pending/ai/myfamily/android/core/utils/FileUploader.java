/*
 * Starts uploads. A null stream makes the listener finish at once on the calling thread; otherwise
 * each call starts its own thread running an UploadRunnable that receives this uploader, the size,
 * URL, stream and listener.
 */
package ai.myfamily.android.core.utils;

import ai.myfamily.android.core.utils.interfaces.UploadCallbacks;

import android.content.Context;

import java.io.InputStream;

public class FileUploader {
    public Context context;
    public void upload(InputStream file, String fileUrl, long fileSize, UploadCallbacks uploadListener) {
        if (file == null) {
            uploadListener.onFinish();
            return;
        }
        Thread uploadTread = new Thread(new UploadRunnable(this, fileSize, fileUrl, file, uploadListener));
        uploadTread.start();
    }
}
