/*
 * Binds a layout by mapping eight ids to slots 1 to 8, with the root in slot 0 of a nine-slot
 * array. Seven views go to FilterBindingBase, the root is read here only to clear its tag, and
 * slot 3 is cast in bindViews and then dropped. With no variables, the dirty flag is the binding's
 * only state.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

public final class SettingsBinding extends FilterBindingBase {
    public static final SparseIntArray viewIndexes;

    public long dirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.IdResources.backBtn, 1);
        viewIndexes.put(R.IdResources.colors_rv, 2);
        viewIndexes.put(R.IdResources.map_selector_frame, 3);
        viewIndexes.put(R.IdResources.lang_spinner, 4);
        viewIndexes.put(R.IdResources.security_switch, 5);
        viewIndexes.put(R.IdResources.child_switch, 6);
        viewIndexes.put(R.IdResources.metric_chip, 7);
        viewIndexes.put(R.IdResources.english_chip, 8);
    }

    public SettingsBinding(View rootView) {
        this(rootView, SettingsBinding.bindViews(rootView));
    }

    private SettingsBinding(View rootView, Object[] views) {
        // Order follows the base, not the slots: slot 1 first, then 6, 2, 8, 4, 7 and 5. The two
        // Chip slots 8 and 7, and the two SwitchCompat slots 6 and 5, could be swapped without a
        // compile error.
        super(null, rootView, (ImageView) views[1], (SwitchCompat) views[6], (RecyclerView) views[2],
                (Chip) views[8], (AppCompatSpinner) views[4], (Chip) views[7], (SwitchCompat) views[5]);
        // views[0] is the root. It is not passed to the base; it is only cast to check that it is
        // a LinearLayout and to have its tag cleared.
        LinearLayout root = (LinearLayout) views[0];
        root.setTag(null);
        rootView.setTag(R.IdResources.dataBinding, this);
        invalidateAll();
    }

    private static Object[] bindViews(View rootView) {
        Object[] views = ViewDataBinding.mapBindings(null, rootView, 9, null, viewIndexes);
        // Mapped by id but not kept as a field; the cast still checks its type.
        FrameLayout mapSelectorFrame = (FrameLayout) views[3];
        return views;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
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
