package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

/**
 * Holds the 36 views of the profile settings layout. Many share a type, so a subclass that swaps
 * two ImageView or LinearLayout arguments still compiles but exposes the wrong view under a field
 * name.
 */
public abstract class ProfileBaseBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView avatarCameraImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final Chip chip1;

  @NonNull
  public final Chip chip2;

  @NonNull
  public final Chip chip3;

  @NonNull
  public final Chip chip4;

  @NonNull
  public final LinearLayout driveBtnSettings;

  @NonNull
  public final ImageView driveBtnSettingsIcon;

  @NonNull
  public final ImageView editBtn;

  @NonNull
  public final EditText errMsg;

  @NonNull
  public final LinearLayout estimateBtnSettings;

  @NonNull
  public final ImageView estimateBtnSettingsIcon;

  @NonNull
  public final LinearLayout group4;

  @NonNull
  public final LinearLayout helpBtnSettings;

  @NonNull
  public final ImageView helpBtnSettingsIcon;

  @NonNull
  public final LinearLayout infoFridaLayout;

  @NonNull
  public final LinearLayout infoSigningLayout;

  @NonNull
  public final LinearLayout infoXposedLayout;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final LinearLayout permissionBtnSettings;

  @NonNull
  public final ImageView permissionBtnSettingsIcon;

  /**
   * Typed as a plain View, so callers cannot assume a widget subtype for the badge.
   */
  @NonNull
  public final View premiumBadge;

  @NonNull
  public final LinearLayout premiumBtnSettings;

  @NonNull
  public final ImageView premiumBtnSettingsIcon;

  @NonNull
  public final LinearLayout privacyBtnSettings;

  @NonNull
  public final ImageView privacyBtnSettingsIcon;

  @NonNull
  public final MaterialButton sendBtn;

  @NonNull
  public final LinearLayout sendLogsBtn;

  @NonNull
  public final ImageView sendLogsBtnIcon;

  @NonNull
  public final TextView settingsTxtVersion;

  @NonNull
  public final LinearLayout sosBtnSettings;

  @NonNull
  public final ImageView sosBtnSettingsIcon;

  @NonNull
  public final LinearLayout userBtnSettings;

  @NonNull
  public final ImageView userBtnSettingsIcon;

  public ProfileBaseBinding2(Object _bindingComponent, View _root, ImageView avatarCameraImage,
      ImageView avatarImage, ImageView btnExit, Chip chip1, Chip chip2, Chip chip3, Chip chip4,
      LinearLayout driveBtnSettings, ImageView driveBtnSettingsIcon, ImageView editBtn,
      EditText errMsg, LinearLayout estimateBtnSettings, ImageView estimateBtnSettingsIcon,
      LinearLayout group4, LinearLayout helpBtnSettings, ImageView helpBtnSettingsIcon,
      LinearLayout infoFridaLayout, LinearLayout infoSigningLayout, LinearLayout infoXposedLayout,
      EditText nameEditText, TextView nameTxt, LinearLayout permissionBtnSettings,
      ImageView permissionBtnSettingsIcon, View premiumBadge, LinearLayout premiumBtnSettings,
      ImageView premiumBtnSettingsIcon, LinearLayout privacyBtnSettings,
      ImageView privacyBtnSettingsIcon, MaterialButton sendBtn, LinearLayout sendLogsBtn,
      ImageView sendLogsBtnIcon, TextView settingsTxtVersion, LinearLayout sosBtnSettings,
      ImageView sosBtnSettingsIcon, LinearLayout userBtnSettings, ImageView userBtnSettingsIcon) {
    // The 0 declares no observable fields for ViewDataBinding to track.
    super(_bindingComponent, _root, 0);
    this.avatarCameraImage = avatarCameraImage;
    this.avatarImage = avatarImage;
    this.btnExit = btnExit;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.driveBtnSettings = driveBtnSettings;
    this.driveBtnSettingsIcon = driveBtnSettingsIcon;
    this.editBtn = editBtn;
    this.errMsg = errMsg;
    this.estimateBtnSettings = estimateBtnSettings;
    this.estimateBtnSettingsIcon = estimateBtnSettingsIcon;
    this.group4 = group4;
    this.helpBtnSettings = helpBtnSettings;
    this.helpBtnSettingsIcon = helpBtnSettingsIcon;
    // The three info layouts arrive in name order: Frida, Signing, Xposed. SettingsBinding2
    // therefore passes bindings 41, 45 and 43, not their index order.
    this.infoFridaLayout = infoFridaLayout;
    this.infoSigningLayout = infoSigningLayout;
    this.infoXposedLayout = infoXposedLayout;
    this.nameEditText = nameEditText;
    this.nameTxt = nameTxt;
    this.permissionBtnSettings = permissionBtnSettings;
    this.permissionBtnSettingsIcon = permissionBtnSettingsIcon;
    this.premiumBadge = premiumBadge;
    this.premiumBtnSettings = premiumBtnSettings;
    this.premiumBtnSettingsIcon = premiumBtnSettingsIcon;
    this.privacyBtnSettings = privacyBtnSettings;
    this.privacyBtnSettingsIcon = privacyBtnSettingsIcon;
    this.sendBtn = sendBtn;
    this.sendLogsBtn = sendLogsBtn;
    this.sendLogsBtnIcon = sendLogsBtnIcon;
    this.settingsTxtVersion = settingsTxtVersion;
    this.sosBtnSettings = sosBtnSettings;
    this.sosBtnSettingsIcon = sosBtnSettingsIcon;
    this.userBtnSettings = userBtnSettings;
    this.userBtnSettingsIcon = userBtnSettingsIcon;
  }
}
