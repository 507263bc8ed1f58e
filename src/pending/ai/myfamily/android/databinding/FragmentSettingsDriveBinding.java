/*
 * Abstract binding that holds final references to twenty-four views of one layout: five
 * LinearLayouts, one ImageView, five TextViews, four Chips, one MaterialButton, three
 * SwitchCompats and five SeekBars. The concrete subclass passes all of them to the constructor,
 * which stores each one in its field once, and code then reads them through the public fields. The
 * base class is told there are no observable local fields.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

public abstract class FragmentSettingsDriveBinding extends ViewDataBinding {

    public final LinearLayout linearLayout;

    public final ImageView imageView;

    public final TextView textView;

    /**
     * First of four Chips; chip2, chip3 and chip4 share this type and are told apart only by
     * constructor position.
     */
    public final Chip chip;

    public final Chip chip2;

    public final Chip chip3;

    public final Chip chip4;

    public final MaterialButton materialButton;

    public final LinearLayout linearLayout2;

    /**
     * First of three SwitchCompats; the other two are switchCompat2 and switchCompat3.
     */
    public final SwitchCompat switchCompat;

    /**
     * First of five SeekBars; the others are seekBar2 to seekBar5, spread through the parameter
     * list among the other view types.
     */
    public final SeekBar seekBar;

    public final TextView textView2;

    public final LinearLayout linearLayout3;

    public final SeekBar seekBar2;

    public final SeekBar seekBar3;

    public final TextView textView3;

    public final SwitchCompat switchCompat2;

    public final SwitchCompat switchCompat3;

    public final LinearLayout linearLayout4;

    public final LinearLayout linearLayout5;

    public final SeekBar seekBar4;

    public final TextView textView4;

    public final SeekBar seekBar5;

    public final TextView textView5;

    /**
     * With twenty-four arguments and several of each type (five SeekBars, five TextViews, five
     * LinearLayouts, four Chips, three SwitchCompats), a caller that swaps two arguments of the
     * same type still compiles but binds the wrong views, so this exact order is the contract.
     */
    public FragmentSettingsDriveBinding(DataBindingComponent obj, View view, LinearLayout linearLayout, ImageView imageView, TextView textView, Chip chip, Chip chip2, Chip chip3, Chip chip4, MaterialButton materialButton, LinearLayout linearLayout2, SwitchCompat switchCompat, SeekBar seekBar, TextView textView2, LinearLayout linearLayout3, SeekBar seekBar2, SeekBar seekBar3, TextView textView3, SwitchCompat switchCompat2, SwitchCompat switchCompat3, LinearLayout linearLayout4, LinearLayout linearLayout5, SeekBar seekBar4, TextView textView4, SeekBar seekBar5, TextView textView5) {
        // A count of 0 means ViewDataBinding registers no field listeners for this binding.
        super(obj, view, 0);
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.chip = chip;
        this.chip2 = chip2;
        this.chip3 = chip3;
        this.chip4 = chip4;
        this.materialButton = materialButton;
        this.linearLayout2 = linearLayout2;
        this.switchCompat = switchCompat;
        this.seekBar = seekBar;
        this.textView2 = textView2;
        this.linearLayout3 = linearLayout3;
        this.seekBar2 = seekBar2;
        this.seekBar3 = seekBar3;
        this.textView3 = textView3;
        this.switchCompat2 = switchCompat2;
        this.switchCompat3 = switchCompat3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.seekBar4 = seekBar4;
        this.textView4 = textView4;
        this.seekBar5 = seekBar5;
        this.textView5 = textView5;
    }
}
