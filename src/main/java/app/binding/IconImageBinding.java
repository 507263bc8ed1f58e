/*
 * Binds a small icon layout with no variables. mapBindings collects the root and three views by
 * id, the constructor passes two of them to the base class, and the binding registers itself on
 * the view. invalidateAll marks the binding dirty and requests a rebind, which only clears the
 * flag.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class IconImageBinding extends IconBaseBinding {
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.IdResources.icon_triangle, 1);
		sViewsWithIds.put(R.IdResources.icon_image_layout, 2);
		sViewsWithIds.put(R.IdResources.icon_image, 3);
	}

	public long mDirtyFlags;

	public IconImageBinding(View view) {
		// 4 is the three mapped ids plus the root slot.
		this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
	}

	private IconImageBinding(View view, Object[] objs) {
		// placeIcon takes slot 3 (icon_image) and placeIconBackground takes slot 1
		// (icon_triangle), which must be a FrameLayout for the cast to succeed.
		super(null, view, (ImageView) objs[3], (FrameLayout) objs[1]);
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
