/*
 * RecyclerView adapter for ride rows. onCreateViewHolder inflates R.layout.item_ride and wraps it
 * in a ViewHolder that looks up titleView once, so later binds can reuse that lookup.
 */
package ai.myfamily.android.view.adapters;

import ai.myfamily.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RidesAdapter extends RecyclerView.Adapter<RidesAdapter.ViewHolder> {

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself. Passing parent
        // still lets the layout's own layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ride, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Only the title view is stored on the holder.
        holder.titleView = view.findViewById(R.id.title);
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemView.getContext();
        throw null;
    }

    @Override
    public final int getItemCount() {
        throw null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface Callbacks {
    }
}
