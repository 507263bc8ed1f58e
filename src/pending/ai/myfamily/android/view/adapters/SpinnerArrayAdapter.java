/*
 * Adapts a list for a spinner whose closed view and drop-down rows both use layout_spinner_item
 * but are styled differently. Drop-down rows show the item's toString() in gray at 20dp, plus a
 * 25dp icon when the item is a Lang. The closed view shows only end-aligned text and hides both
 * the icon and the spinner_item_dropdown view.
 */
package ai.myfamily.android.view.adapters;

import ai.myfamily.android.R;
import ai.myfamily.android.core.utils.Lang;
import ai.myfamily.android.core.utils.Utils;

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

import androidx.annotation.NonNull;

import java.util.List;

public class SpinnerArrayAdapter<T> extends ArrayAdapter<T> {

    /**
     * The untyped list goes straight to ArrayAdapter, which answers getItem from it, so its
     * elements are taken to be of type T without a check.
     */
    public SpinnerArrayAdapter(@NonNull Context context, int resource, @NonNull List objects) {
        super(context, resource, objects);
    }

    View getCustomView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            convertView = layoutInflater.inflate(R.layout.layout_spinner_item, null);
        }

        T item = getItem(position);

        if (item != null) {
            TextView spinnerTv = convertView.findViewById(R.id.spinner_item_title);
            ImageView spinnerIcon = convertView.findViewById(R.id.spinner_item_icon);

            spinnerTv.setTextColor(Color.GRAY);
            spinnerTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            spinnerTv.setText(item.toString());

            // A Lang item supplies its own icon resource. The icon's layout params are set to
            // 25dp, converted to pixels, on both sides, and requestLayout makes the new size take
            // effect on a view that may already be laid out.
            if (item instanceof Lang) {
                spinnerIcon.setImageResource(((Lang) item).iconResId);
                int dp = Utils.dpToPx(25, getContext());
                spinnerIcon.getLayoutParams().height = dp;
                spinnerIcon.getLayoutParams().width = dp;
                spinnerIcon.requestLayout();
            }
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
            convertView = layoutInflater.inflate(R.layout.layout_spinner_item, null);
        }

        T item = getItem(position);

        if (item != null) {
            // These views are hidden only for non-null items, so a null item leaves the row as it
            // was inflated or as it was last bound.
            convertView.findViewById(R.id.spinner_item_dropdown).setVisibility(View.GONE);

            TextView spinnerTv = convertView.findViewById(R.id.spinner_item_title);
            spinnerTv.setText(item.toString());
            spinnerTv.setGravity(Gravity.END);

            ImageView spinnerIcon = convertView.findViewById(R.id.spinner_item_icon);
            spinnerIcon.setVisibility(View.GONE);
        }

        return convertView;
    }
}
