/*
 * Declares a data-bound place item with an icon image, a map image and a name text, plus a Place
 * variable that subclasses set through setPlace. The static inflate method creates the binding
 * from the item_vertical_place layout through DataBindingUtil.
 */
package app.binding;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Place;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

public abstract class PlaceBinding extends androidx.databinding.ViewDataBinding
{

    public final ImageView iconImage;
    public final ImageView mapImage;
    public final TextView nameText;
    /**
     * This field is not final, unlike the view fields, so it can change after construction. It
     * starts as null.
     */
    public Place place;
    public static final int defaultId = 0;

    public PlaceBinding(Object obj, View view, ImageView iconImage, ImageView mapImage, TextView nameText)
    {
        super(obj, view, 0);
        this.iconImage = iconImage;
        this.mapImage = mapImage;
        this.nameText = nameText;
    }

    public abstract void setPlace(Place place);

    public static PlaceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_vertical_place, root, attachToRoot);
    }
}
