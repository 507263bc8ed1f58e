/*
 * Binds a two-slot view tree: slot 0 is the root FrameLayout, and slot 1, found through the single
 * id entry, is the ComposeView. The constructor clears the root's tag and ends with d(), which
 * sets bit 0x1 and calls h(). c() stays true until a() clears the flags.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivitySelectGroupBindingImpl extends ActivitySelectGroupBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static  {
    sViewsWithIds.put(2131296562, 1);
  }

  public ActivitySelectGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 2 slots: the root plus the one id-mapped view; null means there are no included layouts.
    this(bindingComponent, root, ViewDataBinding.f(bindingComponent, root, 2, null, sViewsWithIds));
  }
  /**
   * bindings[1] must be a ComposeView and bindings[0] a FrameLayout, or the casts throw
   * ClassCastException.
   */
  private ActivitySelectGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ComposeView) bindings[1]
        );
    ((FrameLayout) bindings[0]).setTag(null);
    i(root);
    d();
  }

  @Override
  public final void a() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean c() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void d() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    h();
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
