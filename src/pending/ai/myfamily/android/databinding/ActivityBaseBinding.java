/*
 * Declares the abstract binding for a screen layout as a ViewDataBinding that holds typed, final
 * references to its views. These include frames, bars, a bottom navigation view, four material
 * buttons, text views, separators and a sliding-up panel. A subclass finds the views and passes
 * them in one constructor call, and the references never change after that. The class adds no
 * binding variables or observable state of its own.
 */
package ai.myfamily.android.databinding;

import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityBaseBinding extends ViewDataBinding {
  public final FrameLayout contentFrame;

  public final FrameLayout overlayFrame;

  public final LinearLayout topBar;

  public final LinearLayout bottomBar;

  /**
   * Typed as the material BottomNavigationView, so its menu and selection API can be used without
   * a cast.
   */
  public final BottomNavigationView bottomNavigation;

  public final LinearLayout toolbarContainer;

  public final TextView titleText;

  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public final MaterialButton thirdButton;

  public final TextView subtitleText;

  public final MaterialButton fourthButton;

  public final LinearLayout actionRow;

  public final TextView statusText;

  public final LinearLayout footerLayout;

  public final View divider;

  public final TextView messageText;

  /**
   * The top-level RelativeLayout of this layout; the implementation fills it from slot 0 of its
   * binding array and clears that view's binding tag.
   */
  public final RelativeLayout rootLayout;

  /**
   * The five separator fields are typed only as View, so anything beyond generic View calls needs
   * a cast.
   */
  public final View separatorOne;

  public final View separatorTwo;

  public final View separatorThree;

  public final View separatorFour;

  public final View separatorFive;

  public final FrameLayout slidingContainer;

  public final View shadowView;

  public final LinearLayout panelHeader;

  public final LinearLayout panelBody;

  public final FrameLayout dragContainer;

  /**
   * Typed as the app's own SlidingUpPanelLayout rather than a platform class, so callers reach
   * that panel's methods directly.
   */
  public final SlidingUpPanelLayout slidingPanel;

  public final LinearLayout panelFooter;

  public final TextView infoText;

  public final TextView hintText;

  public final TextView captionText;

  public final TextView valueText;

  public final TextView detailText;

  public final TextView noticeText;

  /**
   * Copies each argument into the field of the same name, in declaration order. Many parameters
   * share a type, such as the ten TextViews and four MaterialButtons, so swapping two arguments
   * still compiles but binds the wrong view. No argument is checked, so a null passed in is stored
   * as null.
   */
  public ActivityBaseBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout contentFrame, FrameLayout overlayFrame, LinearLayout topBar,
      LinearLayout bottomBar, BottomNavigationView bottomNavigation,
      LinearLayout toolbarContainer, TextView titleText, MaterialButton firstButton,
      MaterialButton secondButton, MaterialButton thirdButton, TextView subtitleText,
      MaterialButton fourthButton, LinearLayout actionRow, TextView statusText,
      LinearLayout footerLayout, View divider, TextView messageText, RelativeLayout rootLayout,
      View separatorOne, View separatorTwo, View separatorThree, View separatorFour,
      View separatorFive, FrameLayout slidingContainer, View shadowView, LinearLayout panelHeader,
      LinearLayout panelBody, FrameLayout dragContainer, SlidingUpPanelLayout slidingPanel,
      LinearLayout panelFooter, TextView infoText, TextView hintText, TextView captionText,
      TextView valueText, TextView detailText, TextView noticeText) {
    // The final 0 tells ViewDataBinding that this layout has no observable local fields, so no
    // field listeners are set up.
    super(_bindingComponent, _root, 0);
    this.contentFrame = contentFrame;
    this.overlayFrame = overlayFrame;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.bottomNavigation = bottomNavigation;
    this.toolbarContainer = toolbarContainer;
    this.titleText = titleText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.subtitleText = subtitleText;
    this.fourthButton = fourthButton;
    this.actionRow = actionRow;
    this.statusText = statusText;
    this.footerLayout = footerLayout;
    this.divider = divider;
    this.messageText = messageText;
    this.rootLayout = rootLayout;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.separatorThree = separatorThree;
    this.separatorFour = separatorFour;
    this.separatorFive = separatorFive;
    this.slidingContainer = slidingContainer;
    this.shadowView = shadowView;
    this.panelHeader = panelHeader;
    this.panelBody = panelBody;
    this.dragContainer = dragContainer;
    this.slidingPanel = slidingPanel;
    this.panelFooter = panelFooter;
    this.infoText = infoText;
    this.hintText = hintText;
    this.captionText = captionText;
    this.valueText = valueText;
    this.detailText = detailText;
    this.noticeText = noticeText;
  }
}
