// Stand-in for code-scanner (com.budiyev.android:code-scanner), which no registry here serves. Runs the camera
// preview and decoding of the served zxing-android-embedded BarcodeView inside a CodeScannerView: one decode per
// startPreview, in the formats set, results to the DecodeCallback, camera errors to the ErrorCallback.
package com.budiyev.android.codescanner;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.List;

public class CodeScanner {
    private final BarcodeView barcodeView;
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;

    public CodeScanner(Context context, CodeScannerView view) {
        barcodeView = view.barcodeView;
        barcodeView.addStateListener(new CameraPreview.StateListener() {
            @Override
            public void previewSized() {
            }

            @Override
            public void previewStarted() {
            }

            @Override
            public void previewStopped() {
            }

            @Override
            public void cameraError(Exception error) {
                if (errorCallback != null) {
                    errorCallback.onError(error);
                }
            }

            @Override
            public void cameraClosed() {
            }
        });
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public void setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
    }

    public void setFormats(List<BarcodeFormat> formats) {
        barcodeView.setDecoderFactory(new DefaultDecoderFactory(formats));
    }

    public void setAutoFocusEnabled(boolean enabled) {
        barcodeView.getCameraSettings().setAutoFocusEnabled(enabled);
    }

    public void startPreview() {
        barcodeView.decodeSingle(result -> {
            if (decodeCallback != null) {
                decodeCallback.onDecoded(result.getResult());
            }
        });
        barcodeView.resume();
    }

    public void releaseResources() {
        barcodeView.pause();
    }
}
