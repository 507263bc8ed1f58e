/*
 * Holds non-null references to a settings menu: eleven clickable rows, each with a title text,
 * plus a profile icon, header and footer layouts and a version text. The constructor copies its
 * arguments into the fields and keeps no other state. Parameters arrive grouped by kind, first all
 * rows, then the icon and layouts, then all titles and the version text, so a subclass must pass
 * views in that grouped order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsMenuBaseBinding extends ViewDataBinding {
  /**
   * Each row is a RelativeLayout, and the matching title is a separate TextView field.
   */
  @NonNull
  public final RelativeLayout accountRow;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final RelativeLayout aboutRow;

  @NonNull
  public final TextView aboutTitle;

  @NonNull
  public final RelativeLayout deleteRow;

  @NonNull
  public final TextView deleteTitle;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RelativeLayout languageRow;

  @NonNull
  public final TextView languageTitle;

  @NonNull
  public final RelativeLayout logoutRow;

  @NonNull
  public final TextView logoutTitle;

  @NonNull
  public final RelativeLayout notificationsRow;

  @NonNull
  public final TextView notificationsTitle;

  @NonNull
  public final RelativeLayout privacyRow;

  @NonNull
  public final TextView privacyTitle;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final RelativeLayout rateRow;

  @NonNull
  public final TextView rateTitle;

  @NonNull
  public final RelativeLayout shareRow;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final RelativeLayout supportRow;

  @NonNull
  public final TextView supportTitle;

  @NonNull
  public final RelativeLayout themeRow;

  /**
   * Filled from the parameter named _themeTitle; themeRow is the only row without a field named
   * for its title.
   */
  @NonNull
  public final TextView forgotPinButton;

  @NonNull
  public final TextView versionText;

  /**
   * Takes twenty-eight arguments: the binding component, the root and twenty-six views, one for
   * each field.
   */
  public SettingsMenuBaseBinding(Object _bindingComponent, View _root, RelativeLayout _accountRow,
      RelativeLayout _aboutRow, RelativeLayout _deleteRow, RelativeLayout _languageRow,
      RelativeLayout _logoutRow, RelativeLayout _notificationsRow, RelativeLayout _privacyRow,
      RelativeLayout _rateRow, RelativeLayout _shareRow, RelativeLayout _supportRow,
      RelativeLayout _themeRow, ImageView _profileIcon, LinearLayout _footerLayout,
      LinearLayout _headerLayout, TextView _accountTitle, TextView _aboutTitle,
      TextView _deleteTitle, TextView _languageTitle, TextView _logoutTitle,
      TextView _notificationsTitle, TextView _privacyTitle, TextView _rateTitle,
      TextView _shareTitle, TextView _supportTitle, TextView _themeTitle,
      TextView _versionText) {
    // 0 tells the base class there are no observable local fields.
    super(_bindingComponent, _root, 0);
    // Assignments pair each row with its title, while the parameters list all rows before all
    // titles.
    this.accountRow = _accountRow;
    this.accountTitle = _accountTitle;
    this.aboutRow = _aboutRow;
    this.aboutTitle = _aboutTitle;
    this.deleteRow = _deleteRow;
    this.deleteTitle = _deleteTitle;
    this.footerLayout = _footerLayout;
    this.headerLayout = _headerLayout;
    this.languageRow = _languageRow;
    this.languageTitle = _languageTitle;
    this.logoutRow = _logoutRow;
    this.logoutTitle = _logoutTitle;
    this.notificationsRow = _notificationsRow;
    this.notificationsTitle = _notificationsTitle;
    this.privacyRow = _privacyRow;
    this.privacyTitle = _privacyTitle;
    this.profileIcon = _profileIcon;
    this.rateRow = _rateRow;
    this.rateTitle = _rateTitle;
    this.shareRow = _shareRow;
    this.shareTitle = _shareTitle;
    this.supportRow = _supportRow;
    this.supportTitle = _supportTitle;
    this.themeRow = _themeRow;
    // The TextView passed as _themeTitle is stored as forgotPinButton.
    this.forgotPinButton = _themeTitle;
    this.versionText = _versionText;
  }
}
