/*
 * Holds a single non-null image view for a layout that shows one icon, passing 0 observed fields
 * to the base class; NO_FLAGS is a public constant equal to 0.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconBaseBinding2 extends ViewDataBinding {
  public static final int NO_FLAGS = 0;

  @NonNull
  public final ImageView iconView;

  public IconBaseBinding2(Object _bindingComponent, View _root, ImageView _iconView) {
    super(_bindingComponent, _root, 0);
    this.iconView = _iconView;
  }
}
