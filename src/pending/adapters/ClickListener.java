/*
 * Click handler that remembers an adapter, a row position and a kind. On click it casts the
 * adapter to the type that kind expects: SelectionHandler for kind 0 and SelectableAdapter
 * otherwise. The adapter passed in must match the kind, or the cast fails.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ColorSchemeEntry;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final int position;

    public ClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        RecyclerView.Adapter owner = this.owner;
        // kind 0 selects through the selection handler, any other kind picks a color scheme entry
        switch (kind) {
            case 0:
                ((SelectionHandler) owner).select(position);
                return;
            default:
                SelectableAdapter selectableAdapter = (SelectableAdapter) owner;
                selectableAdapter.listener.onItemSelected(((ColorSchemeEntry) selectableAdapter.colors.get(position)).id);
                // The position is stored before the full refresh so rebinding sees the new
                // selection.
                selectableAdapter.selectedPosition = position;
                selectableAdapter.notifyDataSetChanged();
                return;
        }
    }
}
