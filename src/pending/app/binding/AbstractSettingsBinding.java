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

/**
 * Holds the settings screen's views as final fields, each assigned once in the constructor and
 * never reassigned here.
 */
public abstract class AbstractSettingsBinding extends ViewDataBinding {
	public final ImageView backButton;
	public final Chip historyChip1;
	public final Chip historyChip2;
	public final Chip historyChip3;
	public final Chip historyChip4;
	public final MaterialButton defaultButton;
	public final SwitchCompat hardRecordLocationSwitch;
	public final SeekBar highSeek;
	public final TextView highText;
	public final LinearLayout historyLayout;
	public final SeekBar locationFrequencySeek;
	public final TextView locationFrequencyText;
	public final SwitchCompat recordLocationsSwitch;
	public final SwitchCompat safeDriveControlSwitch;
	public final LinearLayout safeDriveLayout;
	public final SeekBar sensitivitySeek;
	public final TextView sensitivityText;
	public final SeekBar veryHighSeek;
	public final TextView veryHighText;

	/**
	 * Arguments are positional and several share a type, so swapping two SeekBars, TextViews or
	 * switches still compiles but binds the wrong view. Subclasses must pass them in exactly this
	 * order.
	 */
	public AbstractSettingsBinding(Object obj, View view, ImageView imageView, Chip chip, Chip chip2, Chip chip3, Chip chip4,
			MaterialButton materialButton, SwitchCompat switchCompat, SeekBar seekBar, TextView textView, LinearLayout linearLayout,
			SeekBar seekBar2, TextView textView2, SwitchCompat switchCompat2, SwitchCompat switchCompat3, LinearLayout linearLayout2,
			SeekBar seekBar3, TextView textView3, SeekBar seekBar4, TextView textView4) {
		// The 0 tells ViewDataBinding there are no observable fields to track.
		super(obj, view, 0);
		this.backButton = imageView;
		this.historyChip1 = chip;
		this.historyChip2 = chip2;
		this.historyChip3 = chip3;
		this.historyChip4 = chip4;
		this.defaultButton = materialButton;
		this.hardRecordLocationSwitch = switchCompat;
		this.highSeek = seekBar;
		this.highText = textView;
		this.historyLayout = linearLayout;
		this.locationFrequencySeek = seekBar2;
		this.locationFrequencyText = textView2;
		this.recordLocationsSwitch = switchCompat2;
		this.safeDriveControlSwitch = switchCompat3;
		this.safeDriveLayout = linearLayout2;
		this.sensitivitySeek = seekBar3;
		this.sensitivityText = textView3;
		this.veryHighSeek = seekBar4;
		this.veryHighText = textView4;
	}
}
