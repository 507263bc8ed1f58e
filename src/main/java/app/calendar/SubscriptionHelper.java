/*
 * Maps between four base subscription ids, family or business billed monthly or yearly, and
 * suffixed SKUs whose prefix names the same plan, and formats the time left until the next
 * renewal. normalizeProductId, buildProductSku and parseProductId convert between the two forms,
 * isMonthlyProduct picks the period that formatRenewalRemaining steps by, and the static block
 * fills the shared id list and level map.
 */
package app.calendar;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import app.util.StringUtils;
import app.util2.AppUtils;

public abstract class SubscriptionHelper {
    /**
     * The four base ids, in the order the static block adds them: family year, business year,
     * family month, business month.
     */
    public static final ArrayList productIds = new ArrayList();
    /**
     * Integer per base id, set in the static block; suffixed SKUs have no entry.
     */
    public static final HashMap productLevels = new HashMap();

    /**
     * Field 2 is Calendar.MONTH. The first candidate is one period after purchase and the loop
     * adds periods until it is no longer before now, so a monthly plan bought two and a half
     * months ago gives a renewal about half a month ahead; the remaining milliseconds are then
     * formatted.
     */
    public static String formatRenewalRemaining(Context context, long purchaseTime, String productId) {
        int monthStep;
        if (isMonthlyProduct(productId)) {
            monthStep = 1;
        } else {
            monthStep = 12;
        }

        Calendar now = Calendar.getInstance();
        Calendar renewal = Calendar.getInstance();
        renewal.setTime(new Date(purchaseTime));
        renewal.add(2, monthStep);

        // Advance to the first renewal date that is not in the past
        while (now.after(renewal)) {
            renewal.add(2, monthStep);
        }

        return AppUtils.formatDurationPart(context, renewal.getTimeInMillis() - System.currentTimeMillis());
    }

    /**
     * Returns the id only when it is one of the four base ids; suffixed SKUs and anything else
     * give an empty string, and a null id throws NullPointerException from the string switch.
     */
    public static String normalizeProductId(String productId) {
        switch (productId) {
            case "ai.myfamily.android.business.one.month":
                return "ai.myfamily.android.business.one.month";
            case "ai.myfamily.android.family.one.month":
                return "ai.myfamily.android.family.one.month";
            case "ai.myfamily.android.business.one.year":
                return "ai.myfamily.android.business.one.year";
            case "ai.myfamily.android.family.one.year":
                return "ai.myfamily.android.family.one.year";
            default:
                return "";
        }
    }

    /**
     * Appends the suffix to the dotted prefix of the given base plan, so the business monthly id
     * with suffix x becomes the business month prefix followed by x, which parseProductId maps
     * back; any other id gives an empty string.
     */
    public static String buildProductSku(String suffix, String productId) {
        switch (productId) {
            case "ai.myfamily.android.business.one.month":
                return StringUtils.concatStrings("ai.myfamily.android.business.month.", suffix);
            case "ai.myfamily.android.family.one.month":
                return StringUtils.concatStrings("ai.myfamily.android.family.month.", suffix);
            case "ai.myfamily.android.business.one.year":
                return StringUtils.concatStrings("ai.myfamily.android.business.year.", suffix);
            case "ai.myfamily.android.family.one.year":
                return StringUtils.concatStrings("ai.myfamily.android.family.year.", suffix);
            default:
                return "";
        }
    }

    /**
     * Base ids pass through unchanged; otherwise the first prefix found anywhere in the SKU,
     * checked as business month, business year, family month, family year, picks the base id, and
     * no match gives an empty string.
     */
    public static String parseProductId(String sku) {
        if (!"ai.myfamily.android.family.one.year".equals(sku) && !"ai.myfamily.android.business.one.year".equals(sku) && !"ai.myfamily.android.family.one.month".equals(sku) && !"ai.myfamily.android.business.one.month".equals(sku)) {
            if (sku.contains("ai.myfamily.android.business.month.")) {
                return "ai.myfamily.android.business.one.month";
            } else if (sku.contains("ai.myfamily.android.business.year.")) {
                return "ai.myfamily.android.business.one.year";
            } else if (sku.contains("ai.myfamily.android.family.month.")) {
                return "ai.myfamily.android.family.one.month";
            } else {
                return sku.contains("ai.myfamily.android.family.year.") ? "ai.myfamily.android.family.one.year" : "";
            }
        } else {
            return sku;
        }
    }

    /**
     * True for the two monthly base ids or any SKU containing a month prefix; a null SKU passes
     * the equals checks and then throws from contains.
     */
    public static boolean isMonthlyProduct(String sku) {
        return "ai.myfamily.android.family.one.month".equals(sku) || "ai.myfamily.android.business.one.month".equals(sku) || sku.contains("ai.myfamily.android.family.month.") || sku.contains("ai.myfamily.android.business.month.");
    }

    /**
     * Any family or business id or SKU returns true whatever the currency; only an unrelated SKU
     * depends on the currency, being true just when it equals RUB, and TextUtils.equals accepts a
     * null currency without throwing.
     */
    public static boolean isRubleOnlyProduct(String sku, String currency) {
        boolean matches;
        if (!"ai.myfamily.android.family.one.year".equals(sku) && !"ai.myfamily.android.family.one.month".equals(sku) && !sku.contains("ai.myfamily.android.family.year.") && !sku.contains("ai.myfamily.android.family.month.")) {
            matches = false;
        } else {
            matches = true;
        }

        if (!matches) {
            if (!"ai.myfamily.android.business.one.year".equals(sku) && !"ai.myfamily.android.business.one.month".equals(sku) && !sku.contains("ai.myfamily.android.business.year.") && !sku.contains("ai.myfamily.android.business.month.")) {
                matches = false;
            } else {
                matches = true;
            }

            if (!matches) {
                return TextUtils.equals(currency, "RUB");
            }
        }

        return true;
    }

    static {
        // Fills both shared collections once when the class loads; nothing in this class changes
        // them afterwards.
        productIds.add("ai.myfamily.android.family.one.year");
        productIds.add("ai.myfamily.android.business.one.year");
        productIds.add("ai.myfamily.android.family.one.month");
        productIds.add("ai.myfamily.android.business.one.month");
        productLevels.put("ai.myfamily.android.family.one.month", 2);
        productLevels.put("ai.myfamily.android.business.one.month", 4);
        productLevels.put("ai.myfamily.android.family.one.year", 6);
        productLevels.put("ai.myfamily.android.business.one.year", 8);
    }
}
