/*
 * Holds map screen state as public fields and LiveData holders: coordinates, zoom, address,
 * markers, polylines, the selected place, search text, the selected id and a status string. It has
 * no methods, so callers read and write these fields directly.
 */
package ai.myfamily.android.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MapViewModel extends ViewModel {

  @Inject
  public MapViewModel() {
  }

  public double latitude = 0;
  public double longitude = 0;
  public int zoom;

  public final MutableLiveData location = new MutableLiveData<>();
  public final MutableLiveData<String> address = new MutableLiveData<>();
  /**
   * Markers and polylines start with an empty raw list, so their first value is a list rather than
   * null.
   */
  public final MutableLiveData<ArrayList> markers = new MutableLiveData<>(new ArrayList());
  public final MutableLiveData<ArrayList> polylines = new MutableLiveData<>(new ArrayList());
  public final MutableLiveData selectedPlace = new MutableLiveData<>();
  public String searchQuery = "";
  public String selectedId = "";

  public final MutableLiveData<String> status = new MutableLiveData<>();


}
