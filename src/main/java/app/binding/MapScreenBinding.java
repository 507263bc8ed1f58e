/*
 * Binds the map screen layout to MapScreenBaseBinding: mapBindings fills thirty-two slots, using
 * sIncludes to bind the included icon layout and sViewsWithIds for the id-tagged views, and the
 * constructor casts thirty of them into the superclass fields. The included binding is registered
 * as a child, and invalidate, pending-check and execute calls are passed on to it after this
 * binding's own flag is handled. There are no variables, so the flag only records that a pass is
 * due.
 */
package app.binding;

import ai.myfamily.android.R;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class MapScreenBinding extends MapScreenBaseBinding {

    /**
     * Sized for the same 32 slots that mapBindings allocates below.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(32);
    public static final SparseIntArray sViewsWithIds;
    static {
        // The icon_map_place layout is included inside the view at index 1 and bound at index 2.
        String[] includedLayoutNames = {"icon_map_place"};
        int[] includedIndexes = {2};
        int[] includedLayoutIds = {R.layout.icon_map_place};
        // Keyed by slot 1, the containing FrameLayout; mapBindings uses these arrays to put the
        // included layout's binding in slot 2.
        sIncludes.setIncludes(1, includedLayoutNames, includedIndexes, includedLayoutIds);
        // Plain id-tagged views take slots 3 to 31, after the root (0), the include's parent (1)
        // and the include (2).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sliding_up_panel, 3);
        sViewsWithIds.put(R.id.container_for_map, 4);
        sViewsWithIds.put(R.id.map_compass, 5);
        sViewsWithIds.put(R.id.map_changer_open2, 6);
        sViewsWithIds.put(R.id.zoomSpace, 7);
        sViewsWithIds.put(R.id.btn_zoom_in2, 8);
        sViewsWithIds.put(R.id.btn_zoom_out2, 9);
        sViewsWithIds.put(R.id.loader_map, 10);
        sViewsWithIds.put(R.id.map_changer_open, 11);
        sViewsWithIds.put(R.id.btn_zoom_in, 12);
        sViewsWithIds.put(R.id.btn_zoom_out, 13);
        sViewsWithIds.put(R.id.mapBackBtn, 14);
        sViewsWithIds.put(R.id.addPlaceIconOnMap, 15);
        sViewsWithIds.put(R.id.addPlaceIconOnMapLayout, 16);
        sViewsWithIds.put(R.id.place_add_container_radius, 17);
        sViewsWithIds.put(R.id.addPlaceIconOnMapSpace, 18);
        sViewsWithIds.put(R.id.slide_up_container, 19);
        sViewsWithIds.put(R.id.slidingFragmentContainer, 20);
        sViewsWithIds.put(R.id.sliding_space, 21);
        sViewsWithIds.put(R.id.placeDelete, 22);
        sViewsWithIds.put(R.id.searchView, 23);
        sViewsWithIds.put(R.id.searchResultsView, 24);
        sViewsWithIds.put(R.id.route_mode_frame, 25);
        sViewsWithIds.put(R.id.car_mode, 26);
        sViewsWithIds.put(R.id.car_icon, 27);
        sViewsWithIds.put(R.id.car_mode_text, 28);
        sViewsWithIds.put(R.id.walking_mode, 29);
        sViewsWithIds.put(R.id.walking_icon, 30);
        sViewsWithIds.put(R.id.walking_mode_text, 31);
    }
    /**
     * All bits set until the constructor's invalidateAll replaces the value with 0x2.
     */
    public long mDirtyFlags = -1L;
    public MapScreenBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 32, sIncludes, sViewsWithIds));
    }
    // Receives the layout's views, indexed by their binding slot.
    private MapScreenBinding(View view, Object[] bindings) {
        // Order follows the superclass parameters: the first argument is slot 15,
        // addPlaceIconOnMap. Slot 7 (zoomSpace) is mapped but passed to no field, and slot 1 is
        // only touched to clear its tag.
        super(null, view, (LinearLayout) bindings[15],
                (RelativeLayout) bindings[16],
                (Space) bindings[18],
                (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[8],
                (AppCompatImageView) bindings[13],
                (AppCompatImageView) bindings[9],
                (ImageView) bindings[27],
                (LinearLayout) bindings[26],
                (TextView) bindings[28],
                (FrameLayout) bindings[4],
                (IconBaseBinding) bindings[2],
                (TextView) bindings[10],
                (CoordinatorLayout) bindings[0],
                (AppCompatImageView) bindings[14],
                (AppCompatImageView) bindings[11],
                (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[5],
                (ImageView) bindings[17],
                (AppCompatImageView) bindings[22],
                (LinearLayout) bindings[25],
                (RecyclerView) bindings[24],
                (SearchView) bindings[23],
                (LinearLayout) bindings[19],
                (FrameLayout) bindings[20],
                (Space) bindings[21],
                (SlidingUpPanelLayout) bindings[3],
                (ImageView) bindings[30],
                (LinearLayout) bindings[29],
                (TextView) bindings[31]);
        // Registers the include as a child binding, so its rebind requests go through this binding
        // instead of being scheduled separately.
        setContainedBinding(this.iconMapPlaceInclude);
        this.mainLayout.setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending pass; no code here tests which bit is set.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full refresh also rebinds the embedded icon layout.
        iconMapPlaceInclude.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding is clean; pending work in the include still counts as
        // pending for the whole screen.
        if (iconMapPlaceInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's bindings inside this pass, after this binding's flag is already
        // cleared.
        executeBindingsOn(iconMapPlaceInclude);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id; the screen binding holds none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
