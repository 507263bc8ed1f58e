package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionBarBinding extends ViewDataBinding {
    // Field variables.
    public final View back;
    public final MaterialButton done;
    public final TextView title;
    // Constructor.
    public ActionBarBinding(Object _bindingComponent, View _root, View back, MaterialButton done, TextView title) {
        // Plain view holder with 0 local fields and no binding logic beyond storing the three
        // views.
        super(_bindingComponent, _root, 0);
        this.back = back;
        this.done = done;
        this.title = title;
    }
}
