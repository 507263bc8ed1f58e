/*
 * Holds the views of a user picker dialog: a RecyclerView of users, cancel, OK and close controls,
 * and the root RelativeLayout, all set once by a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class UserPickerDialogBinding extends ViewDataBinding {
    public final TextView cancelButton;
    public final ImageView closeButton;
    public final AppCompatButton okButton;
    public final RelativeLayout rootLayout;
    public final RecyclerView userList;

    /**
     * rootLayout is passed fourth, after the three controls, and the user list comes last.
     */
    public UserPickerDialogBinding(Object obj, View view, TextView textView, ImageView imageView, AppCompatButton appCompatButton, RelativeLayout relativeLayout, RecyclerView recyclerView) {
        super(obj, view, 0);
        this.cancelButton = textView;
        this.closeButton = imageView;
        this.okButton = appCompatButton;
        this.rootLayout = relativeLayout;
        this.userList = recyclerView;
    }
}
