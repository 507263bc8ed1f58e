/*
 * Holds final references to the views of a group list item: labels, the group and lock icons, the
 * lock container and four preview images. A subclass supplies them once through the constructor,
 * and the zero passed to ViewDataBinding means no observed fields are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GroupItemBindingBase extends ViewDataBinding {
    public static final int sVariant = 0;


    /**
     * Each field is final and is assigned exactly once in the constructor, so the views cannot be
     * swapped after construction.
     */
    public final TextView groupBadge;
    public final ImageView groupIcon;
    public final TextView groupMembers;
    public final TextView groupName;
    public final ImageView lockIcon;
    public final LinearLayout lockLayout;
    public final ImageView previewOne;
    public final ImageView previewTwo;
    public final ImageView previewFour;
    public final ImageView previewFive;


    /**
     * Parameters map one to one onto fields in declaration order. Callers must keep that order,
     * since several neighbouring parameters share a type.
     */
    public GroupItemBindingBase(Object bindingComponent, View root,
                                        TextView groupBadge,
                                        ImageView groupIcon,
                                        TextView groupMembers,
                                        TextView groupName,
                                        ImageView lockIcon,
                                        LinearLayout lockLayout,

                                        ImageView previewOne,
                                        ImageView previewTwo,
                                        ImageView previewFour,
                                        ImageView previewFive) {
        // Zero local fields: this binding observes nothing, so subclasses return false from
        // onFieldChange.
        super(bindingComponent, root, 0);
        this.groupBadge = groupBadge;
        this.groupIcon = groupIcon;
        this.groupMembers = groupMembers;
        this.groupName = groupName;
        this.lockIcon = lockIcon;
        this.lockLayout = lockLayout;
        this.previewOne = previewOne;
        this.previewTwo = previewTwo;
        this.previewFour = previewFour;
        this.previewFive = previewFive;
    }
}
