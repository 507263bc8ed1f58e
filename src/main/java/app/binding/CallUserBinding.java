/*
 * Binds a call layout that declares no variables. mapBindings finds the root and four views by id,
 * the root's tag is cleared, and the binding registers itself on the view. The dirty flag is set
 * during construction, so a rebind is scheduled, and executeBindings only clears the flag because
 * there is nothing to copy into views.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class CallUserBinding extends CallBaseBinding {
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.IdResources.userAvatar, 1);
		sViewsWithIds.put(R.IdResources.userName, 2);
		sViewsWithIds.put(R.IdResources.call_hangup_btn, 3);
		sViewsWithIds.put(R.IdResources.call_add_btn, 4);
	}

	public long mDirtyFlags;

	public CallUserBinding(View view) {
		// The size 5 is the root at slot 0 plus the four ids, whose slot numbers come from
		// sViewsWithIds.
		this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
	}

	private CallUserBinding(View view, Object[] objs) {
		super(null, view);
		mDirtyFlags = -1L;
		((LinearLayout) objs[0]).setTag(null);
		view.setTag(R.IdResources.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Reads the flag under the same lock that invalidateAll and executeBindings use to
			// write it.
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0x0L;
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
