/*
 * Binds a premium subscription screen to the fields of PanelBinding. The screen has month and year
 * choices, a buy button, a price loading state, trial details, a cancel link and a promo code
 * entry. The public constructor collects 26 identified views plus the root into a 27-slot array.
 * The private constructor casts nineteen of them in the superclass parameter order, clears the
 * root LinearLayout's tag, stores itself on the view and schedules a pass. There are no variables,
 * so that pass only resets the dirty flags.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public final class PremiumSubscriptionBindingImpl extends PanelBinding {
    public long dirtyFlags;
    /**
     * Layout id to array slot for the 26 identified views; slot 0 is kept for the root.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.backBtn, 1);
        viewIdToIndex.put(R.id.premium_new_scroll, 2);
        viewIdToIndex.put(R.id.group1, 3);
        viewIdToIndex.put(R.id.premium_type_txt, 4);
        viewIdToIndex.put(R.id.premium_free_description, 5);
        viewIdToIndex.put(R.id.premium_status, 6);
        viewIdToIndex.put(R.id.premium_end_type_txt, 7);
        viewIdToIndex.put(R.id.premium_end_time_txt, 8);
        viewIdToIndex.put(R.id.premium_time_chips, 9);
        viewIdToIndex.put(R.id.time_month, 10);
        viewIdToIndex.put(R.id.time_year, 11);
        viewIdToIndex.put(R.id.container_buy, 12);
        viewIdToIndex.put(R.id.sub_txt, 13);
        viewIdToIndex.put(R.id.btn_info, 14);
        viewIdToIndex.put(R.id.sub_note_txt, 15);
        viewIdToIndex.put(R.id.progress_load_price, 16);
        viewIdToIndex.put(R.id.amazon_error, 17);
        viewIdToIndex.put(R.id.btn_sub_buy, 18);
        viewIdToIndex.put(R.id.txt_load_price, 19);
        viewIdToIndex.put(R.id.subscription_trial_details_point, 20);
        viewIdToIndex.put(R.id.subscription_trial_details, 21);
        viewIdToIndex.put(R.id.cancel_subscription_link, 22);
        viewIdToIndex.put(R.id.container_promo_code, 23);
        viewIdToIndex.put(R.id.enterCodeEditText, 24);
        viewIdToIndex.put(R.id.promo_error, 25);
        viewIdToIndex.put(R.id.btn_add_promo_code, 26);
    }

    public PremiumSubscriptionBindingImpl(View view) {
        // 27 slots: indexes 1 to 26 from the table plus slot 0 for the root.
        this(view, ViewDataBinding.mapBindings(null, view, 27, null, viewIdToIndex));
    }

    // bindings holds the mapped views by the indexes above; index 0 is the root
    private PremiumSubscriptionBindingImpl(View view, Object[] bindings) {
        // The first argument is slot 17 (R.id.amazon_error) and the second is slot 1
        // (R.id.backBtn); the slots follow PanelBinding's parameter order, so a change to either
        // the table or that constructor must be mirrored here.
        super(null, view, (TextView) bindings[17], (ImageView) bindings[1], (AppCompatButton) bindings[26], (ImageView) bindings[14], (AppCompatButton) bindings[18], (TextView) bindings[22], (EditText) bindings[24], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[4], (ProgressBar) bindings[16], (TextView) bindings[25], (TextView) bindings[21], (TextView) bindings[20], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[19]);
        // Every bit is set here; invalidateAll below replaces this value with 1L.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Invalidating in the constructor queues the first pass without waiting for a caller to
        // ask for one.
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
        // Clears the flags under the lock; no view is updated because no variables are bound.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected because the binding declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no observed field change needs a rebind.
        return false;
    }
}
