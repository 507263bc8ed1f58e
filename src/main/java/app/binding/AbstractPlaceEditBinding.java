/*
 * Base binding for the place-editing screen that exposes its views as public final fields. These
 * cover name entry and display, an icon list, a radius seek bar with its label, a public toggle,
 * and two collapsible sections that each have an icon and a list. It also holds an add button and
 * a save progress indicator. A concrete subclass looks the views up and calls the constructor
 * once, and nothing reassigns them afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractPlaceEditBinding extends ViewDataBinding {
	public final AppCompatButton addPlaceButton;
	public final NestedScrollView rootScrollView;
	public final RecyclerView arrivePlaceRecycler;
	public final LinearLayout arriveCollapseLayout;
	public final LinearLayout leftCollapseLayout;
	public final ImageView editButton;
	public final ImageView arriveIcon;
	public final ImageView leftIcon;
	public final RecyclerView iconsRecycler;
	public final TextView iconsText;
	public final SwitchCompat isPublicThumbSwitch;
	public final LinearLayout isPublicThumbLayout;
	public final RecyclerView leftPlaceRecycler;
	public final EditText nameEditText;
	public final TextView nameText;
	public final AppCompatSeekBar radiusSeekBar;
	public final TextView radiusSeekBarText;
	public final ProgressBar saveLoading;

	/**
	 * Parameters are copied to fields strictly by position, so callers must pass views in exactly
	 * this sequence. The three RecyclerViews and the three LinearLayouts share types, so a swapped
	 * pair compiles and runs but wires the wrong view.
	 */
	public AbstractPlaceEditBinding(Object obj, View view, AppCompatButton appCompatButton, NestedScrollView nestedScrollView,
			RecyclerView recyclerView, LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, ImageView imageView2,
			ImageView imageView3, RecyclerView recyclerView2, TextView textView,
			SwitchCompat switchCompat, LinearLayout linearLayout3, RecyclerView recyclerView3, EditText editText, TextView textView2,
			AppCompatSeekBar appCompatSeekBar, TextView textView3, ProgressBar progressBar) {
		// The zero tells the data binding base class that no observable fields are tracked.
		super(obj, view, 0);
		this.addPlaceButton = appCompatButton;
		this.rootScrollView = nestedScrollView;
		this.arrivePlaceRecycler = recyclerView;
		this.arriveCollapseLayout = linearLayout;
		this.leftCollapseLayout = linearLayout2;
		this.editButton = imageView;
		this.arriveIcon = imageView2;
		this.leftIcon = imageView3;
		this.iconsRecycler = recyclerView2;
		this.iconsText = textView;
		this.isPublicThumbSwitch = switchCompat;
		this.isPublicThumbLayout = linearLayout3;
		this.leftPlaceRecycler = recyclerView3;
		this.nameEditText = editText;
		this.nameText = textView2;
		this.radiusSeekBar = appCompatSeekBar;
		this.radiusSeekBarText = textView3;
		this.saveLoading = progressBar;
	}
}
