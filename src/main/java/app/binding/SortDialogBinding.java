/*
 * Builds a sort dialog binding from an inflated root whose top view is a RelativeLayout, and
 * passes five mapped views to the ChoiceDialogBinding superclass. mapBindings fills six slots in
 * one pass; the constructor casts the cancel and ok buttons and three radio buttons, then marks
 * the binding dirty. executeBindings only resets the flag, because the layout has no variables.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public final class SortDialogBinding extends ChoiceDialogBinding {
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.IdResources.radio_btn_az, 1);
    viewIds.put(R.IdResources.radio_btn_za, 2);
    viewIds.put(R.IdResources.radio_btn_message, 3);
    viewIds.put(R.IdResources.btn_cancel, 4);
    viewIds.put(R.IdResources.btn_ok, 5);
  }

  /**
   * -1 lasts only until invalidateAll sets it to 1 during construction.
   */
  public long dirtyFlags = -1;

  public SortDialogBinding(View rootView) {
    // 6 slots: the root at slot 0 plus the five ids above.
    this(rootView, ViewDataBinding.mapBindings(null, rootView, 6, null, viewIds));
  }

  // bindings holds the views mapped once from the layout, indexed as in viewIds; index 0 is the root.
  private SortDialogBinding(View rootView, Object[] bindings) {
    // Passed in this order: btn_cancel (slot 4) as TextView, btn_ok (slot 5) as AppCompatButton,
    // then radio buttons az (1), message (3) and za (2).
    super(null, rootView, (TextView) bindings[4], (AppCompatButton) bindings[5], (RadioButton) bindings[1], (RadioButton) bindings[3], (RadioButton) bindings[2]);
    ((RelativeLayout) bindings[0]).setTag(null);
    rootView.setTag(R.IdResources.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks the binding stale under the lock; requestRebind then schedules executeBindings,
        // which clears the flag.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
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
