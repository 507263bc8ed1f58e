/*
 * Supplies the info window for track points on a Google map, showing the fix's time as HH:mm and
 * an optional snippet line. The caller sets snippet and location before the window is shown. Each
 * call to getInfoWindow or getInfoContents then refills the same inflated view from those fields
 * through fillContents, so one adapter shows whichever point was set last.
 */
package ai.myfamily.android.view.mapmarkers;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Location;

import app.common.NotificationHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.text.SimpleDateFormat;
import java.util.Locale;


public class GoogleInfoWindowTrack implements GoogleMap.InfoWindowAdapter {
    public String snippet = "";
    public Location location;
    /**
     * Inflated once in the constructor and returned by both adapter methods, so every window
     * shares this single view.
     */
    public final View contentView;

    public GoogleInfoWindowTrack(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_map_track_info_window, null);
    }

    public final void fillContents(View view) {
        TextView textViewTimeOfLocation = view.findViewById(R.id.title);
        TextView textViewSnippet = view.findViewById(R.id.snippet);

        // A null location or date throws here. The exception is logged and the title is cleared.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", new Locale("ru"));
            textViewTimeOfLocation.setText(simpleDateFormat.format(this.location.date));
        } catch (Exception e) {
            textViewTimeOfLocation.setText("");
            NotificationHelper.logWarning("GoogleInfoWindowTrack", e);
        }

        // A null or empty snippet leaves the text empty, which hides the line so the window
        // shrinks to the time alone.
        textViewSnippet.setText(snippet);
        if (textViewSnippet.getText() == null || textViewSnippet.getText().length() == 0)
            textViewSnippet.setVisibility(View.GONE);
        else
            textViewSnippet.setVisibility(View.VISIBLE);
    }

    @Override
    public final View getInfoContents(Marker marker) {
        View view = contentView;
        fillContents(view);
        return view;
    }

    @Override
    public final View getInfoWindow(Marker marker) {
        View view = contentView;
        fillContents(view);
        return view;
    }
}
