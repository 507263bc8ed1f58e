/*
 * Shows PlaceItem search results by name in rows inflated from item_findedplace, and supplies a
 * SuggestionFilter built on this adapter to produce them. When a row is tapped, its
 * PlaceViewHolder reads places and placesClient back from the adapter to fetch details for the
 * chosen place.
 */
package adapters;

import ai.myfamily.android.R;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.map.update.MapImageLoader;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;

public final class PlaceSearchAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Current results: its size is the row count, and PlaceViewHolder looks up a tapped row by its
     * position in this list.
     */
    public ArrayList<PlaceItem> places = new ArrayList<>();
    public final StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
    public final StyleSpan normalStyle = new StyleSpan(Typeface.NORMAL);
    public MapImageLoader filterCallback;

    public final PlacesClient placesClient;

    public PlaceSearchAdapter(Context context) {
        // Places.createClient needs the Places SDK to have been initialized first, or it throws.
        this.placesClient = Places.createClient(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View x = ((LayoutInflater)viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_findedplace, viewGroup, false);
        return new PlaceViewHolder(this, x);
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PlaceItem placeItem = places.get(i);
        ((PlaceViewHolder)viewHolder).addressView.setText(placeItem.name);
    }

    @Override
    public Filter getFilter() {
        // A new filter is created on every call, each holding this adapter.
        return new SuggestionFilter(this);
    }
}
