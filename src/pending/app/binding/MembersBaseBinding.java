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
  public final ImageView listTypeChange;

  @NonNull
  public final TextView membersBtnMembers;

  @NonNull
  public final TextView membersBtnPlaces;

  @NonNull
  public final RecyclerView membersRvHorizontal;

  @NonNull
  public final RecyclerView membersRvVertical;

  @NonNull
  public final LinearLayout membersSelector;

  @NonNull
  public final LinearLayout nameAddressLayout;

  @NonNull
  public final TextView userAddress;

  @NonNull
  public final LinearLayout userAddressFrame;

  @NonNull
  public final TextView userName;

  /**
   * Arguments follow field-name order, so the horizontal RecyclerView comes before the vertical
   * one. A swap would still compile because they share a type.
   */
  public MembersBaseBinding(Object _bindingComponent, View _root, ImageView listTypeChange,
      TextView membersBtnMembers, TextView membersBtnPlaces, RecyclerView membersRvHorizontal,
      RecyclerView membersRvVertical, LinearLayout membersSelector, LinearLayout nameAddressLayout,
      TextView userAddress, LinearLayout userAddressFrame, TextView userName) {
    super(_bindingComponent, _root, 0);
    this.listTypeChange = listTypeChange;
    this.membersBtnMembers = membersBtnMembers;
    this.membersBtnPlaces = membersBtnPlaces;
    this.membersRvHorizontal = membersRvHorizontal;
    this.membersRvVertical = membersRvVertical;
    this.membersSelector = membersSelector;
    this.nameAddressLayout = nameAddressLayout;
    this.userAddress = userAddress;
    this.userAddressFrame = userAddressFrame;
    this.userName = userName;
  }
}
