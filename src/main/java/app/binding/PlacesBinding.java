/*
 * Binds a places screen to the fields of PlacesLayoutBindingBase. The screen has a selector with
 * members, places and add buttons, a name and address block, a list-type toggle, and a horizontal
 * and a vertical list. A static table gives each id a slot, mapBindings fills fourteen slots with
 * the root at 0, and the private constructor casts each slot in the superclass parameter order.
 * The class binds no data and keeps only a dirty flag that records whether a queued pass has run.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PlacesBinding extends PlacesLayoutBindingBase{
    /**
     * Any non-zero value means a rebind is pending. It is -1 at field initialization and 1 once
     * the constructor finishes.
     */
    public long mDirtyFlags = -1;
    /**
     * Created inline so the static block that follows can fill it; the inline initializer runs
     * first because it comes first in the source.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow layout order: the selector and its buttons take 1 to 6, the name and
        // address block 7 to 11, and the two lists 12 and 13.
        sViewsWithIds.put(R.id.places_selector, 1);

        sViewsWithIds.put(R.id.placesBtnMembers, 2);
        sViewsWithIds.put(R.id.placesBtnPlaces, 3);
        sViewsWithIds.put(R.id.placesBtnAdd, 4);
        sViewsWithIds.put(R.id.placesBtnAddIcon, 5);
        sViewsWithIds.put(R.id.placesBtnAddText, 6);

        sViewsWithIds.put(R.id.placeNameLayout, 7);
        sViewsWithIds.put(R.id.place_name, 8);
        sViewsWithIds.put(R.id.place_address_frame, 9);
        sViewsWithIds.put(R.id.place_address, 10);
        sViewsWithIds.put(R.id.list_type_change, 11);

        sViewsWithIds.put(R.id.place_rv_horizontal, 12);
        sViewsWithIds.put(R.id.place_rv_vertical, 13);
    }
    /**
     * Fourteen is slot 13 plus one, which leaves room for every id in the table and the root at 0.
     */
    public PlacesBinding(View root) {
        // The views are looked up once and handed to the private constructor.
        this(root, mapBindings(null, root, 14, null, sViewsWithIds));
    }

    private PlacesBinding(View root, Object[] bindings) {
        // The order here is alphabetical by field name, not slot order: listTypeChange (slot 11)
        // comes first and placesSelector (slot 1) last. Several adjacent parameters share a type,
        // so reordering one compiles silently.
        super(
                null,

                // root
                root,

                // listTypeChange
                (ImageView) bindings[11],
                // placeAddress
                (TextView) bindings[10],
                // placeAddressFrame
                (LinearLayout) bindings[9],
                // placeName
                (TextView) bindings[8],
                // placeNameLayout
                (LinearLayout) bindings[7],
                // placeRvHorizontal
                (RecyclerView) bindings[12],
                // placeRvVertical
                (RecyclerView) bindings[13],

                // placesBtnAdd
                (LinearLayout) bindings[4],
                // placesBtnAddIcon
                (ImageView) bindings[5],

                // placesBtnAddText
                (TextView) bindings[6],

                // placesBtnMembers
                (TextView) bindings[2],
                // placesBtnPlaces
                (TextView) bindings[3],
                // placesSelector
                (LinearLayout) bindings[1]);

        // Slot 0 must be a LinearLayout or this cast throws. Its tag is cleared once mapBindings
        // has used it.
        LinearLayout rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Makes this binding retrievable from the root view.
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and queues the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The pass has nothing to write to the views and only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only the flag read is locked; the false return happens after the lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
