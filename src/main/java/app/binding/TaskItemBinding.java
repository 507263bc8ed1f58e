/*
 * Binds a task message item, which has no variables, to the many view fields of its base class.
 * The id map gives 21 views slots 1 to 21, and mapBindings fills a 22-slot array with the root at
 * slot 0. The private constructor casts each slot into the base constructor's order. The binding
 * stores itself on the root under the dataBinding key and ends construction with invalidateAll.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.stfalcon.chatkit.utils.RoundedImageView;

public final class TaskItemBinding extends MessageBinding {
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.IdResources.author_avatar, 1);
		sViewsWithIds.put(R.IdResources.taskView, 2);
		sViewsWithIds.put(R.IdResources.task_text, 3);
		sViewsWithIds.put(R.IdResources.taskImage, 4);
		sViewsWithIds.put(R.IdResources.taskImageProgress, 5);
		sViewsWithIds.put(R.IdResources.taskTime, 6);
		sViewsWithIds.put(R.IdResources.task_complete, 7);
		sViewsWithIds.put(R.IdResources.task_reopen, 8);
		sViewsWithIds.put(R.IdResources.task_delete, 9);
		sViewsWithIds.put(R.IdResources.l_date, 10);
		sViewsWithIds.put(R.IdResources.img_date, 11);
		sViewsWithIds.put(R.IdResources.txt_date, 12);
		sViewsWithIds.put(R.IdResources.img_add_calendar, 13);
		sViewsWithIds.put(R.IdResources.l_notification, 14);
		sViewsWithIds.put(R.IdResources.img_notification, 15);
		sViewsWithIds.put(R.IdResources.txt_notification, 16);
		sViewsWithIds.put(R.IdResources.l_executor, 17);
		sViewsWithIds.put(R.IdResources.img_executor, 18);
		sViewsWithIds.put(R.IdResources.txt_executor, 19);
		sViewsWithIds.put(R.IdResources.complete_container, 20);
		sViewsWithIds.put(R.IdResources.complete_name, 21);
	}

	public long mDirtyFlags;

	public TaskItemBinding(View view) {
		// 22 is the 21 mapped ids plus the root slot.
		this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 22, null, sViewsWithIds));
	}

	private TaskItemBinding(View view, Object[] objs) {
		// The arguments do not follow slot order. The first few are author_avatar (1),
		// complete_container (20), complete_name (21) and img_add_calendar (13). taskView (2) is
		// passed as a plain View, so its layout type does not matter.
		super(null, view, (ImageView) objs[1], (LinearLayout) objs[20],
				(TextView) objs[21], (ImageView) objs[13], (ImageView) objs[11],
				(ImageView) objs[18], (ImageView) objs[15], (LinearLayout) objs[10],
				(LinearLayout) objs[17], (LinearLayout) objs[14],
				(ImageView) objs[7], (ImageView) objs[9],
				(RoundedImageView) objs[4], (ProgressBar) objs[5],
				(ImageView) objs[8], (TextView) objs[3], (TextView) objs[6],
				(View) objs[2], (TextView) objs[12], (TextView) objs[19],
				(TextView) objs[16]);
		// Starts with all bits set. invalidateAll() below narrows it to 1, so hasPendingBindings() is true right after
		// construction.
		mDirtyFlags = -1L;
		((LinearLayout) objs[0]).setTag(null);
		// Storing the binding under the dataBinding key lets code that holds only the view look up
		// the binding.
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
