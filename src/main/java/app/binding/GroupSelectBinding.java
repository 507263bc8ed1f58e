/*
 * Abstract base binding that holds nine views of a group-selection layout in public final fields,
 * each assigned once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class GroupSelectBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final RecyclerView recyclerList;
    public final EditText inputText;
    public final ImageView cameraImage;
    public final TextView hintText;
    public final MaterialButton cancelButton;
    public final ImageView micImage;
    public final ImageView attachImage;
    public final MaterialButton sendButton;

    /**
     * The parameters do not follow field order. The first MaterialButton becomes sendButton and
     * the last becomes cancelButton, and the three ImageViews after the first button become
     * attachImage, micImage and cameraImage in that order.
     */
    public GroupSelectBinding(Object o, View view, ImageView imageView, RecyclerView recyclerView, MaterialButton materialButton1, ImageView imageView2, ImageView imageView3, ImageView imageView4, EditText editText, TextView textView, MaterialButton materialButton2) {
        // Zero observed local fields, so ViewDataBinding tracks no observables for this layout.
        super(o, view, 0);
        iconImage = imageView;
        recyclerList = recyclerView;
        sendButton = materialButton1;
        attachImage = imageView2;
        micImage = imageView3;
        cameraImage = imageView4;
        inputText = editText;
        hintText = textView;
        cancelButton = materialButton2;
    }
}
