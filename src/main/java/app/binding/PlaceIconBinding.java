/*
 * Binding for one place icon item. Three slots are filled, with the root LinearLayout at 0 and the
 * icon and add button ids at 1 and 2. The private constructor hands them to the base class as
 * iconView, placeAddButton and rootLayout, then clears the root's tag, attaches the binding to the
 * root and schedules a rebind.
 */
package app.binding;

import ai.myfamily.android.R.IdResources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class PlaceIconBinding extends AbstractPlaceIconBinding {
	public static final SparseIntArray viewIdToIndex = new SparseIntArray();
	public long dirtyFlags = -1L;

	public PlaceIconBinding(View view) {
		// Three slots: the root plus the two ids in the table.
		this(view, ViewDataBinding.mapBindings(null, view, 3, null, viewIdToIndex));
	}

	// Receives the views found in the layout, indexed as in viewIdToIndex
	private PlaceIconBinding(View view, Object[] mapBindings) {
		super(null, view, (ImageView) mapBindings[1], (ImageView) mapBindings[2], (LinearLayout) mapBindings[0]);
		// rootLayout is the slot 0 view that the base constructor has already stored.
		rootLayout.setTag(null);
		view.setTag(IdResources.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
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
		viewIdToIndex.put(IdResources.icon, 1);
		viewIdToIndex.put(IdResources.place_add_btn, 2);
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
