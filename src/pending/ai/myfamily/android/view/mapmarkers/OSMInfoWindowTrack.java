package ai.myfamily.android.view.mapmarkers;

import ai.myfamily.android.R;
import ai.myfamily.android.core.utils.logging.Log;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import net.ixvilix.android.core.db.Location;

import org.osmdroid.views.overlay.PolyOverlayWithIW;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

/**
 * osmdroid info window for a track point. Set snippet and location before it opens.
 */
public class OSMInfoWindowTrack extends InfoWindow {
    public String snippet;
    public Location location;

    @Override
    public final void c() {
    }

    @Override
    public final void d(PolyOverlayWithIW polyOverlayWithIW) {
        TextView time = a.findViewById(R.id.title);
        TextView snippetView = a.findViewById(R.id.snippet);
        snippetView.setText(snippet);
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", new Locale("ru"));
            time.setText(simpleDateFormat.format(location.date));
        } catch (Exception e) {
            Log.logException(e);
        }
    }
}
