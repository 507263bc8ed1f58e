/*
 * Keeps map screen state across configuration changes: LiveData for map events, route display and
 * travel mode, plus plain fields for camera position and travel times. refresh() posts TRUE to
 * mapEvent. postValue lets it be called from any thread, and observers then receive the value on
 * the main thread.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

/**
 * The driving and walking routes start as empty lists, the other LiveData start unset, and the
 * driving and walking times start empty rather than null.
 */
public final class MapViewModel extends ViewModel {

    public final MutableLiveData mapEvent;
    public final MutableLiveData routeVisible;
    public final MutableLiveData selectedRoute;
    public final MutableLiveData mapVisibility;
    public final MutableLiveData drivingRoute;
    public final MutableLiveData walkingRoute;
    public final MutableLiveData travelMode;
    public final MutableLiveData routeMessage;
    /**
     * Latitude, longitude and zoom stay 0 until a caller sets them.
     */
    public double latitude;
    public double longitude;
    public int zoom;
    public String drivingTime;
    public String walkingTime;

    public MapViewModel() {
        this.mapEvent = new MutableLiveData<Object>();
        this.routeVisible = new MutableLiveData<Object>();
        this.selectedRoute = new MutableLiveData<Object>();
        this.mapVisibility = new MutableLiveData<Object>();
        this.drivingRoute = new MutableLiveData<Object>(new ArrayList());
        this.walkingRoute = new MutableLiveData<Object>(new ArrayList());
        this.travelMode = new MutableLiveData<Object>();
        this.drivingTime = "";
        this.walkingTime = "";
        this.routeMessage = new MutableLiveData<Object>();
        return;
    }

    public final void refresh() {
        this.mapEvent.postValue(Boolean.TRUE);
    }
}
