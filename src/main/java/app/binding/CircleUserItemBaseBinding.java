/*
 * Holds non-null references to the views of one user row in a circle list: the avatar and parent
 * avatar, the name and location texts, a spacer, and status icons for kid, error, admin and
 * current device. The constructor stores whatever the subclass passes and does nothing else, so
 * which field a view lands in depends only on the order of the arguments.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CircleUserItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adminIcon;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final ImageView currentDeviceIcon;

  @NonNull
  public final Space deviceSpace;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView kidIcon;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView parentAvatar;

  public CircleUserItemBaseBinding(Object _bindingComponent, View _root, ImageView _avatarIcon,
      ImageView _errorIcon, ImageView _kidIcon, TextView _locationText, TextView _nameText,
      Space _deviceSpace, ImageView _adminIcon, ImageView _currentDeviceIcon,
      ImageView _parentAvatar) {
    // 0 observable local fields, which fits a layout that tracks no observed data.
    super(_bindingComponent, _root, 0);
    this.adminIcon = _adminIcon;
    this.avatarIcon = _avatarIcon;
    this.currentDeviceIcon = _currentDeviceIcon;
    this.deviceSpace = _deviceSpace;
    this.errorIcon = _errorIcon;
    this.kidIcon = _kidIcon;
    this.locationText = _locationText;
    this.nameText = _nameText;
    this.parentAvatar = _parentAvatar;
  }
}
