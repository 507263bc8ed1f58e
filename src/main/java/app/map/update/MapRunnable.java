/*
 * Runnable actions on MapActivity, chosen by the kind given at construction. Kind 0 decides which
 * set of map controls to show from the room the sliding panel leaves, and kind 1 sets the panel's
 * expanded and anchor points to 1.0. Kinds 2 to 5 each clear one group of map objects from
 * whichever fragment matches the map provider in the settings at run time. Any other kind runs
 * kinds 4 and 5 through runOnUiThread. The clearing kinds do nothing when the matching fragment
 * field is null or the provider has no case.
 */
package app.map.update;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.map.MapActivity;

import android.view.View;

import java.util.Iterator;

import app.common.NotificationHelper;

import ai.myfamily.android.view.mapmarkers.MapPlaceGoogle;
import ai.myfamily.android.view.mapmarkers.MapPromoPlaceGoogle;
import ai.myfamily.android.view.mapmarkers.MapUserGoogle;

import com.google.android.gms.maps.model.Circle;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

import app.map.MapFragment;
import app.map.MapFragment2;
import app.map.MapFragment3;
import app.map.MapKitFragment;

import app.util2.AppUtils;

public final class MapRunnable implements Runnable {
    public final int kind;
    public final MapActivity activity;

    public MapRunnable(MapActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The slide-up container's top edge, less an 8 dp margin, is the limit the control
                // columns must stay above.
                int actionBarHeight = activity.binding4.slideUpContainer.getTop();
                boolean panelOpened;
                // panelOpened is true only while the panel shows the addPlaceFragment,
                // historyAllDayFragment or routeToUserFragment destination. A missing controller,
                // or an IllegalArgumentException while reading the destination, counts as closed;
                // the exception is logged and not rethrown.
                if (activity.slidingPanelController != null) {
                    try {
                        int destId = activity.slidingPanelController.getCurrentDestination().getId();
                        panelOpened = destId == R.id.addPlaceFragment || destId == R.id.historyAllDayFragment || destId == R.id.routeToUserFragment;

                    } catch (IllegalArgumentException e) {
                        NotificationHelper.logWarning("MapActivity", e);
                        panelOpened = false;
                    }
                } else {
                    panelOpened = false;
                }
                // Show the primary controls while they fit above the panel, otherwise fall back to the secondary ones.
                if (activity.binding4.primaryColumn.getBottom() >= actionBarHeight - AppUtils.dpToPx(activity, 8.0)) {
                    // Example: with the container top at 1200 and dpToPx(8.0) returning 16, the
                    // cut-off is 1184, so a primary column bottom of 1190 hides the primary set
                    // here. INVISIBLE rather than GONE keeps each column taking its layout space.
                    activity.binding4.mapChangerButton.setVisibility(View.INVISIBLE);
                    activity.binding4.primaryColumn.setVisibility(View.INVISIBLE);
                    activity.binding4.primaryHint.setVisibility(View.INVISIBLE);
                    // With one of those panel screens open, the secondary set is shown without
                    // checking its fit; otherwise it is shown only if its bottom is also above the
                    // cut-off, so both sets can end up hidden.
                    if (panelOpened) {
                        activity.binding4.mapChangerButtonSecondary.setVisibility(View.VISIBLE);
                        activity.binding4.secondaryColumn.setVisibility(View.VISIBLE);
                        activity.binding4.secondaryHint.setVisibility(View.VISIBLE);
                    } else if (activity.binding4.secondaryColumn.getBottom() >= actionBarHeight - AppUtils.dpToPx(activity, 8.0)) {
                        activity.binding4.mapChangerButtonSecondary.setVisibility(View.INVISIBLE);
                        activity.binding4.secondaryColumn.setVisibility(View.INVISIBLE);
                        activity.binding4.secondaryHint.setVisibility(View.INVISIBLE);
                    } else {
                        activity.binding4.mapChangerButtonSecondary.setVisibility(View.VISIBLE);
                        activity.binding4.secondaryColumn.setVisibility(View.VISIBLE);
                        activity.binding4.secondaryHint.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When the primary set fits, the secondary set is always hidden, so at most
                    // one set is visible at a time.
                    activity.binding4.mapChangerButton.setVisibility(View.VISIBLE);
                    activity.binding4.primaryColumn.setVisibility(View.VISIBLE);
                    activity.binding4.primaryHint.setVisibility(View.VISIBLE);
                    activity.binding4.mapChangerButtonSecondary.setVisibility(View.INVISIBLE);
                    activity.binding4.secondaryColumn.setVisibility(View.INVISIBLE);
                    activity.binding4.secondaryHint.setVisibility(View.INVISIBLE);
                }
                return;
            case 1:
                // requestLayout makes the panel lay out again with the new expanded and anchor
                // values.
                activity.binding4.slidingUpPanel.setExpandedPoint(1.0f);
                activity.binding4.slidingUpPanel.setAnchorPoint(1.0f);
                activity.binding4.slidingUpPanel.requestLayout();
                return;
            case 2:
                activity.getClass();
                MapFragment mapFragment;
                MapKitFragment mapFragment1;
                MapFragment3 mapFragment3;
                MapFragment2 mapFragment2;
                // Each clearing kind reads the provider from the settings when it runs, so only
                // the fragment for the current provider is touched and fragments for other
                // providers keep their objects.
                switch (activity.userViewModel.getMaster().getSettings().getMapProvider()) {
                    case YANDEX:
                        mapFragment = activity.yandexMapFragment;
                        if (mapFragment != null) {
                            mapFragment.historyCollection.clear();
                        }
                        return;
                    case GOOGLE:
                        mapFragment1 = activity.googleMapFragment;
                        // The location marker is removed from the map and the field set to null,
                        // so the null check stops a second removal on a later run.
                        if (mapFragment1 != null && mapFragment1.locationMarker != null) {
                            mapFragment1.locationMarker.remove();
                            mapFragment1.locationMarker = null;
                        }
                        return;
                    case OSM:

                        mapFragment3 = activity.osmMapFragment;
                        if (mapFragment3 != null) {
                            mapFragment3.clearPlaces();
                        }

                        return;
                    case MAPBOX:
                        mapFragment2 = activity.mapboxMapFragment;
                        if (mapFragment2 != null) {
                            mapFragment2.clearOverlays();
                        }

                        return;
                    default:
                        return;
                }
            case 3:
                activity.getClass();
                MapFragment mapFragment4;
                MapKitFragment mapFragment5;
                MapFragment3 mapFragment6;
                MapFragment2 mapFragment7;
                switch (activity.userViewModel.getMaster().getSettings().getMapProvider()) {
                    case YANDEX:
                        mapFragment4 = activity.yandexMapFragment;
                        if (mapFragment4 != null) {
                            mapFragment4.tapCollection.clear();
                            mapFragment4.masterItems.clear();
                        }
                        return;
                    case GOOGLE:
                        mapFragment5 = activity.googleMapFragment;
                        if (mapFragment5 != null) {
                            // Markers are removed from the map one by one before the list is
                            // cleared, since clearing the list alone only drops the references;
                            // entries that are not MapUserGoogle leave the list without a remove
                            // call.
                            Iterator iterator = mapFragment5.pendingGeofences.iterator();
                            while (iterator.hasNext()) {
                                Object next = iterator.next();
                                if (next instanceof MapUserGoogle) {
                                    ((MapUserGoogle) next).marker.remove();
                                }
                            }
                            mapFragment5.pendingGeofences.clear();
                        }
                        return;
                    case OSM:

                        mapFragment6 = activity.osmMapFragment;
                        if (mapFragment6 != null) {
                            mapFragment6.markerList.clear();
                            if (mapFragment6.markerOverlay != null) {
                                // Both the marker list and the overlay items are cleared, and the
                                // map view is invalidated through postInvalidate.
                                mapFragment6.markerOverlay.removeAllItems();
                            }
                            mapFragment6.mapView.postInvalidate();
                        }
                        return;
                    case MAPBOX:
                        mapFragment7 = activity.mapboxMapFragment;
                        if (mapFragment7 != null) {
                            mapFragment7.clearUserSymbols();
                        }

                        return;
                    default:
                        return;
                }
            case 4:
                activity.getClass();
                MapFragment mapFragment8;
                MapKitFragment mapFragment9;
                MapFragment3 mapFragment10;
                MapFragment2 mapFragment11;
                switch (activity.userViewModel.getMaster().getSettings().getMapProvider()) {
                    case YANDEX:
                        mapFragment8 = activity.yandexMapFragment;
                        if (mapFragment8 != null) {
                            mapFragment8.placemarkCollection.clear();
                            mapFragment8.pendingItems.clear();
                        }
                        return;
                    case GOOGLE:
                        mapFragment9 = activity.googleMapFragment;
                        if (mapFragment9 != null) {
                            // Both MapPlaceGoogle markers and Circle shapes are removed from the
                            // map before the list is cleared; any other entry only leaves the
                            // list.
                            Iterator iterator2 = mapFragment9.pendingPlacemarks.iterator();
                            while (iterator2.hasNext()) {
                                Object next2 = iterator2.next();
                                if (next2 instanceof MapPlaceGoogle) {
                                    ((MapPlaceGoogle) next2).marker.remove();
                                } else if (next2 instanceof Circle) {
                                    ((Circle) next2).remove();
                                }
                            }
                            mapFragment9.pendingPlacemarks.clear();
                        }
                        return;
                    case OSM:

                        mapFragment10 = activity.osmMapFragment;
                        if (mapFragment10 != null) {
                            mapFragment10.clearRoutes();
                        }

                        return;
                    case MAPBOX:
                        mapFragment11 = activity.mapboxMapFragment;
                        if (mapFragment11 != null) {
                            mapFragment11.clearPlaceSymbols();
                        }

                        return;
                    default:
                        return;
                }
            case 5:
                int tracks = MapActivity.initialFlag;
                activity.getClass();
                MapFragment hintPlacemarks;
                MapKitFragment clearHintPlacemarks;
                MapFragment3 mapFragment12;
                MapFragment2 mapFragment13;
                switch (activity.userViewModel.getMaster().getSettings().getMapProvider()) {
                    case YANDEX:
                        hintPlacemarks = activity.yandexMapFragment;
                        if (hintPlacemarks != null) {
                            hintPlacemarks.trackCollection.clear();
                            hintPlacemarks.trackedItems.clear();
                        }
                        return;
                    case GOOGLE:
                        clearHintPlacemarks = activity.googleMapFragment;
                        if (clearHintPlacemarks != null) {
                            // Only MapPromoPlaceGoogle entries get their marker removed; the rest
                            // of pendingTracks is just cleared.
                            Iterator iterator3 = clearHintPlacemarks.pendingTracks.iterator();
                            while (iterator3.hasNext()) {
                                Object next3 = iterator3.next();
                                if (next3 instanceof MapPromoPlaceGoogle) {
                                    ((MapPromoPlaceGoogle) next3).marker.remove();
                                }
                            }
                            clearHintPlacemarks.pendingTracks.clear();
                        }
                        return;
                    case OSM:

                        mapFragment12 = activity.osmMapFragment;
                        if (mapFragment12 != null) {
                            // The hint list and overlay items are cleared together, and
                            // postInvalidate asks the map view to redraw and can be called from
                            // any thread.
                            mapFragment12.hintList.clear();
                            if (mapFragment12.hintOverlay != null) {
                                mapFragment12.hintOverlay.removeAllItems();
                            }

                            mapFragment12.mapView.postInvalidate();
                        }
                        return;
                    case MAPBOX:
                        mapFragment13 = activity.mapboxMapFragment;
                        if (mapFragment13 != null) {
                            // Every promo symbol is deleted through the symbol manager before
                            // promoSymbols and promos are emptied, so the symbols leave the map
                            // and not only the list.
                            Iterator iterator4 = mapFragment13.promoSymbols.iterator();
                            while (iterator4.hasNext()) {
                                mapFragment13.symbolManager.delete((Symbol) iterator4.next());
                            }
                            mapFragment13.promoSymbols.clear();
                            mapFragment13.promos.clear();
                        }
                        return;
                    default:
                        return;
                }
            default:
                activity.getClass();
                // runOnUiThread runs each action at once when already on the UI thread and queues
                // it otherwise, so kind 4 runs before kind 5 in either case.
                activity.runOnUiThread(new MapRunnable(activity, 4));
                activity.runOnUiThread(new MapRunnable(activity, 5));
                return;
        }
    }
}
