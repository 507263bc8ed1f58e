package ai.myfamily.android.view.activities.web;

import ai.myfamily.android.R;

import app.base.BaseActivity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;

import androidx.databinding.DataBindingUtil;

import app.binding.WebBaseBinding;
import app.common.NotificationHelper;
import app.ui.listeners.MultiClickListener;
import app.calendar.ColorSchemeHelper;
import app.util2.AppUtils;
import app.web.WebActivityClient;

/**
 * Activity class responsible for displaying web content using a WebView.
 * This activity is designed to display various types of web pages such as
 * FAQ, manual, privacy policy, license and subscription pages, or a URL
 * passed in the intent.
 */
public class WebViewActivity extends BaseActivity {

    public static final int NO_INDEX = 0;

    public WebBaseBinding binding;
    public StringBuilder urlBuilder;
    public String domain;

    /**
     * Wraps the base context with the app language so every string resource read below comes out
     * in that language, not the system one.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppUtils.applyAppLanguage(newBase));
    }

    /**
     * Initializes the activity, sets up the UI, and loads the appropriate web page
     * based on the provided URL or destination parameter.
     *
     * @param savedInstanceState the saved instance state of the activity
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);

        domain = getString(R.string.domain);
        urlBuilder = new StringBuilder();
        // The base URL is domain + language prefix + "/". Each destination then adds its own path
        // and another "/", so "faq" gives domain, prefix, "/", faq path, "/".
        urlBuilder.append(domain).append(getString(R.string.url_language_prefix)).append("/");

        // Check if there's a specific destination in the intent
        if (getIntent().getStringExtra("intent_destination") != null && !getIntent().getStringExtra("intent_destination").isEmpty()) {
            // Switch based on the destination to determine which URL to load
            switch (getIntent().getStringExtra("intent_destination")) {
                // A destination that matches no case adds nothing, so the page loaded is the
                // language root.
                case "faq":
                    urlBuilder.append(getString(R.string.url_faq)).append("/");

                    // A help section only counts for "faq". "widget" adds the anchor after the
                    // trailing slash; any other value adds nothing.
                    if ((getIntent().getStringExtra("intent_help_section") != null && !getIntent().getStringExtra("intent_help_section").isEmpty())) {

                        switch (getIntent().getStringExtra("intent_help_section")) {
                            case "widget":
                                urlBuilder.append("#How_to_install_an_alarm_button_widget_on_the_desktop_of_a_cell_phone_or_tablet");
                                break;
                        }

                    }

                    break;

                case "manual":
                    urlBuilder.append(getString(R.string.url_manual)).append("/");
                    break;

                case "license":
                    urlBuilder.append(getString(R.string.url_license)).append("/");
                    break;

                case "subscription":
                    urlBuilder.append(getString(R.string.url_subscription)).append("/");
                    break;

                case "privacy":
                    urlBuilder.append(getString(R.string.url_privacy)).append("/");
                    break;
            }

        } else if (getIntent().getStringExtra("INTENT_URL") != null && !getIntent().getStringExtra("INTENT_URL").isEmpty()) {
            // Otherwise, load the URL passed in the intent
            urlBuilder = new StringBuilder();
            // This replaces the builder, so the domain and language prefix are not put in front:
            // the extra must be a full URL. It is only read when intent_destination is missing or
            // empty.
            urlBuilder.append(getIntent().getStringExtra("INTENT_URL"));
        }

        // Log the final URL for debugging
        NotificationHelper.log(Log.DEBUG, "WebActivity", "onCreate: " + urlBuilder.toString());

        // Set the title based on the destination
        String title;
        // String.valueOf turns a missing extra into "null" so the switch does not throw on null;
        // that case, and a custom URL, fall to the default title.
        switch (String.valueOf(getIntent().getStringExtra("intent_destination"))) {
            case "faq":
            case "manual":
                title = getString(R.string.f_settings_txt_help);
                break;
            case "subscription":
                title = getString(R.string.f_settings_sub);
                break;
            case "privacy":
                title = getString(R.string.app_name);
                break;
            default:
                title = getString(R.string.app_name);
                break;
        }
        binding.subtitleView.setText(title);

        binding.iconView.setOnClickListener(new MultiClickListener(this, 2));

        // Apply theme colors to UI elements dynamically
        binding.iconView.setColorFilter(ColorSchemeHelper.getThemeColor(WebViewActivity.this));
        AppUtils.setDrawableTint(binding.progress.getIndeterminateDrawable(), ColorSchemeHelper.getThemeColor(WebViewActivity.this));

        // Set up the WebView client for loading web content
        binding.webView.setWebViewClient(new WebActivityClient(this));
        // File access is off, JavaScript is on, and the cache is bypassed, so each open fetches
        // the page again.
        binding.webView.getSettings().setAllowFileAccess(false);
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Load the constructed URL in the WebView
        binding.webView.loadUrl(urlBuilder.toString());
    }

    /**
     * Checks the network connection when the activity is resumed, and updates the UI accordingly.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // titleView is shown whenever a resume finds no connection; nothing in this class hides it
        // again.
        if (!AppUtils.isConnected(WebViewActivity.this)) {
            binding.titleView.setVisibility(View.VISIBLE);
        }
    }
}
