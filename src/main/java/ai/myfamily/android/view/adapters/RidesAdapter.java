package ai.myfamily.android.view.adapters;

import ai.myfamily.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter over the item_ride layout.
 */
public class RidesAdapter extends RecyclerView.Adapter<RidesAdapter.ViewHolder> {

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ride, parent, false);
        ViewHolder holder = new ViewHolder(view);
        ImageView iv = view.findViewById(R.id.icon);
        TextView range = view.findViewById(R.id.range);
        // Only the title view is stored on the holder; the icon, range and speed views are looked
        // up here but not kept.
        holder.titleView = view.findViewById(R.id.title);
        TextView avgSpeed = view.findViewById(R.id.avg_speed);
        TextView maxSpeed = view.findViewById(R.id.max_speed);
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TextView titleView = holder.titleView;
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
