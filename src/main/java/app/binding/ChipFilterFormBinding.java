/*
 * Keeps final references to the views of a filter form built around six chips, plus its list,
 * search, toggle, progress and apply controls. A concrete subclass finds the views and passes all
 * fourteen to the constructor, which only stores each one in the field of the same name; the base
 * class adds no logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class ChipFilterFormBinding extends ViewDataBinding {
    // Field variables.
    public final Chip firstChip;
    public final Chip secondChip;
    public final Chip thirdChip;
    public final Chip fourthChip;
    public final Chip fifthChip;
    public final Chip sixthChip;
    public final ImageView iconView;
    /**
     * Typed as TextView, this slot also accepts the EditText, SwitchMaterial and MaterialButton
     * arguments, since each of those extends TextView, so a misplaced one of them still compiles.
     */
    public final TextView emptyText;
    public final RecyclerView listView;
    public final ProgressBar progressBar;
    public final EditText searchInput;
    public final SwitchMaterial toggleSwitch;
    public final MaterialButton applyButton;
    public final ScrollView contentScroll;
    // Constructor.
    public ChipFilterFormBinding(Object _bindingComponent, View _root, Chip firstChip, Chip secondChip, Chip thirdChip, Chip fourthChip, Chip fifthChip, Chip sixthChip, ImageView iconView, TextView emptyText, RecyclerView listView, ProgressBar progressBar, EditText searchInput, SwitchMaterial toggleSwitch, MaterialButton applyButton, ScrollView contentScroll) {
        // The six Chip parameters come first and share one type, so only their position
        // distinguishes them. Swapping two compiles and wires the wrong chip, e.g. fifthChip
        // to sixthChip.
        super(_bindingComponent, _root, 0);
        // The zero passed to super above means ViewDataBinding watches no observable fields for
        // this form.
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.thirdChip = thirdChip;
        this.fourthChip = fourthChip;
        this.fifthChip = fifthChip;
        this.sixthChip = sixthChip;
        this.iconView = iconView;
        this.emptyText = emptyText;
        this.listView = listView;
        this.progressBar = progressBar;
        this.searchInput = searchInput;
        this.toggleSwitch = toggleSwitch;
        this.applyButton = applyButton;
        this.contentScroll = contentScroll;
    }
}
