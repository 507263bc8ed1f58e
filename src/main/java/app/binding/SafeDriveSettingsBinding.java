/*
 * Concrete settings binding for the drive and location-history screen. mapBindings fills 22 slots
 * from the id table, and the private constructor casts 19 of them into the base settings fields.
 * The root's tag is then cleared, the binding is attached to the root view and a rebind is
 * requested. The binding has no variables, so its only state is the dirty flag: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings reports it.
 */
package app.binding;

import ai.myfamily.android.R.IdResources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

public final class SafeDriveSettingsBinding extends AbstractSettingsBinding {
	public static final SparseIntArray viewIdToIndex = new SparseIntArray();
	public long dirtyFlags = -1L;

	public SafeDriveSettingsBinding(View view) {
		// The 22 slots are root slot 0 plus the ids mapped to 1 through 21.
		this(view, ViewDataBinding.mapBindings(null, view, 22, null, viewIdToIndex));
	}

	// Receives the views found in the layout, indexed as in viewIdToIndex
	private SafeDriveSettingsBinding(View view, Object[] mapBindings) {
		// Slot order differs from parameter order. For example, slots 11, 9 and 8 become
		// hardRecordLocationSwitch, recordLocationsSwitch and switchDriveMode. A wrong slot
		// throws ClassCastException only when the types differ; between two switches it silently
		// binds the wrong one.
		super(null, view, (ImageView) mapBindings[1], (Chip) mapBindings[4], (Chip) mapBindings[5], (Chip) mapBindings[6],
				(Chip) mapBindings[7], (MaterialButton) mapBindings[21], (SwitchCompat) mapBindings[11], (SeekBar) mapBindings[17],
				(TextView) mapBindings[18], (LinearLayout) mapBindings[10], (SeekBar) mapBindings[12], (TextView) mapBindings[13],
				(SwitchCompat) mapBindings[9], (SwitchCompat) mapBindings[8], (LinearLayout) mapBindings[14],
				(SeekBar) mapBindings[15], (TextView) mapBindings[16], (SeekBar) mapBindings[19], (TextView) mapBindings[20]);
		((LinearLayout) mapBindings[0]).setTag(null);
		// Registers the binding under the dataBinding key, so looking it up from the root view
		// finds this instance.
		view.setTag(IdResources.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		// The lock keeps this write from racing the reset in executeBindings.
		synchronized (this) {
			this.dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0;
		}
	}

	static {
		// Chips chip1 to chip4 take slots 4 to 7 and become interval1Min, interval2Min,
		// interval5Min and interval10Min in that order. defaultBtn at slot 21 becomes
		// actionButton.
		viewIdToIndex.put(IdResources.backBtn, 1);
		viewIdToIndex.put(IdResources.saveHistoryLayout, 2);
		viewIdToIndex.put(IdResources.history_chips, 3);
		viewIdToIndex.put(IdResources.chip1, 4);
		viewIdToIndex.put(IdResources.chip2, 5);
		viewIdToIndex.put(IdResources.chip3, 6);
		viewIdToIndex.put(IdResources.chip4, 7);
		viewIdToIndex.put(IdResources.safe_drive_control_switch, 8);
		viewIdToIndex.put(IdResources.record_locations_switch, 9);
		viewIdToIndex.put(IdResources.history_layout, 10);
		viewIdToIndex.put(IdResources.hard_record_location_switch, 11);
		viewIdToIndex.put(IdResources.location_frequency_seek, 12);
		viewIdToIndex.put(IdResources.location_frequency_txt, 13);
		viewIdToIndex.put(IdResources.safe_drive_layout, 14);
		viewIdToIndex.put(IdResources.sensitivity_seek, 15);
		viewIdToIndex.put(IdResources.sensitivity_txt, 16);
		// The high and very high seek bars at 17 and 19 are each followed by their text slot,
		// which matches the base constructor's seek bar then label order.
		viewIdToIndex.put(IdResources.high_seek, 17);
		viewIdToIndex.put(IdResources.high_txt, 18);
		viewIdToIndex.put(IdResources.very_high_seek, 19);
		viewIdToIndex.put(IdResources.very_high_txt, 20);
		viewIdToIndex.put(IdResources.defaultBtn, 21);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
