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
		// Two slots: the root LinearLayout at 0 and the text view at 1.
		this(view, androidx.databinding.e_2.C(view, 2, null, sViewsWithIds));
	}

	private TextOnlyBinding(View view, Object[] objs) {
		super(null, view, (TextView) objs[1]);
		mDirtyFlags = -1L;
		((LinearLayout) objs[0]).setTag(null);
		view.setTag(R.IdResources.dataBinding, this);
		A();
	}

	@Override
	public void A() {
		synchronized (this) {
			// y() reports true until w() clears this back to 0.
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
