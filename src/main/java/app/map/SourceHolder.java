package app.map;

import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.model.PromoPlace;
import ai.myfamily.android.core.model.User;

import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

/**
 * Symbol taps of the Mapbox map. A symbol's icon image is the login, place id or promo id it was
 * drawn for, so the tap opens that user, place or promo place.
 */
public final class SourceHolder implements OnSymbolClickListener {
    public final StyleLoadCallback source;

    public SourceHolder(StyleLoadCallback source) {
        this.source = source;
    }

    @Override
    public final boolean onAnnotationClick(Symbol symbol) {
        MapFragment2 fragment = (MapFragment2) source.target;
        String id = symbol.getIconImage();
        for (User user : fragment.users) {
            if (user.getLogin().equals(id)) {
                fragment.activity.showUser(user);
                return true;
            }
        }
        for (Place place : fragment.places) {
            if (place.getPlaceId().equals(id)) {
                fragment.activity.showPlace(place);
                return true;
            }
        }
        for (PromoPlace promo : fragment.promos) {
            if (promo.getPromoId().equals(id)) {
                fragment.activity.showPromoPlace(promo);
                return true;
            }
        }
        return false;
    }
}
