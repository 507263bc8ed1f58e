/*
 * Turns text typed into a place search box into a list of PlaceItem rows by querying Places
 * autocomplete synchronously inside the filter. performFiltering builds a request with a fresh
 * session token and blocks until the task completes or 60 seconds pass. It then converts each
 * prediction into a place id and its full text, and publishResults swaps that list into the
 * adapter. The adapter supplies the PlacesClient and the bold style for matched text.
 */
package adapters;

import android.util.Log;
import android.widget.Filter;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.common.NotificationHelper;

/**
 * Mode 0 fetches Places autocomplete predictions for a PlaceSearchAdapter. performFiltering runs
 * on a worker thread and publishResults runs on the UI thread.
 */
public final class SuggestionFilter extends Filter {
    public final int mode;
    public final Object source;

    /**
     * This is the only constructor, so mode is 0 in every instance and the default branches only
     * return empty results.
     */
    public SuggestionFilter(PlaceSearchAdapter source) {
        super();
        this.mode = 0;
        this.source = source;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        int mode = this.mode;
        Object source = this.source;
        switch (mode) {
            case 0: {
                FilterResults results = new FilterResults();
                // A null constraint returns results whose values stay null, which publishResults
                // ignores, so the previous list remains.
                if (constraint != null) {
                    PlaceSearchAdapter adapter = (PlaceSearchAdapter) source;
                    ArrayList<PlaceItem> serverResults = new ArrayList<>();
                    // A new token for every call makes each query its own autocomplete session.
                    AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
                    FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                            .setSessionToken(token)
                            .setQuery(constraint.toString())
                                    .build();
                    Task<FindAutocompletePredictionsResponse> task = adapter.placesClient.findAutocompletePredictions(request);
                    try {
                        // Blocking does not stall the UI because performFiltering runs on the
                        // filter's worker thread. Failures and timeouts are only logged and then
                        // fall through to the isSuccessful check.
                        Tasks.await(task, 60L, TimeUnit.SECONDS);
                    } catch (ExecutionException | InterruptedException | TimeoutException e) {
                        NotificationHelper.logWarning("PlacesAutoAdapter", e);
                    }
                    // After a timeout the task is still incomplete, so isSuccessful is false and
                    // no predictions are read.
                    if (task.isSuccessful()) {
                        FindAutocompletePredictionsResponse predictionsResult = task.getResult();
                        if (predictionsResult != null) {
                            for (AutocompletePrediction prediction: predictionsResult.getAutocompletePredictions()) {
                                NotificationHelper.log(Log.INFO, "PlacesAutoAdapter", prediction.getPlaceId());
                                String placeId = prediction.getPlaceId();
                                // getFullText marks the matched parts with boldStyle, and toString
                                // then drops that styling, keeping plain text only.
                                String fullText = prediction.getFullText(adapter.boldStyle).toString();
                                serverResults.add(new PlaceItem(placeId, fullText));
                            }
                        }
                    }
                    // This list is published even when the query failed, which leaves the adapter
                    // with an empty list.
                    results.values = serverResults;
                    results.count = serverResults.size();
                }
                return results;
            }
            default:
                return new FilterResults();
        }
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        int mode = this.mode;
        Object source = this.source;
        switch (mode) {
            case 0: {
                // The published list replaces adapter.places here on the UI thread, and every
                // replacement, including an empty one, triggers a refresh.
                if (results != null && results.values != null) {
                    PlaceSearchAdapter adapter = (PlaceSearchAdapter) source;
                    @SuppressWarnings("unchecked")
                    ArrayList<PlaceItem> published = (ArrayList<PlaceItem>) results.values;
                    adapter.places = published;
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
