/*
 * Binds a layout whose only mapped view is a text view, with no variables. mapBindings returns the
 * root in slot 0 and the text in slot 1, and the text goes to the base class. The dirty flag
 * drives a rebind that does nothing but reset the flag.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextOnlyBinding extends TextBaseBinding {
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.IdResources.text, 1);
	}

	public long mDirtyFlags;

	public TextOnlyBinding(View view) {
		// 2 is the one mapped id plus the root.
		this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 2, null, sViewsWithIds));
	}

	private TextOnlyBinding(View view, Object[] objs) {
		super(null, view, (TextView) objs[1]);
		mDirtyFlags = -1L;
		((LinearLayout) objs[0]).setTag(null);
		view.setTag(R.IdResources.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// hasPendingBindings() reports true until executeBindings() clears this back to 0.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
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
		// With no variables declared, every id is refused and the value is ignored.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
