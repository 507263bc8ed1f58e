package upload;

/**
 * Progress of a file upload: percentages while the body is written, then completion or failure.
 */
public interface UploadCallback {

    void onProgress(int percentage);

    void onComplete();

    void onFailure();
}
