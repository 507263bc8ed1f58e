/*
 * Base binding for a settings screen that keeps its views as public final fields. These are a back
 * button, four interval chips, an action button, three switches, four seek bars each paired with a
 * text label, and two LinearLayout groups. A subclass resolves the views and passes them to the
 * constructor in one call, and the fields never change afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

public abstract class AbstractSettingsBinding extends ViewDataBinding {
	public final ImageView backButton;
	public final Chip interval1Min;
	public final Chip interval2Min;
	public final Chip interval5Min;
	public final Chip interval10Min;
	public final MaterialButton actionButton;
	public final SwitchCompat switchHardRecordLocations;
	public final SeekBar seekBarHighSpeed;
	public final TextView textHighSpeed;
	public final LinearLayout recordLocationsSettingsLayout;
	public final SeekBar seekBarFrequency;
	public final TextView textFrequency;
	public final SwitchCompat switchRecordLocations;
	public final SwitchCompat switchDriveMode;
	public final LinearLayout driveModeSettingsLayout;
	public final SeekBar seekBarSensitivity;
	public final TextView textSensitivity;
	public final SeekBar seekBarVeryHighSpeed;
	public final TextView textVeryHighSpeed;

	/**
	 * Order matters because the three SwitchCompat parameters, and likewise the four
	 * SeekBar/TextView pairs, are interchangeable by type. Passing them in another order fails
	 * silently rather than with a cast error. Each SeekBar parameter is immediately followed by
	 * its TextView label.
	 */
	public AbstractSettingsBinding(Object obj, View view, ImageView imageView, Chip chip, Chip chip2, Chip chip3, Chip chip4,
			MaterialButton materialButton, SwitchCompat switchCompat, SeekBar seekBar, TextView textView, LinearLayout linearLayout,
			SeekBar seekBar2, TextView textView2, SwitchCompat switchCompat2, SwitchCompat switchCompat3, LinearLayout linearLayout2,
			SeekBar seekBar3, TextView textView3, SeekBar seekBar4, TextView textView4) {
		// No observable-field slots are registered, so no data change reaches this binding through
		// the base class.
		super(obj, view, 0);
		this.backButton = imageView;
		this.interval1Min = chip;
		this.interval2Min = chip2;
		this.interval5Min = chip3;
		this.interval10Min = chip4;
		this.actionButton = materialButton;
		this.switchHardRecordLocations = switchCompat;
		this.seekBarHighSpeed = seekBar;
		this.textHighSpeed = textView;
		this.recordLocationsSettingsLayout = linearLayout;
		this.seekBarFrequency = seekBar2;
		this.textFrequency = textView2;
		this.switchRecordLocations = switchCompat2;
		this.switchDriveMode = switchCompat3;
		this.driveModeSettingsLayout = linearLayout2;
		this.seekBarSensitivity = seekBar3;
		this.textSensitivity = textView3;
		this.seekBarVeryHighSpeed = seekBar4;
		this.textVeryHighSpeed = textView4;
	}
}
