package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the horizontal user item: the avatar with its status icons and the item layout (the
 * root).
 */
public abstract class CircleListItemBinding2 extends ViewDataBinding {
    public final ImageView avatarImage;
    public final ImageView locationWarningIcon;
    public final ImageView childIcon;
    public final ImageView placeholderIcon;
    public final ImageView currentUserIcon;
    public final ImageView parentAvatarImage;
    public final LinearLayout itemLayout;

    public CircleListItemBinding2(Object bindingComponent, View root, ImageView avatarImage,
            ImageView locationWarningIcon, ImageView childIcon, ImageView placeholderIcon,
            ImageView currentUserIcon, ImageView parentAvatarImage, LinearLayout itemLayout) {
        super(bindingComponent, root, 0);
        this.avatarImage = avatarImage;
        this.locationWarningIcon = locationWarningIcon;
        this.childIcon = childIcon;
        this.placeholderIcon = placeholderIcon;
        this.currentUserIcon = currentUserIcon;
        this.parentAvatarImage = parentAvatarImage;
        this.itemLayout = itemLayout;
    }
}
