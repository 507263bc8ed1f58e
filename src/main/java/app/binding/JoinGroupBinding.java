/*
 * Binds the join group screen, which has no variables, to the fields of its base class.
 * mapBindings fills ten slots from the id map, and the private constructor casts nine of them in
 * the order the base constructor expects. The binding is stored on the root view under the
 * dataBinding key. Construction ends with invalidateAll, so a rebind is requested at once.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class JoinGroupBinding extends GroupSelectBinding {
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.IdResources.name_edit_text, 1);
		sViewsWithIds.put(R.IdResources.name_txt, 2);
		sViewsWithIds.put(R.IdResources.edit_btn, 3);
		sViewsWithIds.put(R.IdResources.iconsRv, 4);
		sViewsWithIds.put(R.IdResources.list_img1, 5);
		sViewsWithIds.put(R.IdResources.list_img2, 6);
		sViewsWithIds.put(R.IdResources.list_img3, 7);
		sViewsWithIds.put(R.IdResources.next_btn, 8);
		sViewsWithIds.put(R.IdResources.join_btn, 9);
	}

	public long mDirtyFlags;

	public JoinGroupBinding(View view) {
		this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 10, null, sViewsWithIds));
	}

	private JoinGroupBinding(View view, Object[] objs) {
		// The arguments follow the base constructor's order, not slot order. First come edit_btn
		// (3) and iconsRv (4), then join_btn (9), the three list images (5 to 7), the name edit
		// text and label (1 and 2), and last next_btn (8).
		super(null, view, (ImageView) objs[3], (RecyclerView) objs[4],
				(MaterialButton) objs[9], (ImageView) objs[5], (ImageView) objs[6],
				(ImageView) objs[7], (EditText) objs[1], (TextView) objs[2],
				(MaterialButton) objs[8]);
		mDirtyFlags = -1L;
		((CoordinatorLayout) objs[0]).setTag(null);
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
