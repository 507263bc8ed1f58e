/*
 * Holds typed references to a web screen's views: a WebView, a progress bar, a back image, title
 * and URL text views, and the enclosing RelativeLayout. The constructor copies each argument once
 * into a public final field. The base class is told there are no observed local fields, so data
 * binding refreshes nothing in these views.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebViewBinding extends ViewDataBinding {

    public final ImageView backImage;

    public final ProgressBar progressBar;

    public final RelativeLayout rootLayout;

    public final TextView titleText;

    public final TextView urlText;

    public final WebView webView;

    public ActivityWebViewBinding(DataBindingComponent _bindingComponent, View _root,
        RelativeLayout rootLayout, ProgressBar progressBar, WebView webView, ImageView backImage,
        TextView titleText, TextView urlText) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.webView = webView;
        this.backImage = backImage;
        this.titleText = titleText;
        this.urlText = urlText;
    }
}
