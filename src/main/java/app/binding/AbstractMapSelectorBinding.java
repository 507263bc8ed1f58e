/*
 * Base binding that holds the map selector's views as public final fields: a horizontal scroll
 * container, four provider icons and three map-type chips. A concrete subclass finds the views in
 * the inflated layout and passes them in once, and the fields never change after construction.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

public abstract class AbstractMapSelectorBinding extends ViewDataBinding {
	public final ImageView googleIcon;
	public final HorizontalScrollView selectorScroll;
	public final ImageView mapboxIcon;
	public final ImageView osmIcon;
	public final Chip hybridChip;
	public final Chip satelliteChip;
	public final Chip schemeChip;
	public final ImageView yandexIcon;

	public AbstractMapSelectorBinding(Object obj, View view, ImageView imageView, HorizontalScrollView horizontalScrollView,
			ImageView imageView2, ImageView imageView3, Chip chip, Chip chip2, Chip chip3, ImageView imageView4) {
		// The zero means no observable fields are tracked for this binding.
		super(obj, view, 0);
		this.googleIcon = imageView;
		this.selectorScroll = horizontalScrollView;
		this.mapboxIcon = imageView2;
		this.osmIcon = imageView3;
		this.hybridChip = chip;
		this.satelliteChip = chip2;
		this.schemeChip = chip3;
		this.yandexIcon = imageView4;
	}
}
