/*
 * Adapts a list of items for a spinner, showing each item's toString() in the spinner_item_title
 * text view. The closed spinner inflates layout_spinner_time_item, while drop-down rows go through
 * getCustomView and inflate layout_spinner_item, so the two can be styled apart. Views handed back
 * for reuse are filled again rather than reinflated.
 */
package ai.myfamily.android.view.adapters;

import ai.myfamily.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class SpinnerTimeArrayAdapter<T> extends ArrayAdapter<T> {
    protected SpinnerTimeArrayAdapter() {
        super(null, 0);
    }

    /**
     * Builds a drop-down row. A passed-in convertView is reused as is, so it must come from
     * layout_spinner_item and contain spinner_item_title.
     */
    View getCustomView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            convertView = layoutInflater.inflate(R.layout.layout_spinner_item, null);
        }
        T item = getItem(position);
        if (item != null) {
            TextView spinnerTv = convertView.findViewById(R.id.spinner_item_title);
            spinnerTv.setText(item.toString());
        }
        return convertView;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            convertView = layoutInflater.inflate(R.layout.layout_spinner_time_item, null);
        }
        T item = getItem(position);
        // A null item leaves the view's old text in place.
        if (item != null) {
            TextView spinnerTv = convertView.findViewById(R.id.spinner_item_title);
            spinnerTv.setText(item.toString());
        }
        return convertView;
    }
}
