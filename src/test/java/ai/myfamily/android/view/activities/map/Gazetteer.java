package ai.myfamily.android.view.activities.map;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The platform geocoder in tests: Robolectric's own answers only instances a test holds, while the
 * app makes a new Geocoder for each lookup. This one answers every instance from the addresses a
 * test adds (made-up input): names by substring, coordinates by the nearest address within 200 m.
 * A test that adds addresses calls reset() when it ends.
 */
@Implements(Geocoder.class)
public class Gazetteer {
    private static final List<Address> ADDRESSES = new ArrayList<>();

    public static Address add(String name, String street, String number, double lat, double lng) {
        Address address = new Address(Locale.ENGLISH);
        address.setFeatureName(name);
        address.setThoroughfare(street);
        address.setSubThoroughfare(number);
        address.setAddressLine(0, street + " " + number);
        address.setLatitude(lat);
        address.setLongitude(lng);
        synchronized (ADDRESSES) {
            ADDRESSES.add(address);
        }
        return address;
    }

    public static void reset() {
        synchronized (ADDRESSES) {
            ADDRESSES.clear();
        }
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        synchronized (ADDRESSES) {
            for (Address address : ADDRESSES) {
                if (found.size() < maxResults && address.getFeatureName().toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                    found.add(address);
                }
            }
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int maxResults) {
        List<Address> found = new ArrayList<>();
        float[] distance = new float[1];
        synchronized (ADDRESSES) {
            for (Address address : ADDRESSES) {
                android.location.Location.distanceBetween(lat, lng, address.getLatitude(), address.getLongitude(), distance);
                if (found.size() < maxResults && distance[0] < 200) {
                    found.add(address);
                }
            }
        }
        return found;
    }
}
