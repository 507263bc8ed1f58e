/*
 * Backs the map search suggestions with Google Places Autocomplete. For each non-null query,
 * getFilter makes a blocking prediction request on the Filter's worker thread and turns the
 * results into PlaceAutocomplete items holding a place ID and plain full text. publishResults then
 * swaps them into predictions and refreshes the list. Clicking a row fetches that place's details
 * and drives the map screen through mapCallbacks: it flags a search selection, hides the list,
 * fills the search box, moves the camera and hides the keyboard. mapCallbacks must be set before a
 * fetch succeeds.
 */
package ai.myfamily.android.view.adapters;

import ai.myfamily.android.R;
import ai.myfamily.android.core.utils.logging.Log;
import ai.myfamily.android.view.activities.map.MapActivityHolder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PlacesAutoCompleteAdapter extends RecyclerView.Adapter<PlacesAutoCompleteAdapter.PredictionHolder> implements Filterable {
    /**
     * Current rows. publishResults replaces the whole list rather than editing it, and both
     * binding and clicks read it.
     */
    public ArrayList<PlaceAutocomplete> predictions = new ArrayList<>();
    /**
     * Created once from the given context and shared by the prediction and place-detail requests.
     */
    public final PlacesClient placesClient;
    public MapActivityHolder mapCallbacks;

    /**
     * Match spans passed to the prediction text getters. The full text is later converted with
     * toString, which drops the span.
     */
    public final StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
    public final StyleSpan normalStyle = new StyleSpan(Typeface.NORMAL);

    public PlacesAutoCompleteAdapter(Context context) {
        placesClient = Places.createClient(context);
    }

    @Override
    public final @NonNull
    PredictionHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_autocomplete_prediction, viewGroup, false);
        return new PredictionHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull PredictionHolder predictionHolder, int i) {
        // Setting the title of the prediction.
        predictionHolder.textView.setText(predictions.get(i).fullText);
    }

    @Override
    public final int getItemCount() {
        return predictions.size();
    }

    @Override
    public final Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                PlacesAutoCompleteAdapter adapter = PlacesAutoCompleteAdapter.this;
                FilterResults filterResults = new FilterResults();
                // A null query leaves values null, so publishResults keeps the current list.
                if (charSequence != null) {
                    List<PlaceAutocomplete> filterData = new ArrayList<>();
                    // A fresh session token is made for each filter call, so every request stands
                    // alone.
                    AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

                    FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                            .setSessionToken(token)
                            .setQuery(charSequence.toString())
                            .build();

                    Task<FindAutocompletePredictionsResponse> autocompletePredictions =
                            adapter.placesClient.findAutocompletePredictions(request);

                    try {
                        // Blocking is allowed here because Filter runs performFiltering off the
                        // main thread. After a failure, an interruption or 60 seconds without a
                        // result, the error is logged and the task is still checked below.
                        Tasks.await(autocompletePredictions,
                                60, TimeUnit.SECONDS);
                    } catch (ExecutionException | InterruptedException
                            | TimeoutException e) {
                        Log.error(e);
                    }
                    // Results are read only when s() returns true. Otherwise filterData stays
                    // empty, and that empty list is published.
                    if (autocompletePredictions.s()) {
                        FindAutocompletePredictionsResponse findAutocompletePredictionsResponse = autocompletePredictions.getResult();
                        if (findAutocompletePredictionsResponse != null) {
                            for (AutocompletePrediction prediction : findAutocompletePredictionsResponse.getAutocompletePredictions()) {
                                // Getting Place ID of the selected place.
                                prediction.getPlaceId();
                                String placeId = prediction.getPlaceId();
                                // Getting primary address of the selected place.
                                String primaryText = prediction.getPrimaryText(adapter.normalStyle).toString();
                                // Getting full address of the selected place.
                                CharSequence fullText = prediction.getFullText(adapter.boldStyle);

                                // Each prediction becomes one element holding its place ID and its
                                // full text as a plain string.
                                PlaceAutocomplete autocompleteElement = new PlaceAutocomplete();
                                autocompleteElement.placeId = placeId;
                                autocompleteElement.fullText = fullText.toString();
                                filterData.add(autocompleteElement);
                            }
                        }
                    }
                    // The list is handed to publishResults, which swaps it in on the main
                    // thread.
                    filterResults.values = filterData;
                    filterResults.count = filterData.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the new list, even an empty one, and notifies.
                if (filterResults != null && filterResults.values != null) {
                    // The cast holds because performFiltering only ever stores an ArrayList in
                    // values.
                    predictions = (ArrayList<PlaceAutocomplete>) filterResults.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    public interface ClickListener {
    }

    public static class PlaceAutocomplete {

        public String placeId;
        public String fullText;

        /**
         * Returns fullText, so the item prints as its suggestion text.
         */
        @Override
        public final String toString() {
            return fullText.toString();
        }

    }

    public class PredictionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView textView;

        public PredictionHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.address);
            LinearLayout wrapper = itemView.findViewById(R.id.autocomplete_wrapper);
            // The holder itself listens for clicks on the whole row.
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {

            // getAdapterPosition gives -1 for a row no longer bound, and predictions may have been
            // swapped since binding, so out-of-range positions are ignored.
            int position = getAdapterPosition();

            if (position < 0 || position >= predictions.size()) {
                return;
            }

            final PlaceAutocomplete item = predictions.get(position);
            // The fetch runs only when the clicked view's id is R.id.autocomplete_wrapper. Since
            // the listener sits on itemView, the row's root must carry that id.
            if (view.getId() == R.id.autocomplete_wrapper) {

                // Only these four fields are requested, and the success handler reads name and
                // coordinates.
                final List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME,
                        Place.Field.LAT_LNG, Place.Field.ADDRESS);

                FetchPlaceRequest request = FetchPlaceRequest.builder(String.valueOf(item.placeId), placeFields)
                        .build();

                // Listeners added without an executor run on the main thread, so the handlers can
                // touch the map activity's views.
                placesClient.fetchPlace(request)
                        .addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                            @Override
                            public void onSuccess(FetchPlaceResponse response) {
                                Place place = response.getPlace();

                                // Flags that the search text now comes from a chosen place.
                                // setQuery with false fills the box without submitting it, and the
                                // keyboard is dismissed using the search view's window token.
                                mapCallbacks.mapActivity.searchPlaceSelected = true;
                                mapCallbacks.mapActivity.binding.autocompleteList.setVisibility(View.GONE);
                                mapCallbacks.mapActivity.binding.searchView.setQuery(place.getName(), false);
                                mapCallbacks.mapActivity.moveCameraTo(place.getLatLng().latitude, place.getLatLng().longitude, 0.3F);
                                InputMethodManager imm = (InputMethodManager)
                                        mapCallbacks.mapActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(mapCallbacks.mapActivity.binding.searchView.getWindowToken(), 0);
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception exception) {
                                // A failed fetch is only logged; the list stays visible and the
                                // map is not moved.
                                Log.error(exception);
                            }
                        });
            }
        }
    }
}
