package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A binding with no view fields; only the root view is held.
 */
public abstract class ColorItemClickListener extends ViewDataBinding {
  public ColorItemClickListener(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
