/*
 * Builds the chat filter binding from a root view that is already inflated. One call to
 * mapBindings fills an array of views, placing each view in the slot viewIds gives it, and the
 * private constructor hands those slots to the base class. The layout has no binding variables, so
 * the dirty flag is only a marker: the constructor sets it through invalidateAll, a rebind is
 * requested, and executeBindings clears it without writing to any view.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ChatFilterBinding2 extends ChatFilterBaseBinding2 {
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    // Slot numbers must agree with the casts in the private constructor; slot 1 is cast to
    // TextView and becomes readTitle.
    viewIds.put(R.IdResources.read_txt, 1);
    viewIds.put(R.IdResources.read_rv, 2);
    viewIds.put(R.IdResources.delivered_txt, 3);
    viewIds.put(R.IdResources.delivered_rv, 4);
    viewIds.put(R.IdResources.other_txt, 5);
    viewIds.put(R.IdResources.other_rv, 6);
    viewIds.put(R.IdResources.chatFilterClose, 7);
  }

  /**
   * Holds -1 only until the constructor's invalidateAll sets it to 1; any nonzero value makes
   * hasPendingBindings report true.
   */
  public long dirtyFlags = -1;

  public ChatFilterBinding2(View rootView) {
    // 8 is the array length: the root at slot 0 plus the seven ids registered in viewIds.
    this(rootView, ViewDataBinding.mapBindings(null, rootView, 8, null, viewIds));
  }

  // bindings holds the views mapped once from the layout, indexed as in viewIds; index 0 is the root.
  private ChatFilterBinding2(View rootView, Object[] bindings) {
    super(null, rootView, (ImageView) bindings[7], (RecyclerView) bindings[4], (TextView) bindings[3], (RecyclerView) bindings[6], (TextView) bindings[5], (RecyclerView) bindings[2], (TextView) bindings[1]);
    ((RelativeLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view under the dataBinding key, so it can be looked up from
    // the view later.
    rootView.setTag(R.IdResources.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Written under the same lock that hasPendingBindings reads, so that read never overlaps
        // this write.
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
    // The layout declares no variables, so every variable id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
