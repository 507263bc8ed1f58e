/*
 * Holds non-null references to the views of a profile settings screen: six switches, name edit
 * text and error text, an icons list, avatar, badge and close icons, a save button, several layout
 * sections and the enclosing scroll view. The constructor copies each argument into its field and
 * does nothing else. Parameter order differs from field order, so a subclass must follow the
 * parameter list, not the field list, when it passes views.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class ProfileSettingsBaseBinding extends ViewDataBinding {
  /**
   * alphaSwitch, betaSwitch and gammaSwitch come from the last three switch parameters, after
   * _errorText.
   */
  @NonNull
  public final SwitchMaterial alphaSwitch;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final SwitchMaterial betaSwitch;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final SwitchMaterial gammaSwitch;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final LinearLayout chipsLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final RecyclerView iconsList;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final SwitchMaterial notifySwitch;

  @NonNull
  public final SwitchMaterial privateSwitch;

  @NonNull
  public final SwitchMaterial soundSwitch;

  /**
   * Takes twenty-one arguments: the binding component, the root and nineteen views, one for each
   * field.
   */
  public ProfileSettingsBaseBinding(Object _bindingComponent, View _root,
      LinearLayout _headerLayout, SwitchMaterial _notifySwitch, MaterialButton _saveButton,
      LinearLayout _infoLayout, ImageView _avatarIcon, LinearLayout _historyLayout,
      LinearLayout _chipsLayout, SwitchMaterial _privateSwitch, ImageView _badgeIcon,
      SwitchMaterial _soundSwitch, RecyclerView _iconsList, ImageView _closeIcon,
      LinearLayout _nameLayout, EditText _nameEditText, TextView _errorText,
      SwitchMaterial _alphaSwitch, SwitchMaterial _betaSwitch, SwitchMaterial _gammaSwitch,
      ScrollView _scrollView) {
    // 0 observable local fields, since no data is observed in this layout.
    super(_bindingComponent, _root, 0);
    // Fields are set in field order, so each line has to be matched to its parameter by name, not
    // by position.
    this.alphaSwitch = _alphaSwitch;
    this.avatarIcon = _avatarIcon;
    this.betaSwitch = _betaSwitch;
    this.closeIcon = _closeIcon;
    this.gammaSwitch = _gammaSwitch;
    this.badgeIcon = _badgeIcon;
    this.chipsLayout = _chipsLayout;
    this.errorText = _errorText;
    this.nameEditText = _nameEditText;
    this.nameLayout = _nameLayout;
    this.headerLayout = _headerLayout;
    this.historyLayout = _historyLayout;
    this.iconsList = _iconsList;
    this.infoLayout = _infoLayout;
    this.saveButton = _saveButton;
    // scrollContainer receives the parameter named _scrollView.
    this.scrollContainer = _scrollView;
    this.notifySwitch = _notifySwitch;
    this.privateSwitch = _privateSwitch;
    this.soundSwitch = _soundSwitch;
  }
}
