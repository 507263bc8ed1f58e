package subscription;

import com.billing.BillingService;

/**
 * The one billing service of the process: the first screen creates it, every later one reuses it.
 */
public final class BillingHolder {
    public static BillingService instance;

    public static BillingService get() {
        return instance;
    }

    /** The store this build sells through: GOOGLE, AMAZON, HUAWEI or SAMSUNG. */
    public static String getStoreName() {
        return "GOOGLE";
    }
}
