/*
 * Builds an image slide binding from an inflated root. mapBindings fills nine slots, and the
 * private constructor passes six of them, the four images, the third line and the next button, to
 * the base class. Construction marks the binding dirty and requests a rebind; executeBindings only
 * clears the flag because nothing is bound.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class ImageSlideBinding extends ImageSlideBaseBinding {
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    // line1 to line3 take slots 1 to 3, and the images start at slot 4.
    viewIds.put(R.IdResources.line1, 1);
    viewIds.put(R.IdResources.line2, 2);
    viewIds.put(R.IdResources.line3, 3);
    viewIds.put(R.IdResources.image1, 4);
    viewIds.put(R.IdResources.image2, 5);
    viewIds.put(R.IdResources.image3, 6);
    viewIds.put(R.IdResources.image4, 7);
    viewIds.put(R.IdResources.next_btn, 8);
  }

  /**
   * -1 lasts only until the constructor's invalidateAll sets it to 1.
   */
  public long dirtyFlags = -1;

  public ImageSlideBinding(View rootView) {
    // 9 slots: the root at slot 0 plus the eight ids registered above.
    this(rootView, ViewDataBinding.mapBindings(null, rootView, 9, null, viewIds));
  }

  // bindings holds the views mapped once from the layout, indexed as in viewIds; index 0 is the root.
  private ImageSlideBinding(View rootView, Object[] bindings) {
    // Slots 4 to 7 map in order to firstImage through fourthImage; thirdLine is slot 3 (line3),
    // and nextButton is slot 8.
    super(null, rootView, (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (View) bindings[3], (MaterialButton) bindings[8]);
    ((LinearLayout) bindings[0]).setTag(null);
    rootView.setTag(R.IdResources.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks every binding as stale; requestRebind then schedules executeBindings.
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
