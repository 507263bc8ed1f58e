/*
 * Adapts VoipControllerImpl.compareCaptureFormats to a raw Comparator so camera CaptureFormat
 * lists can be sorted with standard collection APIs.
 */
package ai.myfamily.android.core.voip;

import java.util.Comparator;

import org.webrtc.CameraEnumerationAndroid;

public final class CaptureFormatComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Both arguments must be CaptureFormat instances, or the cast throws ClassCastException.
        return VoipControllerImpl.compareCaptureFormats((CameraEnumerationAndroid.CaptureFormat) first, (CameraEnumerationAndroid.CaptureFormat) second);
    }
}
