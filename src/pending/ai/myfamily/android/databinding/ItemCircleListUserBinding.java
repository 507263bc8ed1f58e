/*
 * Abstract binding for a user row in a circle list that stores nine widgets as public final
 * fields: six ImageViews, two TextViews and a Space. The constructor assigns each reference once,
 * and screen code reads them directly.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCircleListUserBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    public final ImageView onlineIcon;
    public final TextView nameText;
    public final TextView subtitleText;
    public final Space spacer;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;

    public ItemCircleListUserBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView avatarImage
        , ImageView badgeImage
        , ImageView onlineIcon
        , TextView nameText
        , TextView subtitleText
        , Space spacer
        , ImageView firstIcon
        , ImageView secondIcon
        , ImageView thirdIcon
    ) {
        // Passing 0 means no fields are observed. The fields are assigned after this call, and
        // because six arguments share the ImageView type, the order must match the parameter list
        // exactly.
        super(_bindingComponent, _root, 0);
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.onlineIcon = onlineIcon;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.spacer = spacer;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
    }

}
