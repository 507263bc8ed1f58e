/*
 * Binding for a permission prompt layout with a LinearLayout root. The id table gives four views
 * slots 1 to 4 within a five-slot scan, but the constructor passes only the root view upward. It
 * then tags the root with this binding and schedules a rebind.
 */
package app.binding;

import ai.myfamily.android.R.IdResources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class GpsPermissionBinding extends CallBaseBinding {
	public static final SparseIntArray viewIdToIndex = new SparseIntArray();
	public long dirtyFlags = -1L;

	public GpsPermissionBinding(View view) {
		// Five slots: index 0 for the root plus the four ids in viewIdToIndex.
		this(view, ViewDataBinding.mapBindings(null, view, 5, null, viewIdToIndex));
	}

	// Receives the views found in the layout, indexed as in viewIdToIndex
	private GpsPermissionBinding(View view, Object[] mapBindings) {
		super(null, view);
		((LinearLayout) mapBindings[0]).setTag(null);
		view.setTag(IdResources.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// A value of 1 marks a pending rebind, and executeBindings resets it to 0, which is
			// what hasPendingBindings tests.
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
		viewIdToIndex.put(IdResources.m_gs_info_title, 1);
		viewIdToIndex.put(IdResources.m_gs_info_subtitle, 2);
		viewIdToIndex.put(IdResources.m_gs_btn_later, 3);
		viewIdToIndex.put(IdResources.m_gs_btn_request_permissions, 4);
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
