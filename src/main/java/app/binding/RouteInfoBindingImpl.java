/*
 * Creates a RouteInfoBinding from an inflated route info view. The table maps nine ids to slots 1
 * to 9, and mapBindings fills a ten-slot array. Five TextView slots are passed to the superclass,
 * and the binding then stores itself on the view and schedules a pass that only resets dirtyFlags.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class RouteInfoBindingImpl extends RouteInfoBinding {
    public long dirtyFlags;
    /**
     * Layout id to array slot; only the TextView slots are read back in the constructor.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.errorMessage, 1);
        viewIdToIndex.put(R.id.route_time, 2);
        viewIdToIndex.put(R.id.route_time_text, 3);
        viewIdToIndex.put(R.id.distance_text, 4);
        viewIdToIndex.put(R.id.distance_pin, 5);
        viewIdToIndex.put(R.id.my_address, 6);
        viewIdToIndex.put(R.id.user_address, 7);
        viewIdToIndex.put(R.id.start_dot, 8);
        viewIdToIndex.put(R.id.finish_dot, 9);
    }

    public RouteInfoBindingImpl(View view) {
        // Ten slots: nine table indexes plus the root at 0.
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, viewIdToIndex));
    }

    // bindings holds the mapped views by the indexes above; index 0 is the root
    private RouteInfoBindingImpl(View view, Object[] bindings) {
        // Slot 4 (R.id.distance_text) becomes distanceText, slot 1 (R.id.errorMessage) becomes
        // errorMessage, slot 6 becomes myAddress, slot 3 becomes routeTimeText and slot 7 becomes
        // userAddress.
        super(null, view, (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[7]);
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        // Lets code that holds only the view retrieve this binding through the R.id.dataBinding
        // tag.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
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
