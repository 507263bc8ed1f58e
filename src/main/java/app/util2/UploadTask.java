/*
 * Runnable that carries the arguments of one ImageUploader.upload call to a worker thread and runs
 * doUpload there.
 */
package app.util2;

import upload.UploadCallback;

import java.io.InputStream;

public final class UploadTask implements Runnable {
    public final ImageUploader uploader;
    public final long length;
    public final String fileName;
    public final InputStream stream;
    public final UploadCallback listener;

    public UploadTask(ImageUploader uploader, final long length, String fileName,
               InputStream stream, UploadCallback listener) {
        this.uploader = uploader;
        this.length = length;
        this.fileName = fileName;
        this.stream = stream;
        this.listener = listener;
    }

    @Override
    public void run() {
        final long length = this.length;
        final String fileName = this.fileName;
        final InputStream stream = this.stream;
        final UploadCallback listener = this.listener;
        // doUpload takes fileName, stream, length, listener, a different order from this
        // constructor's uploader, length, fileName, stream, listener.
        uploader.doUpload(fileName, stream, length, listener);
    }
}
