package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

/**
 * Points and routes start as empty lists, the other LiveData start unset, and title and address
 * start empty rather than null.
 */
public final class MapViewModel extends ViewModel {

    public final MutableLiveData readyLiveData;
    public final MutableLiveData markersLiveData;
    public final MutableLiveData centerLiveData;
    public final MutableLiveData zoomLiveData;
    public final MutableLiveData pointsLiveData;
    public final MutableLiveData routesLiveData;
    public final MutableLiveData selectedLiveData;
    public final MutableLiveData errorLiveData;
    /**
     * latitude, longitude and zoom keep the Java default of 0 until set.
     */
    public double latitude;
    public double longitude;
    public int zoom;
    public String title;
    public String address;

    public MapViewModel() {
        this.readyLiveData = new MutableLiveData<Object>();
        this.markersLiveData = new MutableLiveData<Object>();
        this.centerLiveData = new MutableLiveData<Object>();
        this.zoomLiveData = new MutableLiveData<Object>();
        this.pointsLiveData = new MutableLiveData<Object>(new ArrayList());
        this.routesLiveData = new MutableLiveData<Object>(new ArrayList());
        this.selectedLiveData = new MutableLiveData<Object>();
        this.title = "";
        this.address = "";
        this.errorLiveData = new MutableLiveData<Object>();
        return;
    }

    public final void markReady() {
        this.readyLiveData.i(Boolean.TRUE);
    }
}
