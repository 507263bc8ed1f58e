// Stand-in for code-scanner (com.budiyev.android:code-scanner), which no registry here serves: a frame around the
// served zxing-android-embedded camera preview (com.journeyapps.barcodescanner.BarcodeView).
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.journeyapps.barcodescanner.BarcodeView;

public class CodeScannerView extends FrameLayout {
    final BarcodeView barcodeView;

    public CodeScannerView(Context context) {
        this(context, null);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barcodeView = new BarcodeView(context);
        addView(barcodeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
