/*
 * Callbacks for start, integer percentage progress and finish; the interface sets no call order.
 */
package ai.myfamily.android.core.utils.interfaces;

public interface UploadCallbacks {

    void onProgress(int percentage);
    void onStart();
    void onFinish();
}
