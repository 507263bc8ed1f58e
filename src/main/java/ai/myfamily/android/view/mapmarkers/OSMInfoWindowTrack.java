/*
 * An osmdroid info window for a track point, showing the snippet and the fix's time as HH:mm. The
 * layout id goes to the InfoWindow constructor, and onOpen fills the text views of the inflated
 * mView from the location and snippet given at construction.
 */
package ai.myfamily.android.view.mapmarkers;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Location;

import app.common.NotificationHelper;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public class OSMInfoWindowTrack extends InfoWindow {
    public String snippet;
    public Location location;

    public OSMInfoWindowTrack(Location location, String snippet, MapView mapView) {
        super(R.layout.layout_map_track_info_window, mapView);
        this.location = location;
        this.snippet = snippet;
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void onOpen(Object item) {
        TextView time = mView.findViewById(R.id.title);
        TextView snippetView = mView.findViewById(R.id.snippet);
        snippetView.setText(snippet);
        // A null location or date is logged and the time keeps whatever text it already had;
        // unlike the Google window, it is not cleared.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", new Locale("ru"));
            time.setText(simpleDateFormat.format(location.date));
        } catch (Exception e) {
            NotificationHelper.logWarning("OSMInfoWindowTrack", e);
        }
    }
}
