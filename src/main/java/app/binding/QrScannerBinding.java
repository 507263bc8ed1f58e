/*
 * Keeps references to the views of a QR scanner screen: a camera scanner view from the code
 * scanner library, a rounded overlay layout, a manual input field, a status text, a progress bar,
 * an image and two buttons, all inside a ScrollView. A subclass passes these views once through
 * the constructor.
 */
package app.binding;

import ai.myfamily.android.view.other.RoundedRelativeLayout;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.material.button.MaterialButton;

public abstract class QrScannerBinding extends ViewDataBinding {
    public final EditText inputField;
    public final ImageView image;
    public final TextView statusText;
    public final ProgressBar progressBar;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final CodeScannerView scannerView;
    public final RoundedRelativeLayout overlayLayout;
    public final ScrollView scrollView;

    /**
     * Views must arrive in this parameter order, which here matches the field declaration order;
     * the zero count tells ViewDataBinding that nothing is observed.
     */
    public QrScannerBinding(Object obj, View view, EditText editText, ImageView imageView, TextView textView, ProgressBar progressBar, MaterialButton materialButton, MaterialButton materialButton2, CodeScannerView codeScannerView, RoundedRelativeLayout roundedRelativeLayout, ScrollView scrollView2) {
        super(obj, view, 0);
        this.inputField = editText;
        this.image = imageView;
        this.statusText = textView;
        this.progressBar = progressBar;
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.scannerView = codeScannerView;
        this.overlayLayout = roundedRelativeLayout;
        this.scrollView = scrollView2;
    }
}
