/*
 * Drives a WebViewActivity's progress view from page-load callbacks, showing it when a page starts
 * and hiding it when it finishes. Navigation requests are loaded in the same WebView, and load
 * errors are only logged at debug level.
 */
package app.web;

import ai.myfamily.android.view.activities.web.WebViewActivity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.NotificationHelper;

public final class WebActivityClient extends WebViewClient {

    /**
     * Held so the callbacks can reach the activity's binding and its progress view.
     */
    public final WebViewActivity activity;

    public WebActivityClient(final WebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        // Loading the URL here and returning true tells the WebView the navigation was handled,
        // which keeps every link inside this view.
        view.loadUrl(request.getUrl().toString());
        return true;
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        try {
            // Any exception while reaching the progress view is logged rather than thrown, so the
            // superclass call below still runs.
            activity.binding.progress.setVisibility(View.VISIBLE);
        } catch (final Exception e) {
            NotificationHelper.logWarning("WebActivity", e);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
        // Nothing is shown to the user here; the error text goes only to the debug log.
        super.onReceivedError(view, request, error);
        NotificationHelper.log(Log.DEBUG, "WebActivity", "onReceivedError: " + error.toString());
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        try {
            // Hidden by the same guarded path as onPageStarted, so a failure leaves the indicator
            // as it was.
            activity.binding.progress.setVisibility(View.GONE);
        } catch (final Exception e) {
            NotificationHelper.logWarning("WebActivity", e);
        }
        super.onPageFinished(view, url);
    }

}
