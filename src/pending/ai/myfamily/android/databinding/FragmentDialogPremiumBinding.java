/*
 * Holds an icon, an upgrade button and a subtitle text view from a dialog layout as public final
 * fields, each set once by the constructor.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentDialogPremiumBinding extends ViewDataBinding {
  public final ImageView icon;

  public final MaterialButton premiumDialogUpgradeButton;

  public final TextView subtitle;

  public FragmentDialogPremiumBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView icon, MaterialButton premiumDialogUpgradeButton, TextView subtitle) {
    // Zero local fields means no observable data is tracked by the base class.
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.premiumDialogUpgradeButton = premiumDialogUpgradeButton;
    this.subtitle = subtitle;
  }
}
