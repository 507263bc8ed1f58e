/*
 * Exposes one FrameLayout from the settings layout as a field and passes a local field count of 0
 * to the base class.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public ActivitySettingsBinding(DataBindingComponent bindingComponent, View root,
      FrameLayout frameLayout) {
    super(bindingComponent, root, 0);
    this.frameLayout = frameLayout;
  }
}
