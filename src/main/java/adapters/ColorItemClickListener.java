package adapters;

import android.view.View;

/**
 * Row clicks of the picker adapters in one class; kind picks the adapter. 0: IconAdapter selects
 * the icon at position. 1: ColorAdapter checks the colour at position and reports it.
 */
public final class ColorItemClickListener implements View.OnClickListener {

    public final Object adapter;
    public final int position;
    public final int kind;

    public ColorItemClickListener(Object adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((IconAdapter) adapter).select(position);
                break;
            case 1: {
                // ColorAdapter: the chosen colour becomes the checked one and goes to the listener.
                ColorAdapter colorAdapter = (ColorAdapter) adapter;
                colorAdapter.selectedPosition = position;
                colorAdapter.notifyDataSetChanged();
                colorAdapter.listener.onItemSelected(position);
                break;
            }
            default:
                break;
        }
    }
}
