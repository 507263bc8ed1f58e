/*
 * Binding for a layout whose only bound view is a FrameLayout root. mapBindings is asked for one
 * slot with no id table, the root's tag is cleared and the binding registers itself on the root.
 * With no variables or observed fields, the dirty flag is its only state: invalidateAll sets it
 * and executeBindings clears it.
 */
package app.binding;

import ai.myfamily.android.R.IdResources;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public final class ContainerBinding extends SimpleBaseBinding {
	public long dirtyFlags = -1L;

	public ContainerBinding(View view) {
		// One slot is enough because only the root at index 0 is needed.
		this(view, ViewDataBinding.mapBindings(null, view, 1, null, null));
	}

	// Receives the views found in the layout; index 0 is the root
	private ContainerBinding(View view, Object[] mapBindings) {
		super(null, view);
		((FrameLayout) mapBindings[0]).setTag(null);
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

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
