package app.binding;

import ai.myfamily.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the icon grid item: the icon, its selection background, the avatar badge, the selected
 * mark and the progress bar.
 */
public abstract class AvatarIconBaseBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final ImageView selectionBackground;
    public final RelativeLayout avatarBadge;
    public final ImageView selectedMark;
    public final ProgressBar progressBar;

    public AvatarIconBaseBinding(Object bindingComponent, View root, ImageView iconImage,
            ImageView selectionBackground, RelativeLayout avatarBadge, ImageView selectedMark,
            ProgressBar progressBar) {
        super(bindingComponent, root, 0);
        this.iconImage = iconImage;
        this.selectionBackground = selectionBackground;
        this.avatarBadge = avatarBadge;
        this.selectedMark = selectedMark;
        this.progressBar = progressBar;
    }

    public static AvatarIconBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_icon, root, attachToRoot);
    }
}
