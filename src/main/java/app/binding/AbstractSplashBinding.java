/*
 * Base binding for the splash screen that keeps its views as public final fields: the logo, the
 * agreement checkbox, container and text, the progress bar and text, the start and retry buttons,
 * the build and version labels, and the start layout. A subclass resolves these views from the
 * inflated layout and passes them once through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class AbstractSplashBinding extends ViewDataBinding {
	public final ImageView logoView;
	public final AppCompatCheckBox agreementCheckbox;
	public final MaterialButton tryAgainButton;
	public final LinearLayout agreementContainer;
	public final ProgressBar loadingProgress;
	public final MaterialButton startButton;
	public final TextView agreementText;
	public final TextView buildText;
	public final TextView progressText;
	public final TextView versionText;
	public final LinearLayout startLayout;

	/**
	 * Two MaterialButtons, two LinearLayouts and four TextViews share types, so argument position
	 * alone decides which field each view lands in.
	 */
	public AbstractSplashBinding(Object obj, View view, ImageView imageView, AppCompatCheckBox appCompatCheckBox, MaterialButton materialButton,
			LinearLayout linearLayout, ProgressBar progressBar, MaterialButton materialButton2, TextView textView, TextView textView2,
			TextView textView3, TextView textView4, LinearLayout startLayout) {
		super(obj, view, 0);
		this.logoView = imageView;
		this.agreementCheckbox = appCompatCheckBox;
		this.tryAgainButton = materialButton;
		this.agreementContainer = linearLayout;
		this.loadingProgress = progressBar;
		this.startButton = materialButton2;
		this.agreementText = textView;
		this.buildText = textView2;
		this.progressText = textView3;
		this.versionText = textView4;
		this.startLayout = startLayout;
	}
}
