/*
 * Concrete splash screen binding. mapBindings fills twelve slots from the id table, and the
 * private constructor casts slots 1 to 11 into the base splash fields. The ConstraintLayout root's
 * tag is then cleared and the binding is attached to the root before invalidateAll schedules a
 * rebind. Binding work is limited to resetting the dirty flag, since no variables or observed
 * fields exist.
 */
package app.binding;

import ai.myfamily.android.R.IdResources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class SplashBinding extends AbstractSplashBinding {
	public static final SparseIntArray viewIdToIndex = new SparseIntArray();
	public long dirtyFlags = -1L;

	public SplashBinding(View view) {
		// Twelve slots: the root at 0 and the eleven ids numbered 1 to 11.
		this(view, ViewDataBinding.mapBindings(null, view, 12, null, viewIdToIndex));
	}

	// Receives the views found in the layout, indexed as in viewIdToIndex
	private SplashBinding(View view, Object[] mapBindings) {
		// For example, splash_bottom maps to 2 and slot 2 is the last argument, so it becomes
		// startLayout. splash_start at 9 becomes startButton and splash_btn_try_again at 4 becomes
		// tryAgainButton. Build text comes from slot 11 and version text from slot 10, the reverse
		// of their table order.
		super(null, view, (ImageView) mapBindings[1], (AppCompatCheckBox) mapBindings[7], (MaterialButton) mapBindings[4],
				(LinearLayout) mapBindings[6], (ProgressBar) mapBindings[5], (MaterialButton) mapBindings[9],
				(TextView) mapBindings[8], (TextView) mapBindings[11], (TextView) mapBindings[3], (TextView) mapBindings[10], (LinearLayout) mapBindings[2]);
		((ConstraintLayout) mapBindings[0]).setTag(null);
		// Stores the binding on the root under the dataBinding key so a lookup from that view
		// returns this instance.
		view.setTag(IdResources.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		// Locked so this write and the reset in executeBindings do not interleave.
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

	static {
		viewIdToIndex.put(IdResources.logo, 1);
		viewIdToIndex.put(IdResources.splash_bottom, 2);
		viewIdToIndex.put(IdResources.splash_txt_progress, 3);
		viewIdToIndex.put(IdResources.splash_btn_try_again, 4);
		viewIdToIndex.put(IdResources.splash_loading, 5);
		viewIdToIndex.put(IdResources.splash_container_agreement, 6);
		viewIdToIndex.put(IdResources.splash_agreement_checkbox, 7);
		viewIdToIndex.put(IdResources.splash_txt_agreement, 8);
		viewIdToIndex.put(IdResources.splash_start, 9);
		viewIdToIndex.put(IdResources.splash_txt_version, 10);
		viewIdToIndex.put(IdResources.splash_txt_build, 11);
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
