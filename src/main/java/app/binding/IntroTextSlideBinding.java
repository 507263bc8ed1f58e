/*
 * Builds a text slide binding from an inflated root and passes three of its views to the
 * ActionBarBinding superclass. mapBindings fills six slots in one pass; the constructor casts slot
 * 2 to View, slot 4 to MaterialButton and slot 5 to TextView, then marks the binding dirty.
 * executeBindings only resets the flag, since the layout has no variables.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class IntroTextSlideBinding extends ActionBarBinding {
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.IdResources.line1, 1);
    viewIds.put(R.IdResources.line2, 2);
    viewIds.put(R.IdResources.line3, 3);
    viewIds.put(R.IdResources.next_btn, 4);
    viewIds.put(R.IdResources.skip_btn, 5);
  }

  /**
   * Holds -1 until the constructor's invalidateAll sets it to 1.
   */
  public long dirtyFlags = -1;

  public IntroTextSlideBinding(View rootView) {
    // 6 slots: the root at slot 0 plus the five ids in viewIds.
    this(rootView, ViewDataBinding.mapBindings(null, rootView, 6, null, viewIds));
  }

  // bindings holds the views mapped once from the layout, indexed as in viewIds; index 0 is the root.
  private IntroTextSlideBinding(View rootView, Object[] bindings) {
    // In order these are line2 (slot 2), next_btn (slot 4) and skip_btn (slot 5); skip_btn is cast
    // to TextView, not to a button type.
    super(null, rootView, (View) bindings[2], (MaterialButton) bindings[4], (TextView) bindings[5]);
    ((LinearLayout) bindings[0]).setTag(null);
    rootView.setTag(R.IdResources.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Both the write here and the read in hasPendingBindings lock this object.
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
