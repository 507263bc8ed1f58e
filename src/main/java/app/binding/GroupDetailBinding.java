/*
 * Builds the group detail binding from an inflated root. mapBindings gathers eighteen slots in one
 * pass, and the private constructor casts sixteen of them to the base class's widget types, in the
 * order the base constructor declares. Construction marks the binding dirty and requests a rebind;
 * as no variables exist, executeBindings only resets the flag and hasPendingBindings only reads
 * it.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class GroupDetailBinding extends GroupDetailBaseBinding {
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    // Slot numbers are positions in the array that mapBindings returns, and the casts in the
    // private constructor depend on them.
    viewIds.put(R.IdResources.toolbar, 1);
    viewIds.put(R.IdResources.btn_home, 2);
    viewIds.put(R.IdResources.l_group_icon, 3);
    viewIds.put(R.IdResources.group_icon, 4);
    viewIds.put(R.IdResources.lock_layout, 5);
    viewIds.put(R.IdResources.lock_icon, 6);
    viewIds.put(R.IdResources.group_name, 7);
    viewIds.put(R.IdResources.group_members, 8);
    viewIds.put(R.IdResources.l_refresh_group, 9);
    viewIds.put(R.IdResources.ic_group_refresh, 10);
    viewIds.put(R.IdResources.progress_group_refresh, 11);
    viewIds.put(R.IdResources.btn_settings, 12);
    viewIds.put(R.IdResources.members_rv, 13);
    viewIds.put(R.IdResources.add_layout_big, 14);
    viewIds.put(R.IdResources.add_btn_big, 15);
    viewIds.put(R.IdResources.add_txt_big, 16);
    viewIds.put(R.IdResources.btn_add_member, 17);
  }

  /**
   * Holds -1 until invalidateAll in the constructor replaces it with 1.
   */
  public long dirtyFlags = -1;

  public GroupDetailBinding(View rootView) {
    // 18 slots: the root at slot 0 plus the seventeen ids above.
    this(rootView, ViewDataBinding.mapBindings(null, rootView, 18, null, viewIds));
  }

  // bindings holds the views mapped once from the layout, indexed as in viewIds; index 0 is the root.
  private GroupDetailBinding(View rootView, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order; for example slot 2, btn_home,
    // is passed fifth and ends up in homeButton, and slot 15, add_btn_big, is passed first and
    // becomes addBigButton.
    super(null, rootView, (ImageView) bindings[15], (LinearLayout) bindings[14], (TextView) bindings[16], (TextView) bindings[17], (ImageView) bindings[2], (ImageView) bindings[12], (ImageView) bindings[4], (TextView) bindings[8], (TextView) bindings[7], (ImageView) bindings[10], (RelativeLayout) bindings[3], (ImageView) bindings[6], (LinearLayout) bindings[5], (RecyclerView) bindings[13], (ProgressBar) bindings[11]);
    ((RelativeLayout) bindings[0]).setTag(null);
    rootView.setTag(R.IdResources.dataBinding, this);
    // Must come last in the constructor, after super has stored every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Set under the object's lock so that hasPendingBindings, which locks the same object,
        // sees a consistent value.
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
    // Returns false for every id because this layout has no variables to set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
