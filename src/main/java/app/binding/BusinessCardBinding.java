package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the promo place card: logo, QR code and the text rows, inside a scroll view (the root).
 */
public abstract class BusinessCardBinding extends ViewDataBinding {
    public final NestedScrollView contentScroll;
    public final ImageView logoImage;
    public final ImageView qrCodeImage;
    public final TextView addressText;
    public final TextView conditionsText;
    public final TextView discountText;
    public final TextView nameText;
    public final TextView phoneText;
    public final TextView workTimeText;

    public BusinessCardBinding(Object bindingComponent, View root, NestedScrollView contentScroll,
            ImageView logoImage, ImageView qrCodeImage, TextView addressText, TextView conditionsText,
            TextView discountText, TextView nameText, TextView phoneText, TextView workTimeText) {
        super(bindingComponent, root, 0);
        this.contentScroll = contentScroll;
        this.logoImage = logoImage;
        this.qrCodeImage = qrCodeImage;
        this.addressText = addressText;
        this.conditionsText = conditionsText;
        this.discountText = discountText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.workTimeText = workTimeText;
    }
}
