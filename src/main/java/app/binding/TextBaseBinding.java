/*
 * Keeps one final TextView reference for a data-bound layout, stored as the subclass passes it,
 * and observes no fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

public abstract class TextBaseBinding extends androidx.databinding.ViewDataBinding
{

    public final TextView textView;

    public TextBaseBinding(Object obj, View view, TextView textView)
    {
        super(obj, view, 0);
        this.textView = textView;
    }
}
