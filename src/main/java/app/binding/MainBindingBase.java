/*
 * Holds final public references to a screen's views: bottom navigation, frames, a sliding panel,
 * buttons, labels and six plain View dividers. A subclass passes the views to the constructor. The
 * constructor forwards the component and root to ViewDataBinding with zero observed fields, then
 * assigns each field exactly once. Field order and parameter order differ, so the constructor's
 * parameter list, not the field list, fixes the order in which arguments must be passed.
 */
package app.binding;

import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

public abstract class MainBindingBase extends ViewDataBinding {
    public final BottomNavigationView bottomNavigation;
    public final LinearLayout bottomLayout;
    /**
     * Assigned from its own rootView parameter, independently of the view argument given to
     * ViewDataBinding.
     */
    public final RelativeLayout rootView;
    public final FrameLayout contentFrame;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout tabsLayout;
    public final TextView titleText;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final TextView subtitleText;
    public final LinearLayout statusLayout;
    public final TextView statusText;
    public final LinearLayout actionsLayout;
    public final MaterialButton fourthButton;
    public final FrameLayout fragmentContainer;
    public final LinearLayout searchLayout;
    public final LinearLayout menuButton;
    /**
     * Typed as the same SlidingUpPanelLayout class the call screen uses; slidingFrame is a
     * separate FrameLayout field.
     */
    public final SlidingUpPanelLayout slidingPanel;
    public final FrameLayout slidingFrame;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView counterText;
    /**
     * The dividers are typed as plain View, so any view class in the layout can be passed without
     * changing these declarations.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;
    public final View dividerSix;

    /**
     * Same-typed parameters sit next to each other, such as firstButton, secondButton and
     * thirdButton, dividerTwo through dividerSix, or the six labels. A swapped argument compiles
     * and only shows up as the wrong view behind a field.
     */
    public MainBindingBase(
            Object bindingComponent,
            View view,
            FrameLayout contentFrame,
            LinearLayout headerLayout,
            LinearLayout footerLayout,
            BottomNavigationView bottomNavigation,
            LinearLayout tabsLayout,
            TextView titleText,
            MaterialButton firstButton,
            MaterialButton secondButton,
            MaterialButton thirdButton,
            TextView subtitleText,
            MaterialButton fourthButton,
            LinearLayout actionsLayout,
            TextView statusText,
            LinearLayout statusLayout,
            View dividerOne,
            TextView counterText,
            RelativeLayout rootView,
            View dividerTwo,
            View dividerThree,
            View dividerFour,
            View dividerFive,
            View dividerSix,
            FrameLayout fragmentContainer,
            LinearLayout searchLayout,
            LinearLayout menuButton,
            FrameLayout slidingFrame,
            SlidingUpPanelLayout slidingPanel,
            LinearLayout bottomLayout,
            TextView firstLabel,
            TextView secondLabel,
            TextView thirdLabel,
            TextView fourthLabel,
            TextView fifthLabel,
            TextView sixthLabel) {

        // Zero observed local fields, so the base allocates no observable field slots for this
        // binding.
        super(bindingComponent, view, 0);
        // All 34 fields are final and assigned once below. Adding a view means adding a field, a
        // parameter and an assignment.
        this.contentFrame = contentFrame;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.bottomNavigation = bottomNavigation;
        this.tabsLayout = tabsLayout;
        this.titleText = titleText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.subtitleText = subtitleText;
        this.fourthButton = fourthButton;
        this.actionsLayout = actionsLayout;
        this.statusText = statusText;
        this.statusLayout = statusLayout;
        this.dividerOne = dividerOne;
        this.counterText = counterText;
        this.rootView = rootView;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.dividerSix = dividerSix;
        this.fragmentContainer = fragmentContainer;
        this.searchLayout = searchLayout;
        this.menuButton = menuButton;
        this.slidingPanel = slidingPanel;
        this.slidingFrame = slidingFrame;
        this.bottomLayout = bottomLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
    }
}
