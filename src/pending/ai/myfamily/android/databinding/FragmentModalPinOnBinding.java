/*
 * Abstract binding that holds final references to thirteen views of one layout: three EditText
 * fields, three ImageViews, three TextViews, one SwitchMaterial, one AppCompatButton, one
 * ScrollView and one LinearLayout. The concrete subclass hands every view to the constructor,
 * which stores each one in its field, so later code reads the views through fields.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class FragmentModalPinOnBinding extends ViewDataBinding {

    /**
     * First of three EditText fields; editText2 and editText3 have the same type and differ only
     * by their constructor position.
     */
    public final EditText editText;

    public final SwitchMaterial switchMaterial;

    public final ImageView imageView;

    public final LinearLayout linearLayout;

    public final AppCompatButton appCompatButton;

    public final ScrollView scrollView;

    public final ImageView imageView2;

    public final ImageView imageView3;

    public final TextView textView;

    public final EditText editText2;

    public final EditText editText3;

    public final TextView textView2;

    public final TextView textView3;

    /**
     * Each argument is stored by its position, so callers must pass the views in exactly this
     * order; swapping two EditText or two TextView arguments would still compile but bind the
     * wrong views.
     */
    public FragmentModalPinOnBinding(DataBindingComponent obj, View view, EditText editText, SwitchMaterial switchMaterial, ImageView imageView, LinearLayout linearLayout, AppCompatButton appCompatButton, ScrollView scrollView, ImageView imageView2, ImageView imageView3, TextView textView, EditText editText2, EditText editText3, TextView textView2, TextView textView3) {
        // The 0 is the count of observable local fields that ViewDataBinding tracks, so no field
        // listeners are set up for this layout.
        super(obj, view, 0);
        this.editText = editText;
        this.switchMaterial = switchMaterial;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.appCompatButton = appCompatButton;
        this.scrollView = scrollView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.textView = textView;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
}
