// Stand-in for the com.billing in-app-purchase wrapper (a store billing service, not rebuilt here):
// one store purchase as the app reads it and keeps it in its database (as JSON).
package com.billing;

public class PurchaseInfo {
    private String sku;
    private String token;
    private int purchaseState;
    private long expirationDate;
    private boolean autoRenewing;

    public PurchaseInfo(String sku, String token, int purchaseState, long expirationDate, boolean autoRenewing) {
        this.sku = sku;
        this.token = token;
        this.purchaseState = purchaseState;
        this.expirationDate = expirationDate;
        this.autoRenewing = autoRenewing;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    @Override
    public String toString() {
        return "PurchaseInfo{" + sku + ", expires " + expirationDate + "}";
    }
}
