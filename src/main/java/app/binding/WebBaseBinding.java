/*
 * Holds six views of a web page layout as public final fields, one of them a WebView. The
 * constructor order (container, progress, webView, iconView, titleView, subtitleView) differs from
 * the field order, and the 0 passed to ViewDataBinding means no data fields are observed.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WebBaseBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final ProgressBar progress;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final WebView webView;

    public WebBaseBinding(Object bindingComponent, View rootView, RelativeLayout container, ProgressBar progress, WebView webView, ImageView iconView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, rootView, 0);
        this.container = container;
        this.progress = progress;
        this.webView = webView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
