/*
 * Holds the members panel's views as final fields set once by the constructor: a horizontal
 * selector with member and place buttons, name and address rows, a list-type toggle, and two
 * RecyclerViews, one horizontal and one vertical.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MembersBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView listTypeButton;

  @NonNull
  public final TextView membersButton;

  @NonNull
  public final TextView placesButton;

  @NonNull
  public final RecyclerView horizontalMembersList;

  @NonNull
  public final RecyclerView verticalMembersList;

  @NonNull
  public final LinearLayout horizontalControls;

  @NonNull
  public final LinearLayout nameAddressLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final TextView nameText;

  /**
   * Stores each argument in declaration order; several share TextView, LinearLayout or
   * RecyclerView, so a subclass passing two of them swapped still compiles but wires the wrong
   * view, such as the vertical list into horizontalMembersList.
   */
  public MembersBaseBinding(Object _bindingComponent, View _root, ImageView listTypeButton,
      TextView membersButton, TextView placesButton, RecyclerView horizontalMembersList,
      RecyclerView verticalMembersList, LinearLayout horizontalControls, LinearLayout nameAddressLayout,
      TextView addressText, LinearLayout locationLayout, TextView nameText) {
    // Zero observed fields: field changes never trigger a rebind from this base.
    super(_bindingComponent, _root, 0);
    this.listTypeButton = listTypeButton;
    this.membersButton = membersButton;
    this.placesButton = placesButton;
    this.horizontalMembersList = horizontalMembersList;
    this.verticalMembersList = verticalMembersList;
    this.horizontalControls = horizontalControls;
    this.nameAddressLayout = nameAddressLayout;
    this.addressText = addressText;
    this.locationLayout = locationLayout;
    this.nameText = nameText;
  }
}
