/*
 * Declares final references to the parts of a map screen: twenty-nine views and one nested binding
 * for an included icon layout. The constructor only copies each argument into its field, so a
 * concrete subclass such as MapScreenBinding decides which slot feeds which field. Many
 * neighbouring parameters share a type, so argument order alone keeps them correct.
 */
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
 * Abstract, so every instance comes from a subclass that maps the layout's views.
 */
public abstract class MapScreenBaseBinding extends ViewDataBinding {
    // Field variables.
    public final LinearLayout addPlaceIconContainer;
    public final RelativeLayout addPlaceMarker;
    public final Space addPlaceIconSpace;
    /**
     * primaryHint/primaryColumn and their ...2 variants are separate views from separate slots, e.g.
     * slots 12 and 8 in MapScreenBinding.
     */
    public final AppCompatImageView primaryHint;
    public final AppCompatImageView secondaryHint;
    public final AppCompatImageView primaryColumn;
    public final AppCompatImageView secondaryColumn;
    /**
     * carIcon, carModeContainer and carModeText, like the walking trio at the end, have three
     * different types, so an out-of-order argument among them fails to compile.
     */
    public final ImageView carIcon;
    public final LinearLayout carModeContainer;
    public final TextView carModeText;
    public final FrameLayout mapContainer;
    /**
     * A binding, not a view; MapScreenBinding registers it with setContainedBinding and forwards
     * invalidation, pending checks and execution to it.
     */
    public final IconBaseBinding iconMapPlaceInclude;
    public final TextView mapLoader;
    /**
     * MapScreenBinding fills this from slot 0, so it is the root view itself.
     */
    public final CoordinatorLayout mainLayout;
    /**
     * These three and compassView, like placeDeleteButton further down, are all
     * AppCompatImageView, so swapping any two arguments compiles and silently wires the wrong
     * views.
     */
    public final AppCompatImageView mapBackButton;
    public final AppCompatImageView mapChangerButton;
    public final AppCompatImageView mapChangerButtonSecondary;
    public final AppCompatImageView compassView;
    public final ImageView addPlaceRadiusIcon;
    public final AppCompatImageView placeDeleteButton;
    public final LinearLayout routeModeFrame;
    public final RecyclerView searchResultsList;
    public final SearchView searchView;
    public final LinearLayout slideUpContainer;
    public final Space slidingContent;
    public final FrameLayout slidingTopSpace;
    public final SlidingUpPanelLayout slidingUpPanel;
    public final ImageView walkingIcon;
    public final LinearLayout walkingModeContainer;
    public final TextView walkingDurationText;
    // Constructor.
    public MapScreenBaseBinding(Object _bindingComponent, View _root, LinearLayout addPlaceIconContainer, RelativeLayout addPlaceMarker, Space addPlaceIconSpace, AppCompatImageView primaryHint, AppCompatImageView secondaryHint, AppCompatImageView primaryColumn, AppCompatImageView secondaryColumn, ImageView carIcon, LinearLayout carModeContainer, TextView carModeText, FrameLayout mapContainer, IconBaseBinding iconMapPlaceInclude, TextView mapLoader, CoordinatorLayout mainLayout, AppCompatImageView mapBackButton, AppCompatImageView mapChangerButton, AppCompatImageView mapChangerButtonSecondary, AppCompatImageView compassView, ImageView addPlaceRadiusIcon, AppCompatImageView placeDeleteButton, LinearLayout routeModeFrame, RecyclerView searchResultsList, SearchView searchView, LinearLayout slideUpContainer, FrameLayout slidingTopSpace, Space slidingContent, SlidingUpPanelLayout slidingUpPanel, ImageView walkingIcon, LinearLayout walkingModeContainer, TextView walkingDurationText) {
        // The 1 reserves one observed local field with ViewDataBinding, where ActionBarBinding and
        // the other shown abstract bindings pass 0.
        super(_bindingComponent, _root, 1);
        this.addPlaceIconContainer = addPlaceIconContainer;
        this.addPlaceMarker = addPlaceMarker;
        this.addPlaceIconSpace = addPlaceIconSpace;
        this.primaryHint = primaryHint;
        this.secondaryHint = secondaryHint;
        this.primaryColumn = primaryColumn;
        this.secondaryColumn = secondaryColumn;
        this.carIcon = carIcon;
        this.carModeContainer = carModeContainer;
        this.carModeText = carModeText;
        this.mapContainer = mapContainer;
        this.iconMapPlaceInclude = iconMapPlaceInclude;
        this.mapLoader = mapLoader;
        this.mainLayout = mainLayout;
        this.mapBackButton = mapBackButton;
        this.mapChangerButton = mapChangerButton;
        this.mapChangerButtonSecondary = mapChangerButtonSecondary;
        this.compassView = compassView;
        this.addPlaceRadiusIcon = addPlaceRadiusIcon;
        this.placeDeleteButton = placeDeleteButton;
        this.routeModeFrame = routeModeFrame;
        this.searchResultsList = searchResultsList;
        this.searchView = searchView;
        this.slideUpContainer = slideUpContainer;
        // The parameter list takes slidingTopSpace before slidingContent, the reverse of these
        // assignments; their types differ (FrameLayout, Space), so a swapped argument fails to
        // compile.
        this.slidingContent = slidingContent;
        this.slidingTopSpace = slidingTopSpace;
        this.slidingUpPanel = slidingUpPanel;
        this.walkingIcon = walkingIcon;
        this.walkingModeContainer = walkingModeContainer;
        this.walkingDurationText = walkingDurationText;
    }
}
