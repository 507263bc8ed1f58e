/*
 * Holds the views of a dialog made of three RecyclerViews, three text views and an image view. The
 * constructor stores each one once in a public final field. The subclass finds them and passes
 * them in order, and no local fields are observed by the base class.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogMessageInfoLayoutBinding extends ViewDataBinding {

    public final ImageView emptyImage;

    public final RecyclerView firstList;

    public final TextView firstTitle;

    public final RecyclerView secondList;

    public final TextView secondTitle;

    public final RecyclerView thirdList;

    public final TextView thirdTitle;

    /**
     * After emptyImage, the arguments alternate list then title; the subclass fills them by slot
     * position.
     */
    public DialogMessageInfoLayoutBinding(DataBindingComponent _bindingComponent, View _root,
        ImageView emptyImage, RecyclerView firstList, TextView firstTitle, RecyclerView secondList,
        TextView secondTitle, RecyclerView thirdList, TextView thirdTitle) {
        super(_bindingComponent, _root, 0);
        this.emptyImage = emptyImage;
        this.firstList = firstList;
        this.firstTitle = firstTitle;
        this.secondList = secondList;
        this.secondTitle = secondTitle;
        this.thirdList = thirdList;
        this.thirdTitle = thirdTitle;
    }
}
