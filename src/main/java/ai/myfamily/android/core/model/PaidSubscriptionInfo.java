/*
 * Pairs a purchase record with subscription details. Only the purchase is set at construction;
 * subscriptionInfo stays null until its setter runs.
 */
package ai.myfamily.android.core.model;

import ai.myfamily.android.core.network.response.SubscriptionInfo;

import com.billing.PurchaseInfo;

import lombok.Data;

@Data
public class PaidSubscriptionInfo {

    private PurchaseInfo purchaseInfo;
    private SubscriptionInfo subscriptionInfo;

    public PaidSubscriptionInfo(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }
}
