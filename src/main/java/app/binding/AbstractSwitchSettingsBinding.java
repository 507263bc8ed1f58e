/*
 * Base binding for a screen of eight switches grouped under three text labels, with a header image
 * and a scroll container. The views are stored as public final fields that a subclass fills once
 * through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSwitchSettingsBinding extends ViewDataBinding {
	public final ImageView headerIcon;
	public final SwitchCompat firstSwitch;
	public final SwitchCompat secondSwitch;
	public final ScrollView scrollView;
	public final SwitchCompat thirdSwitch;
	public final SwitchCompat fourthSwitch;
	public final TextView firstText;
	public final SwitchCompat fifthSwitch;
	public final TextView secondText;
	public final SwitchCompat sixthSwitch;
	public final SwitchCompat seventhSwitch;
	public final TextView thirdText;
	public final SwitchCompat eighthSwitch;

	/**
	 * Parameters interleave switches and labels in layout order rather than grouping them by kind.
	 * The eight SwitchCompat arguments are type-identical, so their positions are the only thing
	 * that links each view to first through eighth.
	 */
	public AbstractSwitchSettingsBinding(Object obj, View view, ImageView imageView, SwitchCompat switchCompat, SwitchCompat switchCompat2,
			ScrollView scrollView, SwitchCompat switchCompat3, SwitchCompat switchCompat4, TextView textView, SwitchCompat switchCompat5,
			TextView textView2, SwitchCompat switchCompat6, SwitchCompat switchCompat7, TextView textView3, SwitchCompat switchCompat8) {
		super(obj, view, 0);
		this.headerIcon = imageView;
		this.firstSwitch = switchCompat;
		this.secondSwitch = switchCompat2;
		this.scrollView = scrollView;
		this.thirdSwitch = switchCompat3;
		this.fourthSwitch = switchCompat4;
		this.firstText = textView;
		this.fifthSwitch = switchCompat5;
		this.secondText = textView2;
		this.sixthSwitch = switchCompat6;
		this.seventhSwitch = switchCompat7;
		this.thirdText = textView3;
		this.eighthSwitch = switchCompat8;
	}
}
