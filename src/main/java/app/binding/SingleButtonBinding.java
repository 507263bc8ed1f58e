/*
 * Base binding that exposes one MaterialButton as a public final field, set once by a subclass
 * constructor with no observable fields tracked.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class SingleButtonBinding extends ViewDataBinding {
	public final MaterialButton button;

	public SingleButtonBinding(Object obj, View view, MaterialButton materialButton) {
		super(obj, view, 0);
		this.button = materialButton;
	}
}
