/*
 * Base binding for a single place icon item, holding an icon image, an add button image and the
 * root layout as final fields that a subclass constructor sets once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPlaceIconBinding extends ViewDataBinding {
	public static final int EMPTY_INDEX = 0;
	public final ImageView iconView;
	public final ImageView placeAddButton;
	public final LinearLayout rootLayout;

	public AbstractPlaceIconBinding(Object obj, View view, ImageView imageView, ImageView imageView2, LinearLayout linearLayout) {
		super(obj, view, 0);
		this.iconView = imageView;
		this.placeAddButton = imageView2;
		this.rootLayout = linearLayout;
	}
}
