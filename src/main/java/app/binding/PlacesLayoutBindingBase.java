/*
 * Holds final references to the views of a places screen: the selector and its three buttons, the
 * add icon and label, the name and address labels with their containers, a list-type toggle, and
 * horizontal and vertical lists. A subclass supplies every view once through the constructor. The
 * superclass is told to observe zero fields, so this class holds references only and runs no
 * binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PlacesLayoutBindingBase extends ViewDataBinding {

    /**
     * Every field is public and final. Callers read the views directly, and the set cannot change
     * after construction.
     */
    public final ImageView listTypeChange;
    public final TextView placeAddress;
    public final LinearLayout placeAddressFrame;
    public final TextView placeName;
    public final LinearLayout placeNameLayout;
    public final RecyclerView placeRvHorizontal;
    public final RecyclerView placeRvVertical;
    public final LinearLayout placesBtnAdd;
    public final ImageView placesBtnAddIcon;
    public final TextView placesBtnAddText;
    public final TextView placesBtnMembers;
    public final TextView placesBtnPlaces;
    public final LinearLayout placesSelector;

    /**
     * Parameters are in alphabetical order by field name. A subclass has to cast its slots to
     * match this order, not the layout order. Two RecyclerView parameters sit side by side, as do
     * several TextView and LinearLayout ones, so a swap would compile.
     */
    public PlacesLayoutBindingBase(Object bindingComponent, View root,
                                      ImageView listTypeChange,
                                      TextView placeAddress,
                                      LinearLayout placeAddressFrame,
                                      TextView placeName,
                                      LinearLayout placeNameLayout,
                                      RecyclerView placeRvHorizontal,
                                      RecyclerView placeRvVertical,
                                      LinearLayout placesBtnAdd,
                                      ImageView placesBtnAddIcon,
                                      TextView placesBtnAddText,
                                      TextView placesBtnMembers,
                                      TextView placesBtnPlaces,
                                      LinearLayout placesSelector
    ) {
        // Zero local fields are registered, so the binding never reacts to observable changes.
        super(bindingComponent, root, 0);
        // Stores each view exactly as given; a null argument stays null.
        this.listTypeChange = listTypeChange;
        this.placeAddress = placeAddress;
        this.placeAddressFrame = placeAddressFrame;
        this.placeName = placeName;
        this.placeNameLayout = placeNameLayout;
        this.placeRvHorizontal = placeRvHorizontal;
        this.placeRvVertical = placeRvVertical;
        this.placesBtnAdd = placesBtnAdd;
        this.placesBtnAddIcon = placesBtnAddIcon;
        this.placesBtnAddText = placesBtnAddText;
        this.placesBtnMembers = placesBtnMembers;
        this.placesBtnPlaces = placesBtnPlaces;
        this.placesSelector = placesSelector;
    }
}
