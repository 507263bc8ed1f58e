/*
 * Declares storage calls for places kept per group and for promo places, which no call here
 * filters by group. Places have list, LiveData and by-id loads, with lookups in two forms:
 * getPlaceById with a long and loadPlaceById with a String.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.model.PromoPlace;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface PlacesDAO {

    public abstract List<Place> loadAllPlaces(String groupId);

    public abstract List<PromoPlace> loadAllPromoPlaces();

    public abstract Place getPlaceById(long placeId);

    public abstract List<String> getUsedFileUrls();

    public abstract LiveData<List<Place>> loadAllPlacesLiveData(String groupId);

    public abstract PromoPlace getPromoPlace(String promoId);

    public abstract Place loadPlaceById(String placeId);

    public abstract List<Place> loadPlacesForCompare();

    public abstract long savePromoPlace(PromoPlace promoPlace);

    public abstract long savePlace(Place place);

    public abstract void deletePlacesByGroupId(String groupId);

    public abstract void deletePlace(Place place);

    public abstract void deletePromoPlace(PromoPlace promoPlace);
}
