/*
 * Stores seven filter-panel views as final public fields, set once by the constructor after
 * ViewDataBinding receives the component, the root and zero observed fields. A subclass supplies
 * the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

public abstract class FilterBindingBase extends ViewDataBinding {
    public final Chip firstChip;
    public final Chip secondChip;
    public final RecyclerView filterList;
    public final SwitchCompat toggleSwitch;
    public final AppCompatSpinner sortSpinner;
    public final ImageView iconView;
    public final SwitchCompat filterSwitch;

    /**
     * Parameter order differs from field order. filterSwitch and toggleSwitch share SwitchCompat,
     * and firstChip and secondChip share Chip, so swapped arguments compile unnoticed.
     */
    public FilterBindingBase(
            Object component,
            View root,
            ImageView iconView,
            SwitchCompat filterSwitch,
            RecyclerView filterList,
            Chip firstChip,
            AppCompatSpinner sortSpinner,
            Chip secondChip,
            SwitchCompat toggleSwitch) {

        super(component, root, 0);
        this.iconView = iconView;
        this.filterSwitch = filterSwitch;
        this.filterList = filterList;
        this.firstChip = firstChip;
        this.sortSpinner = sortSpinner;
        this.secondChip = secondChip;
        this.toggleSwitch = toggleSwitch;
    }
}
