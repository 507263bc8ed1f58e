// Stand-in for the com.billing in-app-purchase wrapper and the stores behind it (Google, Amazon, Huawei,
// Samsung): billing services are not rebuilt here. It answers unpaid: it owns no purchases, completes no
// purchase by itself and reports a currency that passes no gate. Only a test's own call
// (grantForTest) makes a subscription owned.
package com.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BillingService {
    private static final String TAG = "BillingService";
    /** The price each known product shows; the stand-in store sells nothing for real. */
    public static final String PRICE = "1.00 USD";
    public static final String CURRENCY = "USD";

    private static final List<PurchaseInfo> owned = new ArrayList<>();
    /** The products a purchase was started for, oldest first; none completes (no payment is taken). */
    public static final List<String> purchaseRequests = new ArrayList<>();
    private static BillingService current;

    private final Set<String> products = new LinkedHashSet<>();
    private final List<SubscriptionServiceListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean debugLogging;

    public BillingService(Context context, List<String> inAppProducts, Set<String> subscriptionProducts) {
        products.addAll(inAppProducts);
        products.addAll(subscriptionProducts);
        current = this;
    }

    /** Tests only: the store reports sku as bought and owned until expirationDate (ms). */
    public static void grantForTest(String sku, long expirationDate) {
        PurchaseInfo info = new PurchaseInfo(sku, "test-token-" + sku, 0, expirationDate, true);
        synchronized (owned) {
            owned.add(info);
        }
        if (current != null) {
            current.post(listener -> listener.onSubscriptionPurchased(info));
        }
    }

    /** Tests only: the store forgets every purchase and the service of the last test. */
    public static void resetForTest() {
        synchronized (owned) {
            owned.clear();
        }
        purchaseRequests.clear();
        current = null;
    }

    public void init(String publicKey) {
        queryRestoredPurchases();
        Map<String, String> prices = new HashMap<>();
        for (String sku : products) {
            prices.put(sku, PRICE);
        }
        prices.put("currencyCode", CURRENCY);
        post(listener -> listener.onPricesUpdated(new HashMap<>(prices)));
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void addSubscriptionListener(SubscriptionServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSubscriptionListener(SubscriptionServiceListener listener) {
        listeners.remove(listener);
    }

    /** Reports the purchases the store holds that have not expired. */
    public void queryRestoredPurchases() {
        List<PurchaseInfo> active = new ArrayList<>();
        long now = System.currentTimeMillis();
        synchronized (owned) {
            for (PurchaseInfo info : owned) {
                if (info.getExpirationDate() > now) {
                    active.add(info);
                }
            }
        }
        post(listener -> listener.onSubscriptionRestored(new ArrayList<>(active)));
    }

    public void requestSubscriptionList(Activity activity) {
        queryRestoredPurchases();
    }

    /** Each asked product the store does not sell is reported invalid; then the prices of all it sells. */
    public void queryAdditionProductDetails(List<String> skus) {
        for (String sku : skus) {
            if (!products.contains(sku)) {
                post(listener -> listener.onInvalidSku(sku));
            }
        }
        Map<String, String> prices = new HashMap<>();
        for (String sku : products) {
            prices.put(sku, PRICE);
        }
        prices.put("currencyCode", CURRENCY);
        post(listener -> listener.onPricesUpdated(new HashMap<>(prices)));
    }

    /** The stand-in store takes no payment, so the purchase never completes. */
    public void subscribe(Activity activity, String sku) {
        log("subscribe " + sku + ": not paid");
        synchronized (owned) {
            purchaseRequests.add(sku);
        }
        if (!products.contains(sku)) {
            post(listener -> listener.onInvalidSku(sku));
        }
    }

    public void upgradeSubscription(Activity activity, String sku, String oldSku, String token) {
        subscribe(activity, sku);
    }

    public boolean onActivityResult(int requestCode, Intent data) {
        return false;
    }

    private void log(String message) {
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }

    private interface Call {
        void on(SubscriptionServiceListener listener);
    }

    private void post(Call call) {
        handler.post(() -> {
            for (SubscriptionServiceListener listener : new ArrayList<>(listeners)) {
                call.on(listener);
            }
        });
    }
}
