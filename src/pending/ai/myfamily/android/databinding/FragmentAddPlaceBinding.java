/*
 * Holds final references to the views of one screen layout, among them a save button, a name
 * field, a radius seek bar with its labels, several RecyclerViews, a switch and a progress bar.
 * The constructor takes them positionally and stores each in its field, and subclasses pass the
 * views up. Apart from what the base class keeps, no state or behavior lives here; callers read
 * the public fields directly.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAddPlaceBinding extends ViewDataBinding {
  public final AppCompatButton savePlaceButton;

  public final ImageView firstCircle;

  public final LinearLayout firstLinearConstraint;

  public final RecyclerView firstRecyclerView;

  public final EditText namePlaceEditText;

  public final TextView namePlaceID;

  public final RecyclerView optionsRecyclerView;

  public final LinearLayout optionsRoot;

  public final SwitchCompat placesAddRemoveGroupButton;

  public final LinearLayout placesAddRemoveGroupLayout;

  public final TextView radiusDescription;

  public final AppCompatSeekBar radiusSeekBar;

  public final TextView radiusTextView;

  public final NestedScrollView scrollContainer;

  public final RecyclerView secondRecyclerView;

  public final ImageView secondCircle;

  public final LinearLayout secondLinearConstraint;

  public final ImageView thirdCircle;

  public final ProgressBar waitingProgressBar;

  /**
   * Callers must pass views in this parameter order. Several share a type, such as the three
   * ImageViews or the RecyclerViews, so swapped arguments compile but bind the wrong views.
   * Nothing is null-checked.
   */
  public FragmentAddPlaceBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatButton savePlaceButton, NestedScrollView scrollContainer,
      RecyclerView firstRecyclerView, LinearLayout firstLinearConstraint,
      LinearLayout secondLinearConstraint, ImageView firstCircle, ImageView secondCircle,
      ImageView thirdCircle, RecyclerView secondRecyclerView, TextView namePlaceID,
      SwitchCompat placesAddRemoveGroupButton, LinearLayout optionsRoot,
      RecyclerView optionsRecyclerView, EditText namePlaceEditText, TextView radiusDescription,
      AppCompatSeekBar radiusSeekBar, TextView radiusTextView, ProgressBar waitingProgressBar) {
    // Zero local fields: no observable data is tracked, so view contents change only through these
    // references.
    super(_bindingComponent, _root, 0);
    this.savePlaceButton = savePlaceButton;
    this.scrollContainer = scrollContainer;
    this.firstRecyclerView = firstRecyclerView;
    this.firstLinearConstraint = firstLinearConstraint;
    this.secondLinearConstraint = secondLinearConstraint;
    this.firstCircle = firstCircle;
    this.secondCircle = secondCircle;
    this.thirdCircle = thirdCircle;
    this.secondRecyclerView = secondRecyclerView;
    this.namePlaceID = namePlaceID;
    this.placesAddRemoveGroupButton = placesAddRemoveGroupButton;
    this.optionsRoot = optionsRoot;
    // The group add/remove layout is the LinearLayout that holds the add/remove switch.
    this.placesAddRemoveGroupLayout = optionsRoot;
    this.optionsRecyclerView = optionsRecyclerView;
    this.namePlaceEditText = namePlaceEditText;
    this.radiusDescription = radiusDescription;
    this.radiusSeekBar = radiusSeekBar;
    this.radiusTextView = radiusTextView;
    // No assignment reads another field, so the order of these statements has no effect on the
    // result.
    this.waitingProgressBar = waitingProgressBar;
  }
}
