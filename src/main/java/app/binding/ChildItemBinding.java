/*
 * Binds a child item layout. The public constructor scans the root view into 18 slots, and the
 * static id table places each view with an id in its slot. The private constructor then casts the
 * slots into the view arguments of the inherited base binding, registers the binding on the root
 * and marks everything dirty. The binding carries no variables, so executeBindings only clears the
 * dirty flag that invalidateAll sets and hasPendingBindings reads.
 */
package app.binding;

import ai.myfamily.android.R.IdResources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class ChildItemBinding extends ItemIconBaseBinding {
	/**
	 * Maps each layout id to its slot in the array built by mapBindings, and slot 0 is left for
	 * the root.
	 */
	public static final SparseIntArray viewIdToIndex = new SparseIntArray();
	/**
	 * The flag starts at -1 (all bits set), the constructor's invalidateAll call replaces it with
	 * 1, and executeBindings brings it to 0.
	 */
	public long dirtyFlags = -1L;

	public ChildItemBinding(View view) {
		// The slot count of 18 must exceed the largest index in viewIdToIndex, which is 17, or
		// filling that slot would overrun the array.
		this(view, ViewDataBinding.mapBindings(null, view, 18, null, viewIdToIndex));
	}

	// Receives the views found in the layout, indexed as in viewIdToIndex
	private ChildItemBinding(View view, Object[] mapBindings) {
		// For example, name_txt maps to 5, so that view is cast to TextView and passed as the
		// twelfth view argument. Changing the id table shifts which view each argument receives.
		super(null, view, (TextView) mapBindings[6], (ImageView) mapBindings[2], (RelativeLayout) mapBindings[1],
				(ImageView) mapBindings[9], (LinearLayout) mapBindings[8], (ImageView) mapBindings[13], (ImageView) mapBindings[3],
				(LinearLayout) mapBindings[11], (ImageView) mapBindings[16], (ImageView) mapBindings[12], (ImageView) mapBindings[7],
				(TextView) mapBindings[5], (ImageView) mapBindings[14], (View) mapBindings[4], (TextView) mapBindings[10],
				(LinearLayout) mapBindings[15], (TextView) mapBindings[17]);
		((LinearLayout) mapBindings[0]).setTag(null);
		// Stores the binding on the root under the dataBinding key, so a later lookup from that
		// view returns this instance.
		view.setTag(IdResources.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		// The instance lock keeps this write and the reset in executeBindings from interleaving
		// across threads.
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
		viewIdToIndex.put(IdResources.avatar_layout, 1);
		viewIdToIndex.put(IdResources.avatar_img, 2);
		viewIdToIndex.put(IdResources.child_img, 3);
		viewIdToIndex.put(IdResources.online_badge, 4);
		viewIdToIndex.put(IdResources.name_txt, 5);
		viewIdToIndex.put(IdResources.admin_txt, 6);
		viewIdToIndex.put(IdResources.more_btn, 7);
		viewIdToIndex.put(IdResources.battery_layout, 8);
		viewIdToIndex.put(IdResources.battery_img, 9);
		viewIdToIndex.put(IdResources.percent_time_txt, 10);
		viewIdToIndex.put(IdResources.control_layout, 11);
		viewIdToIndex.put(IdResources.location_btn, 12);
		viewIdToIndex.put(IdResources.call_btn, 13);
		viewIdToIndex.put(IdResources.nanny_btn, 14);
		viewIdToIndex.put(IdResources.refresh_layout, 15);
		viewIdToIndex.put(IdResources.ic_refresh, 16);
		viewIdToIndex.put(IdResources.txt_refresh, 17);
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
