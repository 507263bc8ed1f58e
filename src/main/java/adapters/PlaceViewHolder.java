/*
 * Binds one place-search row and, when the row is tapped, fetches the chosen place's id, name,
 * coordinates and address through the adapter's PlacesClient. The response goes to an
 * ActivityHolder and a failure to a CompatDispatcher; both are constructed with this holder and
 * run on the main thread.
 */
package adapters;

import ai.myfamily.android.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.CompatDispatcher;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;

import holders.ActivityHolder;

import java.util.Arrays;
import java.util.List;

public final class PlaceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final PlaceSearchAdapter adapter;
    public final TextView addressView;

    public PlaceViewHolder(PlaceSearchAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        this.addressView = (TextView)itemView.findViewById(R.id.place_address);

        // The holder itself is the row's only click handler.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        // Ignores taps while the holder has no adapter position, or when the position is past the
        // end of places, as after the list has shrunk.
        if (position < 0) return;
        if (position >= adapter.places.size()) return;

        PlaceItem placeItem = adapter.places.get(position);

        // The listener sits on the item view, so this check passes only if the root of
        // item_findedplace has the id place_item_view.
        if (v.getId() == R.id.place_item_view) {
            String placeId = String.valueOf(placeItem.id);

            // Specify the fields to return.
            List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);

            // Construct a request object, passing the place ID and fields array.
            FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields).build();

            // Add listeners to handle the response.
            Task taskImpl = adapter.placesClient.fetchPlace(request);

            ActivityHolder placeListener = new ActivityHolder(this, 7);
            taskImpl.addOnSuccessListener(TaskExecutors.MAIN_THREAD, placeListener);
            taskImpl.addOnFailureListener(TaskExecutors.MAIN_THREAD, new CompatDispatcher(this, 5));
        }
    }
}
