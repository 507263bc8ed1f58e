package app.binding;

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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the map screen binding: it holds the views as fields so subclasses only supply them.
 * Every field is final and set once in the constructor.
 */
public abstract class MapScreenBaseBinding extends ViewDataBinding {
    // Field variables.
    public final LinearLayout addPlaceIconContainer;
    public final RelativeLayout addPlaceIconLayout;
    public final Space addPlaceIconSpace;
    /**
     * btnZoomIn/btnZoomOut and their ...2 variants are separate views from separate slots, e.g.
     * slots 12 and 8 in MapScreenBinding.
     */
    public final AppCompatImageView btnZoomIn;
    public final AppCompatImageView btnZoomIn2;
    public final AppCompatImageView btnZoomOut;
    public final AppCompatImageView btnZoomOut2;
    public final ImageView carIcon;
    public final LinearLayout carMode;
    public final TextView carModeText;
    public final FrameLayout containerForMap;
    /**
     * A nested binding for an included layout, not a view. MapScreenBinding passes it from slot 2
     * and links it with setContainedBinding.
     */
    public final IconBaseBinding iconMapPlaceInclude;
    public final TextView loaderMap;
    public final CoordinatorLayout mainLayout;
    public final AppCompatImageView mapBackBtn;
    public final AppCompatImageView mapChangerOpen;
    public final AppCompatImageView mapChangerOpen2;
    public final AppCompatImageView mapCompass;
    public final ImageView placeAddContainerRadius;
    public final AppCompatImageView placeDelete;
    public final LinearLayout routeModeFrame;
    public final RecyclerView searchResultsView;
    public final SearchView searchView;
    public final LinearLayout slideUpContainer;
    public final FrameLayout slidingFragmentContainer;
    public final Space slidingSpace;
    public final SlidingUpPanelLayout slidingUpPanel;
    public final ImageView walkingIcon;
    public final LinearLayout walkingMode;
    public final TextView walkingModeText;
    // Constructor.
    public MapScreenBaseBinding(Object _bindingComponent, View _root, LinearLayout addPlaceIconContainer, RelativeLayout addPlaceIconLayout, Space addPlaceIconSpace, AppCompatImageView btnZoomIn, AppCompatImageView btnZoomIn2, AppCompatImageView btnZoomOut, AppCompatImageView btnZoomOut2, ImageView carIcon, LinearLayout carMode, TextView carModeText, FrameLayout containerForMap, IconBaseBinding iconMapPlaceInclude, TextView loaderMap, CoordinatorLayout mainLayout, AppCompatImageView mapBackBtn, AppCompatImageView mapChangerOpen, AppCompatImageView mapChangerOpen2, AppCompatImageView mapCompass, ImageView placeAddContainerRadius, AppCompatImageView placeDelete, LinearLayout routeModeFrame, RecyclerView searchResultsView, SearchView searchView, LinearLayout slideUpContainer, FrameLayout slidingFragmentContainer, Space slidingSpace, SlidingUpPanelLayout slidingUpPanel, ImageView walkingIcon, LinearLayout walkingMode, TextView walkingModeText) {
        // The 1 is ViewDataBinding's local field count; ActionBarBinding, ChoiceDialogBinding and
        // ChipFilterFormBinding pass 0.
        super(_bindingComponent, _root, 1);
        // Parameters are positional and many share a type (nine AppCompatImageViews), so a swapped
        // argument still compiles and binds the wrong view.
        this.addPlaceIconContainer = addPlaceIconContainer;
        this.addPlaceIconLayout = addPlaceIconLayout;
        this.addPlaceIconSpace = addPlaceIconSpace;
        this.btnZoomIn = btnZoomIn;
        this.btnZoomIn2 = btnZoomIn2;
        this.btnZoomOut = btnZoomOut;
        this.btnZoomOut2 = btnZoomOut2;
        this.carIcon = carIcon;
        this.carMode = carMode;
        this.carModeText = carModeText;
        this.containerForMap = containerForMap;
        this.iconMapPlaceInclude = iconMapPlaceInclude;
        this.loaderMap = loaderMap;
        this.mainLayout = mainLayout;
        this.mapBackBtn = mapBackBtn;
        this.mapChangerOpen = mapChangerOpen;
        this.mapChangerOpen2 = mapChangerOpen2;
        this.mapCompass = mapCompass;
        this.placeAddContainerRadius = placeAddContainerRadius;
        this.placeDelete = placeDelete;
        this.routeModeFrame = routeModeFrame;
        this.searchResultsView = searchResultsView;
        this.searchView = searchView;
        this.slideUpContainer = slideUpContainer;
        this.slidingFragmentContainer = slidingFragmentContainer;
        this.slidingSpace = slidingSpace;
        this.slidingUpPanel = slidingUpPanel;
        this.walkingIcon = walkingIcon;
        this.walkingMode = walkingMode;
        this.walkingModeText = walkingModeText;
    }
}
