// Stand-in for the com.billing in-app-purchase wrapper (a store billing service, not rebuilt here):
// the callbacks the app's BillingListener implements.
package com.billing;

import java.util.List;
import java.util.Map;

public interface SubscriptionServiceListener {
    void onInvalidSku(String sku);

    void onPricesUpdated(Map map);

    void onSubscriptionPurchased(PurchaseInfo info);

    void onSubscriptionRestored(List list);
}
