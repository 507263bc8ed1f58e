/*
 * Runs reverse geocoding off the calling thread: each startGeoCode call starts a new thread
 * running a GeocodeTask built from its arguments, which reports to the given callback.
 */
package ai.myfamily.android.core.tasks;

import android.content.Context;

import app.geo.GeocodeCallback;
import app.geo.GeocodeTask;

public class GeoCodeTask {

    public interface ICallbackGeoCodeTask {
        void onResult(String result);
    }

    public static void startGeoCode(double lat, double lon, GeocodeCallback callback,
                                    Context context, String url, boolean isPlaceReversed) {
        new Thread(new GeocodeTask(lat, lon, callback, context, url, isPlaceReversed)).start();
    }
}
