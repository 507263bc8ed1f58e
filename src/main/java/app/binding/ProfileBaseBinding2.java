/*
 * Holds the views of the profile and settings screen as final fields, 39 in all, filled once by
 * the constructor in parameter order. Most settings rows are kept twice, the clickable
 * LinearLayout and its ImageView icon, so a subclass must pass each row and its icon in matching
 * positions. The class observes no fields, leaving rebinding entirely to the subclass.
 */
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

public abstract class ProfileBaseBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView avatarCameraImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView btnExit;

  /**
   * The four history chips are separate fields, each set from its own constructor argument, in
   * order one to four.
   */
  @NonNull
  public final Chip historyChip1;

  @NonNull
  public final Chip historyChip2;

  @NonNull
  public final Chip historyChip3;

  @NonNull
  public final Chip historyChip4;

  /**
   * Row and icon pairs follow this pattern for drive, estimate, help, permission, premium,
   * privacy, sendLogs, sos and user.
   */
  @NonNull
  public final LinearLayout driveButton;

  @NonNull
  public final ImageView driveButtonIcon;

  @NonNull
  public final ImageView editButton;

  /**
   * Typed EditText, so the subclass's cast of the matching slot must produce an EditText.
   */
  @NonNull
  public final EditText logMessageInput;

  @NonNull
  public final LinearLayout estimateButton;

  @NonNull
  public final ImageView estimateButtonIcon;

  @NonNull
  public final LinearLayout infoGroup;

  @NonNull
  public final LinearLayout helpButton;

  @NonNull
  public final ImageView helpButtonIcon;

  @NonNull
  public final LinearLayout infoBanner;

  @NonNull
  public final LinearLayout noticeBanner;

  @NonNull
  public final LinearLayout slaveRequestBanner;

  /**
   * Both nameEdit and nameText are kept; each is a separate view passed in its own argument.
   */
  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout permissionButton;

  @NonNull
  public final ImageView permissionButtonIcon;

  /**
   * Typed only as View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View premiumBadge;

  @NonNull
  public final LinearLayout premiumButton;

  @NonNull
  public final ImageView premiumButtonIcon;

  @NonNull
  public final LinearLayout privacyButton;

  @NonNull
  public final ImageView privacyButtonIcon;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final LinearLayout sendLogsButton;

  @NonNull
  public final ImageView sendLogsButtonIcon;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final LinearLayout sosButton;

  @NonNull
  public final ImageView sosButtonIcon;

  @NonNull
  public final LinearLayout userButton;

  @NonNull
  public final ImageView userButtonIcon;
  /**
   * These three lack the nullness annotations used above and are the last three constructor
   * arguments.
   */
  public final LinearLayout avatarFrame;
  public final LinearLayout expandedLayout;
  public final LinearLayout collapsedLayout;

  /**
   * Parameter order is the contract with SettingsBinding2: many arguments share LinearLayout or
   * ImageView, so a swapped pair compiles and binds the wrong view; the three trailing layouts
   * must come after userButtonIcon.
   */
  public ProfileBaseBinding2(Object _bindingComponent, View _root, ImageView avatarCameraImage,
      ImageView avatarImage, ImageView btnExit, Chip historyChip1, Chip historyChip2, Chip historyChip3, Chip historyChip4,
      LinearLayout driveButton, ImageView driveButtonIcon, ImageView editButton,
      EditText logMessageInput, LinearLayout estimateButton, ImageView estimateButtonIcon,
      LinearLayout infoGroup, LinearLayout helpButton, ImageView helpButtonIcon,
      LinearLayout infoBanner, LinearLayout noticeBanner, LinearLayout slaveRequestBanner,
      EditText nameEdit, TextView nameText, LinearLayout permissionButton,
      ImageView permissionButtonIcon, View premiumBadge, LinearLayout premiumButton,
      ImageView premiumButtonIcon, LinearLayout privacyButton,
      ImageView privacyButtonIcon, MaterialButton sendButton, LinearLayout sendLogsButton,
      ImageView sendLogsButtonIcon, TextView versionText, LinearLayout sosButton,
      ImageView sosButtonIcon, LinearLayout userButton, ImageView userButtonIcon, LinearLayout avatarFrame, LinearLayout expandedLayout, LinearLayout collapsedLayout) {
    // Zero observed fields; no field change triggers a rebind from this base.
    super(_bindingComponent, _root, 0);
    this.avatarCameraImage = avatarCameraImage;
    this.avatarImage = avatarImage;
    this.btnExit = btnExit;
    this.historyChip1 = historyChip1;
    this.historyChip2 = historyChip2;
    this.historyChip3 = historyChip3;
    this.historyChip4 = historyChip4;
    this.driveButton = driveButton;
    this.driveButtonIcon = driveButtonIcon;
    this.editButton = editButton;
    this.logMessageInput = logMessageInput;
    this.estimateButton = estimateButton;
    this.estimateButtonIcon = estimateButtonIcon;
    this.infoGroup = infoGroup;
    this.helpButton = helpButton;
    this.helpButtonIcon = helpButtonIcon;
    this.infoBanner = infoBanner;
    this.noticeBanner = noticeBanner;
    this.slaveRequestBanner = slaveRequestBanner;
    this.nameEdit = nameEdit;
    this.nameText = nameText;
    this.permissionButton = permissionButton;
    this.permissionButtonIcon = permissionButtonIcon;
    this.premiumBadge = premiumBadge;
    this.premiumButton = premiumButton;
    this.premiumButtonIcon = premiumButtonIcon;
    this.privacyButton = privacyButton;
    this.privacyButtonIcon = privacyButtonIcon;
    this.sendButton = sendButton;
    this.sendLogsButton = sendLogsButton;
    this.sendLogsButtonIcon = sendLogsButtonIcon;
    this.versionText = versionText;
    this.sosButton = sosButton;
    this.sosButtonIcon = sosButtonIcon;
    this.userButton = userButton;
    this.userButtonIcon = userButtonIcon;
    // Final fields must be assigned exactly once here; leaving any out is a compile error.
    this.avatarFrame = avatarFrame;
    this.expandedLayout = expandedLayout;
    this.collapsedLayout = collapsedLayout;
  }
}
