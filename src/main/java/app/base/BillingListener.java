/*
 * Handles billing callbacks for two hosts chosen by the int type. Type 0 serves the base activity,
 * and every other type casts the activity to PremiumNewActivity. For the base activity, price
 * updates store the currency code and a purchase triggers queryRestoredPurchases. A restored list
 * rebuilds premiumSkus and purchaseInfoBySku before checkPremiumState runs. For the premium
 * screen, price updates decide whether the typed promo code applies and refresh the plan and price
 * views, and purchases and restores refresh the subscription status. A nonzero type on an activity
 * that is not PremiumNewActivity throws ClassCastException in the default branch of any callback.
 */
package app.base;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.premium.PremiumNewActivity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import store.StoreManager;
import app.calendar.SubscriptionHelper;
import app.common.NotificationHelper;

import com.billing.PurchaseInfo;
import com.billing.SubscriptionServiceListener;

import java.util.List;
import java.util.Map;

public final class BillingListener implements SubscriptionServiceListener {
    public final int type;
    public final BaseActivity2 activity;

    public BillingListener(BaseActivity2 activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onInvalidSku(String sku) {
        switch (type) {
            case 0:
                NotificationHelper.log(Log.DEBUG, "IN_APP_BILLING", "onInvalidSku: ");
                break;
            default:
                NotificationHelper.log(Log.DEBUG, "PremiumNewActivity", "onInvalidSku: " + sku);
                PremiumNewActivity premiumNewActivity = (PremiumNewActivity) activity;
                // The expiry message appears only when the invalid sku equals the sku built from
                // the applied promo code and the selected sku. TextUtils.equals treats two nulls
                // as equal.
                if (TextUtils.equals(sku, SubscriptionHelper.buildProductSku(premiumNewActivity.appliedPromoCode, premiumNewActivity.selectedSku))) {
                    premiumNewActivity.binding.txtPromoMessage.setText(R.string.premium_promo_error_expire);
                    premiumNewActivity.binding.txtPromoMessage.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onPricesUpdated(Map map) {
        switch (type) {
            case 0:
                NotificationHelper.log(Log.DEBUG, "IN_APP_BILLING", "onPricesUpdated: " + map);
                // A map without a currencyCode key stores null.
                activity.userViewModel.getMaster().currencyCode = (String) map.get("currencyCode");
                break;
            default:
                NotificationHelper.log(Log.DEBUG, "IN_APP_BILLING", "onPricesUpdated: " + map);
                PremiumNewActivity premiumNewActivity = (PremiumNewActivity) activity;
                premiumNewActivity.skuPrices = map;
                // While a promo lookup is pending, the plan is not reselected from the current
                // subscription.
                if (!premiumNewActivity.waitingForSkuDetails) {
                    premiumNewActivity.selectPlanFromCurrent();
                }
                // Cancels promoTimeoutRunnable if it is still queued, since prices have now
                // arrived.
                premiumNewActivity.mainHandler.removeCallbacks(premiumNewActivity.promoTimeoutRunnable);
                premiumNewActivity.defaultSku = premiumNewActivity.selectedSku;
                // defaultSku starts as the selected sku. A code allowed for month only switches it
                // to the month sku, and a code allowed for year only switches it to the year sku.
                // A code allowed for both or neither keeps the selection.
                if (premiumNewActivity.promoCodeLoader.allowsMonth(premiumNewActivity.promoCodeInput) && !premiumNewActivity.promoCodeLoader.allowsYear(premiumNewActivity.promoCodeInput)) {
                    premiumNewActivity.defaultSku = "ai.myfamily.android.family.one.month";
                } else if (premiumNewActivity.promoCodeLoader.allowsYear(premiumNewActivity.promoCodeInput) && !premiumNewActivity.promoCodeLoader.allowsMonth(premiumNewActivity.promoCodeInput)) {
                    premiumNewActivity.defaultSku = "ai.myfamily.android.family.one.year";
                }
                // The code applies only if it has exactly 6 characters and the price map holds the
                // sku built from it and defaultSku. For example, a 5-character code clears
                // appliedPromoCode, and the expiry message appears only if a lookup was pending.
                if (premiumNewActivity.promoCodeInput.length() != 6 || !premiumNewActivity.skuPrices.containsKey(SubscriptionHelper.buildProductSku(premiumNewActivity.promoCodeInput, premiumNewActivity.defaultSku))) {
                    if (premiumNewActivity.waitingForSkuDetails) {
                        premiumNewActivity.binding.txtPromoMessage.setText(R.string.premium_promo_error_expire);
                        premiumNewActivity.binding.txtPromoMessage.setVisibility(View.VISIBLE);
                    }
                    premiumNewActivity.appliedPromoCode = "";
                } else {
                    premiumNewActivity.appliedPromoCode = premiumNewActivity.promoCodeInput;
                }
                premiumNewActivity.binding.progressPromo.setVisibility(View.GONE);
                premiumNewActivity.updatePromoVisibility();
                premiumNewActivity.updatePlanButtons();
                premiumNewActivity.updatePriceText();
                // Cleared last, so the checks above still see whether this update answered a
                // pending promo lookup.
                premiumNewActivity.waitingForSkuDetails = false;
                break;
        }
    }

    @Override
    public final void onSubscriptionPurchased(PurchaseInfo info) {
        switch (type) {
            case 0:
                NotificationHelper.log(Log.DEBUG, "IN_APP_BILLING", "onSubscriptionPurchased: " + info.getSku());
                StoreManager.getBillingService().queryRestoredPurchases();
                break;
            default:
                NotificationHelper.log(Log.DEBUG, "IN_APP_BILLING", "onSubscriptionPurchased: " + info.getSku());
                PremiumNewActivity premiumNewActivity = (PremiumNewActivity) activity;
                NotificationHelper.log(Log.DEBUG, "IN_APP_BILLING", "onSubscriptionPurchased: is equals selected selectedSKU = " + premiumNewActivity.selectedSku.equals(info.getSku()));
                // The purchased sku is added before checkPremiumState so that check sees it.
                premiumNewActivity.premiumSkus.add(info.getSku());
                premiumNewActivity.checkPremiumState();
                // The subscription list is requested again only for the store that getStoreName
                // reports as "SAMSUNG".
                if ("SAMSUNG".equals(StoreManager.getStoreName())) {
                    StoreManager.getBillingService().requestSubscriptionList(premiumNewActivity);
                }
                premiumNewActivity.updateSubscriptionStatus();
                premiumNewActivity.binding.txtPromoMessage.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSubscriptionRestored(List list) {
        switch (type) {
            case 0:
                NotificationHelper.log(Log.DEBUG, "IN_APP_BILLING", "onSubscriptionRestored: " + list.toString());
                // Both collections are emptied first, so only SKUs in this list remain. A sku that
                // appears twice keeps its later PurchaseInfo, since put replaces the earlier
                // value.
                activity.premiumSkus.clear();
                activity.purchaseInfoBySku.clear();
                for (PurchaseInfo purchase : (List<PurchaseInfo>) list) {
                    activity.premiumSkus.add(purchase.getSku());
                    activity.purchaseInfoBySku.put(purchase.getSku(), purchase);
                }
                activity.checkPremiumState();
                break;
            default:
                PremiumNewActivity premiumNewActivity = (PremiumNewActivity) activity;
                premiumNewActivity.updateSubscriptionStatus();
                break;
        }
    }
}
