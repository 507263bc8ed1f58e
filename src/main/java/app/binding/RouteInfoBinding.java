/*
 * Holds five TextViews of a route info layout: the distance, the travel time, the addresses at
 * either end and an error message, all set once by a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RouteInfoBinding extends ViewDataBinding {
    public final TextView distanceText;
    public final TextView errorMessage;
    public final TextView myAddress;
    public final TextView routeTimeText;
    public final TextView userAddress;

    /**
     * The order is distance, error, my address, route time, then user address.
     */
    public RouteInfoBinding(Object obj, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, 0);
        this.distanceText = textView;
        this.errorMessage = textView2;
        this.myAddress = textView3;
        this.routeTimeText = textView4;
        this.userAddress = textView5;
    }
}
