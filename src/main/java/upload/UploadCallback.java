package upload;

/**
 * Upload progress in percent, reported while a file is written to the request.
 */
public interface UploadCallback {
    void onProgress(int percent);
}
