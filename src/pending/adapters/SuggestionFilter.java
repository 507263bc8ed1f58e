package adapters;

import android.database.Cursor;
import android.widget.Filter;

import androidx.appcompat.widget.l3_2;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.common.NotificationHelper;
import app.tasks.TaskUtils;
import m7.Task;
import observer.CursorHolder;
import observer.CursorProvider;

/**
 * Serves two sources. Mode 0 fetches Places autocomplete predictions for a PlaceSearchAdapter.
 * Mode 1 queries cursor suggestions for a CursorProvider. performFiltering runs on a worker thread
 * and publishResults runs on the UI thread.
 */
public final class SuggestionFilter extends Filter {
    public final int mode;
    public final Object source;

    public SuggestionFilter(PlaceSearchAdapter source) {
        super();
        this.mode = 0;
        this.source = source;
    }
    public SuggestionFilter(CursorProvider source) {
        super();
        this.mode = 1;
        this.source = source;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        // In mode 1 the provider turns a cursor row into text. Any other mode uses the default
        // conversion.
        switch (this.mode) {
            case 1: {
                CursorProvider provider = (CursorProvider) this.source;
                Cursor cursor = (Cursor) resultValue;
                return ((l3_2) provider).c(cursor);
            }
            default: {
                return super.convertResultToString(resultValue);
            }
        }
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        int mode = this.mode;
        Object source = this.source;
        switch (mode) {
            case 0: {
                FilterResults results = new FilterResults();
                // A null constraint returns empty results and leaves adapter.places unchanged.
                if (constraint != null) {
                    PlaceSearchAdapter adapter = (PlaceSearchAdapter) source;
                    ArrayList<PlaceItem> serverResults = new ArrayList<>();
                    // A new session token is created for every query.
                    AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
                    FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                            .setSessionToken(token)
                            .setQuery(constraint.toString())
                                    .build();
                    Task<FindAutocompletePredictionsResponse> task = adapter.placesClient.findAutocompletePredictions(request);
                    try {
                        // Blocks the filter thread for up to 60 s. A failure, interruption or
                        // timeout is only logged, and the code falls through to inspect the task.
                        TaskUtils.await(task, 60L, TimeUnit.SECONDS);
                    } catch (ExecutionException | InterruptedException | TimeoutException e) {
                        NotificationHelper.logWarning("PlacesAutoAdapter", e);
                    }
                    if (task.l()) {
                        FindAutocompletePredictionsResponse predictionsResult = task.j();
                        if (predictionsResult != null) {
                            for (AutocompletePrediction prediction: predictionsResult.getAutocompletePredictions()) {
                                NotificationHelper.log(4, "PlacesAutoAdapter", prediction.getPlaceId());
                                String placeId = prediction.getPlaceId();
                                String mainText = prediction.getPrimaryText(adapter.normalStyle).toString();
                                String fullText = prediction.getFullText(adapter.boldStyle).toString();
                                serverResults.add(new PlaceItem(placeId, fullText));
                            }
                        }
                    }
                    // This list is stored even when the query failed, which leaves the adapter
                    // with an empty list.
                    adapter.places = serverResults;
                    results.values = serverResults;
                    results.count = serverResults.size();
                }
                return results;
            }
            default: {
                l3_2 adapter2 = (l3_2)((CursorProvider) source);
                String queryString = constraint == null ? "" : constraint.toString();
                Cursor newCursor = null;
                // Suggestions are only queried while the search view is on screen
                if (adapter2.z.getVisibility() == 0 && adapter2.z.getWindowVisibility() == 0) {
                    try {
                        newCursor = adapter2.g(adapter2.A, queryString);
                        if (newCursor != null) {
                            // getCount is called so that any deferred query runs now on the filter
                            // thread. A RuntimeException from it counts as no results.
                            newCursor.getCount();
                        }
                    }
                    catch (RuntimeException ignored) {
                        newCursor = null;
                    }
                }
                // A null cursor yields a count of 0 and null values.
                FilterResults results = new FilterResults();
                if (newCursor != null) {
                    results.count = newCursor.getCount();
                    results.values = newCursor;
                }
                else {
                    results.count = 0;
                    results.values = null;
                }
                return results;
            }
        }
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        int mode = this.mode;
        Object source = this.source;
        switch (mode) {
            case 0: {
                // Only a non-empty result triggers a refresh. An empty one leaves the old rows
                // drawn even though adapter.places was replaced.
                if (results != null && results.count > 0) {
                    ((PlaceSearchAdapter) source).notifyDataSetChanged();
                }
                break;
            }
            default: {
                CursorProvider provider = (CursorProvider) source;
                Cursor oldCursor = ((CursorHolder) provider).cursor;
                // A null result keeps the current cursor, and the same cursor is not set twice.
                if (results.values != null && results.values != oldCursor) {
                    ((l3_2) provider).b((Cursor) results.values);
                }
            }
        }
    }
}
