package store;

import com.billing.BillingService;

/**
 * The one billing service of the process: the first screen creates it, every later one reuses it.
 */
public final class StoreManager {
    public static BillingService instance;

    public static BillingService getBillingService() {
        return instance;
    }

    /** The store this build sells through: GOOGLE, AMAZON, HUAWEI or SAMSUNG. */
    public static String getStoreName() {
        return "GOOGLE";
    }
}
