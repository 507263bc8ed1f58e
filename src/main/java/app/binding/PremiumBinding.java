/*
 * Binds the premium screen, which has no variables, through its base class. mapBindings fills ten
 * slots from the id map, and three of them are cast and passed up. The binding is stored on the
 * root view so it can be fetched from there. invalidateAll at the end of construction leaves a
 * rebind pending until executeBindings clears the flag.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public final class PremiumBinding extends ActionButtonBinding {
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.IdResources.group1, 1);
		sViewsWithIds.put(R.IdResources.premium_type_txt, 2);
		sViewsWithIds.put(R.IdResources.premium_free_description, 3);
		sViewsWithIds.put(R.IdResources.container_buy, 4);
		sViewsWithIds.put(R.IdResources.sub_txt, 5);
		sViewsWithIds.put(R.IdResources.btn_info, 6);
		sViewsWithIds.put(R.IdResources.sub_note_txt, 7);
		sViewsWithIds.put(R.IdResources.trial_btn, 8);
		sViewsWithIds.put(R.IdResources.sub_btn, 9);
	}

	public long mDirtyFlags;

	public PremiumBinding(View view) {
		this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 10, null, sViewsWithIds));
	}

	private PremiumBinding(View view, Object[] objs) {
		// The passed slots, traced through the map, are btn_info (6) as an ImageView, sub_btn (9)
		// as a MaterialButton and trial_btn (8) as a TextView. A layout where those ids hold other
		// view types makes these casts throw.
		super(null, view, (ImageView) objs[6], (MaterialButton) objs[9],
				(TextView) objs[8]);
		mDirtyFlags = -1L;
		((LinearLayout) objs[0]).setTag(null);
		view.setTag(R.IdResources.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// The lock guards mDirtyFlags. requestRebind() is called only after the lock is released.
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
