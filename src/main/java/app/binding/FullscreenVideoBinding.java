/*
 * Binds a fullscreen video layout with no variables to a video view, a progress bar and a toolbar
 * held by its base class. mapBindings fills five slots, and the constructor casts three of them
 * into the base fields. The dirty flag keeps hasPendingBindings true until the scheduled
 * executeBindings clears it.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FullscreenVideoBinding extends VideoBaseBinding {
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.IdResources.fullscreen_content, 1);
		sViewsWithIds.put(R.IdResources.progress, 2);
		sViewsWithIds.put(R.IdResources.fullscreen_content_controls, 3);
		sViewsWithIds.put(R.IdResources.toolbar, 4);
	}

	public long mDirtyFlags;

	public FullscreenVideoBinding(View view) {
		this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
	}

	private FullscreenVideoBinding(View view, Object[] objs) {
		// The slot numbers come from sViewsWithIds: fullscreen_content is 1, progress is 2 and
		// toolbar is 4.
		super(null, view, (VideoView) objs[1], (ProgressBar) objs[2],
				(Toolbar) objs[4]);
		mDirtyFlags = -1L;
		((ConstraintLayout) objs[0]).setTag(null);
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
