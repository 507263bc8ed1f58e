/*
 * Adds dirty-flag handling: d() writes 0x1 and calls h(), c() is true while any bit is set, and
 * a() zeroes the flags. The flags start at zero and the constructor never calls d(), so c() stays
 * false until d() is first called.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

public class ActivityMembersBindingImpl extends ActivityMembersBinding {

  public ActivityMembersBindingImpl(DataBindingComponent bindingComponent, View root, ComposeView composeView) {
    super(bindingComponent, root, composeView);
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
  public long mDirtyFlags;
}
