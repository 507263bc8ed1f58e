/*
 * Makes parts of a text clickable and picks, by `type`, which screen opens on click. 0 opens the
 * in-app web view with a license destination extra. 1 opens an external view of a subscription
 * help page chosen by the store the app reports. Every other value opens the in-app web view on
 * the promo place's link. `target` must be the class the chosen branch casts to.
 */
package app.base;

import ai.myfamily.android.view.activities.SplashActivity;
import ai.myfamily.android.view.activities.premium.PremiumNewActivity;
import ai.myfamily.android.view.activities.web.WebViewActivity;
import ai.myfamily.android.view.fragments.places.PromoPlaceFragment;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import store.StoreManager;

public final class LinkSpan extends ClickableSpan {

    // selects which of the click handlers below this instance runs
    public final int type;

    public final Object target;

    public LinkSpan(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View widget) {
        switch (type) {
            case 0:
                SplashActivity activity = (SplashActivity) target;
                Intent browser = new Intent(activity, WebViewActivity.class);
                browser.putExtra("intent_destination", "license");
                activity.startActivity(browser);
                break;
            case 1:
                PremiumNewActivity activity2 = (PremiumNewActivity) target;
                // Starts empty and is replaced only when the store name matches one of the two
                // checks below. For any other store name, the view intent is sent with an empty
                // URI.
                String url = "";

                if ("GOOGLE".equals(StoreManager.getStoreName())) {
                    url = "https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid";
                }
                if ("HUAWEI".equals(StoreManager.getStoreName())) {
                    url = "https://consumer.huawei.com/ru/support/content/ru-ru00694271/";
                }

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                activity2.startActivity(i);
                break;
            default:
                PromoPlaceFragment fragment = (PromoPlaceFragment) target;
                // The intent is built with the application context but started through the
                // fragment.
                Intent i2 = new Intent(fragment.requireContext().getApplicationContext(), WebViewActivity.class);
                i2.putExtra("INTENT_URL", fragment.promoPlace.getLink());
                fragment.startActivity(i2);
                break;
        }
    }
}
