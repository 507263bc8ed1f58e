/*
 * Exposes the map screen's views as final fields so callers reach them directly instead of looking
 * them up by id. A subclass collects the views and passes them all to the single constructor,
 * which stores each one in its matching field. The included place layout arrives as its own
 * binding object rather than as a view. Nothing here reads or changes the views after
 * construction.
 */
package ai.myfamily.android.databinding;

import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract so that the subclass can add the dirty-flag methods a(), c() and d() on top of these
 * fields.
 */
public abstract class ActivityMapBinding extends ViewDataBinding {
  public final LinearLayout bottomLayout;

  public final FrameLayout bottomContainer;

  public final Space bottomSpace;

  public final SlidingUpPanelLayout slidingPanel;

  public final ImageView panelHandleImage;

  public final LinearLayout contentLayout;

  public final AppCompatImageView firstIcon;

  public final AppCompatImageView secondIcon;

  public final AppCompatImageView thirdIcon;

  public final AppCompatImageView fourthIcon;

  public final AppCompatImageView fifthIcon;

  public final AppCompatImageView sixthIcon;

  public final AppCompatImageView seventhIcon;

  public final AppCompatImageView eighthIcon;

  public final AppCompatImageView ninthIcon;

  public final AppCompatImageView tenthIcon;

  public final LinearLayout listLayout;

  public final RelativeLayout rootLayout;

  public final LinearLayout headerLayout;

  public final LinearLayout footerLayout;

  public final TextView footerText;

  /**
   * The binding of the included place layout, not a plain view; the subclass points it back at
   * this binding and passes its own invalidation calls on to it.
   */
  public final IconMapPlaceBinding placeBinding;

  public final RecyclerView recyclerView;

  public final SearchView searchView;

  public final Space spacer;

  public final TextView subtitleText;

  public final TextView titleText;

  public final CoordinatorLayout coordinatorLayout;

  public final FrameLayout mapContainer;

  public final ImageView logoImage;

  public final ImageView panelImage;

  /**
   * The parameter order differs from the field order, so callers must match arguments by position
   * rather than by the field list. For example, logoImage is the tenth view parameter but sits
   * near the end of the fields. Two views of the same type passed in swapped positions still
   * compile and bind the wrong view.
   */
  public ActivityMapBinding(DataBindingComponent bindingComponent, View root,
      LinearLayout headerLayout, RelativeLayout rootLayout, Space spacer,
      AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon,
      AppCompatImageView fourthIcon, AppCompatImageView fifthIcon, ImageView logoImage,
      LinearLayout footerLayout, TextView titleText, FrameLayout mapContainer,
      IconMapPlaceBinding placeBinding, TextView subtitleText, CoordinatorLayout coordinatorLayout,
      AppCompatImageView sixthIcon, AppCompatImageView seventhIcon, AppCompatImageView eighthIcon,
      AppCompatImageView ninthIcon, ImageView panelImage, AppCompatImageView tenthIcon,
      LinearLayout listLayout, RecyclerView recyclerView, SearchView searchView,
      LinearLayout bottomLayout, FrameLayout bottomContainer, Space bottomSpace,
      SlidingUpPanelLayout slidingPanel, ImageView panelHandleImage, LinearLayout contentLayout,
      TextView footerText) {
    // The last argument is the local field count that the androidx ViewDataBinding base tracks.
    // This binding passes 1, while the other bindings here pass 0.
    super(bindingComponent, root, 1);
    this.bottomLayout = bottomLayout;
    this.bottomContainer = bottomContainer;
    this.bottomSpace = bottomSpace;
    this.slidingPanel = slidingPanel;
    this.panelHandleImage = panelHandleImage;
    this.contentLayout = contentLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.seventhIcon = seventhIcon;
    this.eighthIcon = eighthIcon;
    this.ninthIcon = ninthIcon;
    this.tenthIcon = tenthIcon;
    this.listLayout = listLayout;
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.placeBinding = placeBinding;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.spacer = spacer;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.coordinatorLayout = coordinatorLayout;
    this.mapContainer = mapContainer;
    this.logoImage = logoImage;
    this.panelImage = panelImage;
  }
}
