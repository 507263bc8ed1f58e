/*
 * Binds a place list row and shows the bound Place's name in a text view. setPlace stores the
 * place and flags bit 0x1, invalidateAll flags bit 0x2, and executeBindings reads and clears the
 * flags, then writes the name only when either bit was set.
 */
package app.binding;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Place;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PlaceItemBinding extends PlaceBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is not listed; it is the name view, which mapBindings finds through its binding
        // tag, and the constructor keeps it as mboundView1.
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.place_location, 3);
        sViewsWithIds.put(R.id.place_add_btn, 4);
    }
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;
    public PlaceItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }
    // Receives the layout's views, indexed by their binding slot.
    private PlaceItemBinding(View view, Object[] bindings) {
        super(null, view, (ImageView) bindings[2],
                (ImageView) bindings[4],
                (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final void setPlace(Place place) {
        // The field is written before the flag is raised, so the pass that the flag triggers reads
        // the new place.
        this.place = place;
        synchronized(this) {
            // Bit 0x1 marks the place as changed; executeBindings then rewrites the name.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means a setPlace during this pass raises a fresh
            // bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String placeNameString = null;
        Place placePlace = this.place;

        // Mask 0x3 tests both bits: after construction the flags are 0x2, so the first pass runs
        // with a null place and sets null text; after setPlace(p), bit 0x1 causes p.getName() to
        // be shown.
        if ((dirtyFlags & 0x3L) != 0) {



                if (placePlace != null) {
                    // read place.name
                    placeNameString = placePlace.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the view update when the new text equals the
            // current one.
            TextViewBindingAdapter.setText(this.mboundView1, placeNameString);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the place can only be supplied through setPlace.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
