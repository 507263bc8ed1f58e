/*
 * Holds non-null references to the views of a group detail screen: the group icon with its lock
 * overlay, name and member count texts, the member list, home and settings buttons, a refresh icon
 * paired with a progress bar, and an add-member area with a large add button and text. The
 * constructor only copies its arguments into the fields, so a subclass decides which view fills
 * which field through the order it passes them in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GroupDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addBigButton;

  @NonNull
  public final LinearLayout addBigLayout;

  @NonNull
  public final TextView addBigText;

  @NonNull
  public final TextView addMemberButton;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final RelativeLayout groupIconLayout;

  @NonNull
  public final TextView groupNameText;

  @NonNull
  public final TextView membersText;

  @NonNull
  public final RecyclerView membersList;

  @NonNull
  public final ImageView homeButton;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final ProgressBar refreshProgress;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final LinearLayout lockLayout;

  public GroupDetailBaseBinding(Object _bindingComponent, View _root, ImageView _addBigButton,
      LinearLayout _addBigLayout, TextView _addBigText, TextView _addMemberButton,
      ImageView _addBigButton2, ImageView _settingsButton, ImageView _groupIcon,
      TextView _groupMembers, TextView _groupNameText, ImageView _refreshIcon,
      RelativeLayout _groupIconLayout, ImageView _lockIcon, LinearLayout _lockLayout,
      RecyclerView _membersView, ProgressBar _refreshProgress) {
    // 0 means the base class tracks no observable local fields for this layout.
    super(_bindingComponent, _root, 0);
    this.addBigButton = _addBigButton;
    this.addBigLayout = _addBigLayout;
    this.addBigText = _addBigText;
    this.addMemberButton = _addMemberButton;
    // homeButton is filled from the parameter named _addBigButton2, not from _addBigButton.
    this.homeButton = _addBigButton2;
    this.settingsButton = _settingsButton;
    this.groupIcon = _groupIcon;
    // membersText takes _groupMembers and membersList takes _membersView, so the text and the list
    // come from separate parameters.
    this.membersText = _groupMembers;
    this.groupNameText = _groupNameText;
    this.refreshIcon = _refreshIcon;
    this.groupIconLayout = _groupIconLayout;
    this.lockIcon = _lockIcon;
    this.lockLayout = _lockLayout;
    this.membersList = _membersView;
    this.refreshProgress = _refreshProgress;
  }
}
