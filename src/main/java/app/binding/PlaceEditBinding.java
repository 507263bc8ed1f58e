/*
 * Concrete place-editing binding. The public constructor has mapBindings fill 19 slots using the
 * id table. The private one casts slots into the eighteen base class fields, with the root
 * NestedScrollView in slot 0 becoming rootScrollView. The root's tag is then cleared, the binding
 * is attached to the root, and invalidateAll schedules a rebind whose executeBindings only resets
 * the dirty flag.
 */
package app.binding;

import ai.myfamily.android.R.IdResources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class PlaceEditBinding extends AbstractPlaceEditBinding {
	public static final SparseIntArray viewIdToIndex = new SparseIntArray();
	/**
	 * The flag starts at -1 and is set to 1 by the constructor's invalidateAll, then to 0 once
	 * bindings run.
	 */
	public long dirtyFlags = -1L;

	public PlaceEditBinding(View view) {
		// The 19 slots cover the root at 0 and the ids numbered 1 through 18.
		this(view, ViewDataBinding.mapBindings(null, view, 19, null, viewIdToIndex));
	}

	// Receives the views found in the layout, indexed as in viewIdToIndex
	private PlaceEditBinding(View view, Object[] mapBindings) {
		// For example, the seek bar id maps to 7 and its label to 6, so slot 7 goes to
		// radiusSeekBar and slot 6 to radiusSeekBarText. The RecyclerView slots 13, 5 and 16 go to
		// arrivePlaceRecycler, iconsRecycler and leftPlaceRecycler, and swapping them would not
		// fail a cast.
		super(null, view, (AppCompatButton) mapBindings[17], (NestedScrollView) mapBindings[0], (RecyclerView) mapBindings[13],
				(LinearLayout) mapBindings[11], (LinearLayout) mapBindings[14], (ImageView) mapBindings[3], (ImageView) mapBindings[12],
				(ImageView) mapBindings[15], (RecyclerView) mapBindings[5], (TextView) mapBindings[4],
				(SwitchCompat) mapBindings[9], (LinearLayout) mapBindings[8], (RecyclerView) mapBindings[16], (EditText) mapBindings[1],
				(TextView) mapBindings[2], (AppCompatSeekBar) mapBindings[7], (TextView) mapBindings[6], (ProgressBar) mapBindings[18]);
		// rootScrollView already holds the slot 0 view here because the base constructor assigned
		// it during the super call.
		rootScrollView.setTag(null);
		// Attaches the binding under the dataBinding key so a lookup from the root view returns
		// this instance.
		view.setTag(IdResources.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Written under the instance lock so it cannot interleave with executeBindings
			// clearing it.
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
		viewIdToIndex.put(IdResources.name_edit_text, 1);
		viewIdToIndex.put(IdResources.name_txt, 2);
		viewIdToIndex.put(IdResources.edit_btn, 3);
		viewIdToIndex.put(IdResources.iconsText, 4);
		viewIdToIndex.put(IdResources.icons_rv, 5);
		viewIdToIndex.put(IdResources.radiusSeekBarText, 6);
		viewIdToIndex.put(IdResources.radiusSeekBar, 7);
		viewIdToIndex.put(IdResources.isPublicThumbLayout, 8);
		viewIdToIndex.put(IdResources.isPublicThumb, 9);
		viewIdToIndex.put(IdResources.isPublicLayout, 10);
		viewIdToIndex.put(IdResources.collapse_arrive, 11);
		viewIdToIndex.put(IdResources.icon_arrive, 12);
		viewIdToIndex.put(IdResources.arrive_place_rv, 13);
		viewIdToIndex.put(IdResources.collapse_left, 14);
		viewIdToIndex.put(IdResources.icon_left, 15);
		viewIdToIndex.put(IdResources.left_place_rv, 16);
		viewIdToIndex.put(IdResources.addPlaceBtn, 17);
		viewIdToIndex.put(IdResources.save_loading, 18);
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
