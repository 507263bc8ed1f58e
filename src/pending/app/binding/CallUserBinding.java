package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Four views are mapped, yet no slot past 0 is passed to the superclass. Only the root is touched
 * here.
 */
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
		// The count of 5 covers the root and the four mapped ids.
		this(view, androidx.databinding.e_2.C(view, 5, null, sViewsWithIds));
	}

	private CallUserBinding(View view, Object[] objs) {
		super(null, view, 0);
		mDirtyFlags = -1L;
		((LinearLayout) objs[0]).setTag(null);
		view.setTag(R.IdResources.dataBinding, this);
		A();
	}

	@Override
	public void A() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		D();
	}

	@Override
	public boolean y() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void w() {
		synchronized (this) {
			mDirtyFlags = 0x0L;
		}
	}

}
