/*
 * Builds a profile edit binding from an inflated root whose top view is a ScrollView, and passes
 * fourteen mapped views to the ChipFilterFormBinding superclass. mapBindings fills fifteen slots
 * in a single pass; the constructor casts them to the types the superclass expects and passes the
 * root itself as the last argument. Construction then marks the binding dirty and requests a
 * rebind; executeBindings only clears the flag because no variables are bound.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ProfileEditBinding2 extends ChipFilterFormBinding {
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.IdResources.name_edit_text, 1);
    viewIds.put(R.IdResources.edit_btn, 2);
    viewIds.put(R.IdResources.history_chips, 3);
    // chip1 to chip6 take slots 4 to 9 and are passed to the superclass in that order.
    viewIds.put(R.IdResources.chip1, 4);
    viewIds.put(R.IdResources.chip2, 5);
    viewIds.put(R.IdResources.chip3, 6);
    viewIds.put(R.IdResources.chip4, 7);
    viewIds.put(R.IdResources.chip5, 8);
    viewIds.put(R.IdResources.chip6, 9);
    viewIds.put(R.IdResources.iconsRv, 10);
    viewIds.put(R.IdResources.errorMessage, 11);
    viewIds.put(R.IdResources.private_switch, 12);
    viewIds.put(R.IdResources.save_btn, 13);
    viewIds.put(R.IdResources.loader, 14);
  }

  /**
   * -1 is replaced by 1 through invalidateAll before the constructor returns.
   */
  public long dirtyFlags = -1;

  public ProfileEditBinding2(View rootView) {
    // 15 slots: the root at slot 0 plus the fourteen ids above.
    this(rootView, ViewDataBinding.mapBindings(null, rootView, 15, null, viewIds));
  }

  // bindings holds the views mapped once from the layout, indexed as in viewIds; index 0 is the root.
  private ProfileEditBinding2(View rootView, Object[] bindings) {
    // Order follows the superclass, not slot numbers: the six chips, edit_btn (slot 2),
    // errorMessage (11), iconsRv (10), loader (14), name_edit_text (1), private_switch (12),
    // save_btn (13), then the root ScrollView from slot 0; history_chips at slot 3 is not passed.
    super(null, rootView, (Chip) bindings[4], (Chip) bindings[5], (Chip) bindings[6], (Chip) bindings[7], (Chip) bindings[8], (Chip) bindings[9], (ImageView) bindings[2], (TextView) bindings[11], (RecyclerView) bindings[10], (ProgressBar) bindings[14], (EditText) bindings[1], (SwitchMaterial) bindings[12], (MaterialButton) bindings[13], (ScrollView) bindings[0]);
    ((ScrollView) bindings[0]).setTag(null);
    rootView.setTag(R.IdResources.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single dirty bit under the object's lock; requestRebind then schedules the
        // rebind.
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
    // No variables exist, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
