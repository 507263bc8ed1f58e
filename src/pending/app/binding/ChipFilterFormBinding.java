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

/**
 * Holder for a chip filter form: fourteen views, no binding logic, and 0 local fields passed to
 * ViewDataBinding.
 */
public abstract class ChipFilterFormBinding extends ViewDataBinding {
    // Field variables.
    public final Chip chipChoice;
    public final Chip chipChoiceCurrent;
    public final Chip chipChoiceDay;
    public final Chip chipChoiceMonth;
    public final Chip chipChoiceToday;
    public final Chip chipChoiceYesterday;
    public final ImageView clearSearch;
    public final TextView errorMessageView;
    public final RecyclerView filterRecycler;
    public final ProgressBar progressRef;
    public final EditText search;
    public final SwitchMaterial selectGlobalRef;
    public final MaterialButton send;
    public final ScrollView sendScroll;
    // Constructor.
    public ChipFilterFormBinding(Object _bindingComponent, View _root, Chip chipChoice, Chip chipChoiceCurrent, Chip chipChoiceDay, Chip chipChoiceMonth, Chip chipChoiceToday, Chip chipChoiceYesterday, ImageView clearSearch, TextView errorMessageView, RecyclerView filterRecycler, ProgressBar progressRef, EditText search, SwitchMaterial selectGlobalRef, MaterialButton send, ScrollView sendScroll) {
        // The six Chip parameters come first and share one type, so only their position
        // distinguishes them. Swapping two compiles and wires the wrong chip, e.g. chipChoiceToday
        // to chipChoiceYesterday.
        super(_bindingComponent, _root, 0);
        this.chipChoice = chipChoice;
        this.chipChoiceCurrent = chipChoiceCurrent;
        this.chipChoiceDay = chipChoiceDay;
        this.chipChoiceMonth = chipChoiceMonth;
        this.chipChoiceToday = chipChoiceToday;
        this.chipChoiceYesterday = chipChoiceYesterday;
        this.clearSearch = clearSearch;
        this.errorMessageView = errorMessageView;
        this.filterRecycler = filterRecycler;
        this.progressRef = progressRef;
        this.search = search;
        this.selectGlobalRef = selectGlobalRef;
        this.send = send;
        this.sendScroll = sendScroll;
    }
}
