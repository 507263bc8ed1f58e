/*
 * ArrayAdapter for spinners with three behaviours, picked by the constructor and kept in mode.
 * Mode 0 inflates div_spinner_item: the closed view shows the value aligned to the end without
 * border or icon, and drop-down rows draw grey 20 dp text plus an icon for LabeledValue items.
 * Mode 1 uses item_spinner_time_interval for the closed view and div_spinner_item for drop-down
 * rows, and sets only their text. Mode 2 starts empty on a layout chosen by the caller, leaves
 * views to ArrayAdapter and reports positions as stable ids.
 */
package adapters;

import ai.myfamily.android.R;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.AppUtils;
import app.util2.LabeledValue;

import java.util.ArrayList;
import java.util.List;

public final class SpinnerAdapter extends ArrayAdapter {
    /**
     * 0, 1 or 2, set by the constructor; each override below switches on it.
     */
    public final int mode;

    public SpinnerAdapter(Context context, ArrayList items) {
        super(context, R.layout.div_spinner_item, items);
        this.mode = 0;
    }

    /**
     * The int argument only picks this mode; its value is not stored.
     */
    public SpinnerAdapter(Context context, ArrayList items, int val) {
        super(context, R.layout.item_spinner_time_interval, items);

        this.mode = 1;
    }

    public SpinnerAdapter(Context context, int resource) {
        // Created with an empty item list. Row text goes into android.R.id.text1 of the given layout.
        super(context, resource, android.R.id.text1, (List) new ArrayList());
        this.mode = 2;
    }

    @Override
    public long getItemId(int position) {
        switch(mode) {
            case 0: return super.getItemId(position);
            case 1: return super.getItemId(position);
            // Mode 2 uses the position as the id and reports stable ids, so an item's id changes
            // if items are inserted or reordered.
            case 2: return position;
        }

        return super.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        switch(mode) {
            case 0: return super.hasStableIds();
            case 1: return super.hasStableIds();
            case 2:   return true;
        }

        return super.hasStableIds();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        TextView txt;

        switch(mode) {
            case 0:
                // Inflated with a null parent, so the layout parameters declared on the layout's
                // root in XML are not applied.
                if (convertView == null)
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.div_spinner_item, null);


                Object value = getItem(position);

                if (value != null) {
                    txt = convertView.findViewById(R.id.spinner_txt);
                    ImageView image = convertView.findViewById(R.id.spinner_icon);

                    // Drop-down rows get grey 20 dp text, while the closed view in getView keeps
                    // the layout's own colour and size.
                    txt.setTextColor(Color.GRAY);
                    txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    txt.setText(value.toString());

                    if (value instanceof LabeledValue) {
                        // code is used as a drawable resource id, and the icon is made a square of
                        // AppUtils.dpToPx(25) on each side; requestLayout makes the new size take
                        // effect.
                        image.setImageResource(((LabeledValue)value).code);

                        int px = AppUtils.dpToPx(getContext(), 25);
                        ViewGroup.LayoutParams params = image.getLayoutParams();
                        params.height = px;
                        params.width = px;
                        image.requestLayout();
                    }
                }


                view = convertView;
                break;

            case 1:
                // Mode 1 drop-down rows inflate div_spinner_item, not the time-interval layout,
                // and only their text is set.
                if (convertView == null)
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.div_spinner_item, null);


                value = getItem(position);

                if (value != null) {
                    txt = convertView.findViewById(R.id.spinner_txt);
                    txt.setText(value.toString());
                }

                view =  convertView;
                break;

            default:
                view = super.getDropDownView(position, convertView, parent);
                break;
        }

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView txt;
        View view;

        switch(mode) {
            case 0:
                if (convertView == null)
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.div_spinner_item, null);

                Object value = getItem(position);

                if (value != null) {
                    View border = convertView.findViewById(R.id.spinner_border);
                    // The closed mode-0 view hides the border and the icon and aligns the text to
                    // the end; all of this is skipped when the item is null.
                    border.setVisibility(View.GONE);

                    txt = convertView.findViewById(R.id.spinner_txt);
                    txt.setText(value.toString());
                    txt.setGravity(Gravity.END);

                    ((ImageView)convertView.findViewById(R.id.spinner_icon)).setVisibility(View.GONE);
                }

                view =  convertView;
                break;

            case 1:
                if (convertView == null)
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_spinner_time_interval, null);


                value = getItem(position);

                if (value != null) {
                    txt = convertView.findViewById(R.id.spinner_txt);
                    txt.setText(value.toString());
                }

                view =  convertView;
                break;
            default:
                view = super.getView(position, convertView, parent);
                break;
        }

        return view;
    }
}
