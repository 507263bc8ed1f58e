/*
 * Builds a circle user row binding from an inflated root. mapBindings fills fourteen slots in a
 * single pass, and the private constructor casts nine of those slots to the widget types the base
 * class expects. Construction then marks the binding dirty and requests a rebind; executeBindings
 * only clears the flag, because the layout binds no variables.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class CircleUserItemBinding extends CircleUserItemBaseBinding {
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.IdResources.circle_list_user, 1);
    viewIds.put(R.IdResources.deviceSpace, 2);
    viewIds.put(R.IdResources.iconFrame, 3);
    // Slot numbers here drive the casts below; for example slot 4, circle_list_user_icon, becomes
    // avatarIcon.
    viewIds.put(R.IdResources.circle_list_user_icon, 4);
    viewIds.put(R.IdResources.circle_list_user_is_err, 5);
    viewIds.put(R.IdResources.parent_avatar, 6);
    viewIds.put(R.IdResources.circle_list_user_is_kid, 7);
    viewIds.put(R.IdResources.circle_list_user_name, 8);
    viewIds.put(R.IdResources.location_line, 9);
    viewIds.put(R.IdResources.circle_list_user_location, 10);
    viewIds.put(R.IdResources.circle_list_user_date, 11);
    viewIds.put(R.IdResources.is_current_device, 12);
    viewIds.put(R.IdResources.is_admin, 13);
  }

  /**
   * Starts at -1 and is reset to 1 by invalidateAll during construction, before any caller can
   * read it.
   */
  public long dirtyFlags = -1;

  public CircleUserItemBinding(View rootView) {
    // 14 slots: the root at slot 0 plus the thirteen ids in viewIds.
    this(rootView, ViewDataBinding.mapBindings(null, rootView, 14, null, viewIds));
  }

  // bindings holds the views mapped once from the layout, indexed as in viewIds; index 0 is the root.
  private CircleUserItemBinding(View rootView, Object[] bindings) {
    // For example nameText receives slot 8, circle_list_user_name, and locationText receives slot
    // 10, circle_list_user_location.
    super(null, rootView, (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[7], (TextView) bindings[10], (TextView) bindings[8], (Space) bindings[2], (ImageView) bindings[13], (ImageView) bindings[12], (ImageView) bindings[6]);
    ((LinearLayout) bindings[0]).setTag(null);
    rootView.setTag(R.IdResources.dataBinding, this);
    // Runs after the fields are set, so the rebind that requestRebind schedules sees a fully built
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing to 0 makes hasPendingBindings return false until the next invalidateAll.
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
