/*
 * Holds final references to the views of a rides screen, including the chips, seek bar, progress
 * indicator, labels, list and root container. A subclass passes them once through the constructor,
 * and the zero given to ViewDataBinding registers no observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

public abstract class RidesBindingBase extends ViewDataBinding {

    public final AppCompatImageView btnFullscreen;
    public final HorizontalScrollView chipGroup;
    public final TextView distanceText;
    public final TextView emptyMsg;
    public final ProgressBar loading;
    public final RecyclerView ridesRv;
    public final Chip trackingChoiceBtn;
    /**
     * This field is also the root view of the layout (slot 0), so subclasses can act on the root
     * through it.
     */
    public final LinearLayout rootLayout;
    public final SeekBar trackingSeek;
    public final Chip trackingTodayBtn;
    public final Chip trackingYesterdayBtn;


    /**
     * The parameter order is mostly alphabetical by field name. A subclass must follow it, and the
     * three Chip parameters can be swapped without a compile error.
     */
    public RidesBindingBase(Object bindingComponent, View root,
                               AppCompatImageView btnFullscreen,
                               HorizontalScrollView chipGroup,
                               TextView distanceText,
                               TextView emptyMsg,


                               ProgressBar loading,
                               RecyclerView ridesRv,
                               Chip trackingChoiceBtn,
                               LinearLayout rootLayout,
                               SeekBar trackingSeek,
                               Chip trackingTodayBtn,

                               Chip trackingYesterdayBtn) {
        // Zero local fields: no observable is ever registered for this binding.
        super(bindingComponent, root, 0);
        this.btnFullscreen = btnFullscreen;
        this.chipGroup = chipGroup;
        this.distanceText = distanceText;
        this.emptyMsg = emptyMsg;
        this.loading = loading;
        this.ridesRv = ridesRv;
        this.trackingChoiceBtn = trackingChoiceBtn;
        this.rootLayout = rootLayout;
        this.trackingSeek = trackingSeek;
        this.trackingTodayBtn = trackingTodayBtn;
        this.trackingYesterdayBtn = trackingYesterdayBtn;
    }
}
