/*
 * Concrete map selector binding. mapBindings fills ten slots, and the static table assigns ids to
 * slots 1 to 9. The private constructor casts slots into the base class's scroll container, four
 * icons and three chips. It then clears the root LinearLayout's tag, stores the binding on the
 * root and requests a rebind. Binding itself does nothing beyond clearing the dirty flag.
 */
package app.binding;

import ai.myfamily.android.R.IdResources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

public final class MapSelectorBinding extends AbstractMapSelectorBinding {
	public static final SparseIntArray viewIdToIndex = new SparseIntArray();
	public long dirtyFlags = -1L;

	public MapSelectorBinding(View view) {
		// Ten slots: the root at 0 plus the nine table entries.
		this(view, ViewDataBinding.mapBindings(null, view, 10, null, viewIdToIndex));
	}

	// Receives the views found in the layout, indexed as in viewIdToIndex
	private MapSelectorBinding(View view, Object[] mapBindings) {
		// Slots follow the table rather than field order: slot 4 becomes googleIcon and slot 3
		// becomes yandexIcon. The chips come in reverse, from slot 9 as hybridChip down to slot 7
		// as schemeChip.
		super(null, view, (ImageView) mapBindings[4], (HorizontalScrollView) mapBindings[1], (ImageView) mapBindings[5],
				(ImageView) mapBindings[6], (Chip) mapBindings[9], (Chip) mapBindings[8], (Chip) mapBindings[7],
				(ImageView) mapBindings[3]);
		((LinearLayout) mapBindings[0]).setTag(null);
		view.setTag(IdResources.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		// Locked so a flag set here cannot interleave with the reset in executeBindings.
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
		viewIdToIndex.put(IdResources.map_selector_scroll, 1);
		viewIdToIndex.put(IdResources.map_selector, 2);
		viewIdToIndex.put(IdResources.yandex, 3);
		viewIdToIndex.put(IdResources.google, 4);
		viewIdToIndex.put(IdResources.mapbox, 5);
		viewIdToIndex.put(IdResources.osm, 6);
		viewIdToIndex.put(IdResources.type_scheme, 7);
		viewIdToIndex.put(IdResources.type_satellite, 8);
		viewIdToIndex.put(IdResources.type_hybrid, 9);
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
