/*
 * Helpers for in-app subscription product ids, covering family and business plans that are each
 * sold monthly or yearly. Four base ids are fixed, and `buildSubscriptionId` pairs each base with
 * a prefix and a caller suffix. `getBaseProductId`, `isMonthlyProduct` and `isAnyPremiumProduct`
 * recognise either the exact base id or a string containing one of those prefixes.
 * `formatTimeUntilRenewal` relies on `isMonthlyProduct` to choose the billing period.
 */
package ai.myfamily.android.core.helpers;

import TextFormatter.ComposeHashUpdater;

import ai.myfamily.android.core.utils.Utils;
import ai.myfamily.android.view.activities.premium.PremiumNewActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class PremiumHelper {

    /**
     * These static collections are filled once in the initializer below when the class loads.
     */
    public static final ArrayList<String> subscriptionProductIds = new ArrayList<>();
    public static final HashMap<String, Integer> productMonthCodes = new HashMap<>();

    static {
        ArrayList<String> arrayList = subscriptionProductIds;
        arrayList.add("ai.myfamily.android.family.one.year");
        arrayList.add("ai.myfamily.android.business.one.year");
        arrayList.add("ai.myfamily.android.family.one.month");
        arrayList.add("ai.myfamily.android.business.one.month");

        HashMap<String, Integer> hashMap = productMonthCodes;
        // Each call passes two numbers and two base ids, and `ComposeHashUpdater` populates the
        // map with them.
        ComposeHashUpdater.putEntryPair(2, hashMap, "ai.myfamily.android.family.one.month", 4, "ai.myfamily.android.business.one.month");
        ComposeHashUpdater.putEntryPair(6, hashMap, "ai.myfamily.android.family.one.year", 8, "ai.myfamily.android.business.one.year");
    }

    /**
     * `j` is the purchase time in epoch milliseconds. The billing period is 1 month for monthly
     * products and 12 otherwise. The renewal date starts one period after `j` and advances until
     * it is no longer before the moment captured at the start. For example, a monthly purchase on
     * 15 January checked on 20 March moves to 15 February, then 15 March, then 15 April. The time
     * left until that date is then formatted.
     */
    public static String formatTimeUntilRenewal(PremiumNewActivity premiumNewActivity, long j, String str) {
        int i = isMonthlyProduct(str) ? 1 : 12;
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date(j));
        // Calendar field 2 is `Calendar.MONTH`.
        calendar2.add(2, i);
        while (calendar.after(calendar2)) {
            calendar2.add(2, i);
        }
        return Utils.formatDuration(premiumNewActivity, calendar2.getTimeInMillis() - System.currentTimeMillis());
    }

    /**
     * Returns one of the four base ids unchanged and any other input as an empty string. A null
     * input throws `NullPointerException` at `getClass()`.
     */
    public static String normalizeProductId(String str) {
        str.getClass();
        // 65535 matches no case in the second switch, so unknown ids fall through to the default.
        char c = 65535;
        switch (str) {
            case "ai.myfamily.android.business.one.month":
                c = 0;
                break;
            case "ai.myfamily.android.family.one.month":
                c = 1;
                break;
            case "ai.myfamily.android.business.one.year":
                c = 2;
                break;
            case "ai.myfamily.android.family.one.year":
                c = 3;
                break;
        }
        switch (c) {
            case 0:
                return "ai.myfamily.android.business.one.month";
            case 1:
                return "ai.myfamily.android.family.one.month";
            case 2:
                return "ai.myfamily.android.business.one.year";
            case 3:
                return "ai.myfamily.android.family.one.year";
            default:
                return "";
        }
    }

    /**
     * `str2` must be a base id, and a null value throws at `getClass()`. Each base id selects a
     * prefix that is passed with `str` to `concatStrings`. Unknown ids yield an empty string and
     * `str` is not used.
     */
    public static String buildSubscriptionId(String str, String str2) {
        str2.getClass();
        char c = 65535;
        switch (str2) {
            case "ai.myfamily.android.business.one.month":
                c = 0;
                break;
            case "ai.myfamily.android.family.one.month":
                c = 1;
                break;
            case "ai.myfamily.android.business.one.year":
                c = 2;
                break;
            case "ai.myfamily.android.family.one.year":
                c = 3;
                break;
        }
        switch (c) {
            case 0:
                return ComposeHashUpdater.concatStrings("ai.myfamily.android.business.month.", str);
            case 1:
                return ComposeHashUpdater.concatStrings("ai.myfamily.android.family.month.", str);
            case 2:
                return ComposeHashUpdater.concatStrings("ai.myfamily.android.business.year.", str);
            case 3:
                return ComposeHashUpdater.concatStrings("ai.myfamily.android.family.year.", str);
            default:
                return "";
        }
    }

    /**
     * Exact base ids are checked before the substring tests. For example,
     * "ai.myfamily.android.family.month.x" maps to the family monthly id, and anything unmatched
     * maps to "". A null input passes the `equals` checks and then throws at the first `contains`.
     */
    public static String getBaseProductId(String str) {
        return "ai.myfamily.android.family.one.year".equals(str) ? "ai.myfamily.android.family.one.year" :
                "ai.myfamily.android.business.one.year".equals(str) ? "ai.myfamily.android.business.one.year" :
                        "ai.myfamily.android.family.one.month".equals(str) ? "ai.myfamily.android.family.one.month" :
                                "ai.myfamily.android.business.one.month".equals(str) ? "ai.myfamily.android.business.one.month" :
                                        str.contains("ai.myfamily.android.business.month.") ? "ai.myfamily.android.business.one.month" :
                                                str.contains("ai.myfamily.android.business.year.") ? "ai.myfamily.android.business.one.year" :
                                                        str.contains("ai.myfamily.android.family.month.") ? "ai.myfamily.android.family.one.month" :
                                                                str.contains("ai.myfamily.android.family.year.") ? "ai.myfamily.android.family.one.year" : "";
    }

    /**
     * A null input throws at `contains`, because the `equals` checks that come first return false
     * for it.
     */
    public static boolean isMonthlyProduct(String str) {
        return "ai.myfamily.android.family.one.month".equals(str) || "ai.myfamily.android.business.one.month".equals(str) ||
                str.contains("ai.myfamily.android.family.month.") || str.contains("ai.myfamily.android.business.month.");
    }

    /**
     * Covers the same eight patterns as `getBaseProductId`, so it is true exactly when that method
     * returns a non-empty id for a non-null input.
     */
    public static boolean isAnyPremiumProduct(String str) {
        return "ai.myfamily.android.family.one.year".equals(str) || "ai.myfamily.android.family.one.month".equals(str) ||
                str.contains("ai.myfamily.android.family.year.") || str.contains("ai.myfamily.android.family.month.") ||
                "ai.myfamily.android.business.one.year".equals(str) || "ai.myfamily.android.business.one.month".equals(str) ||
                str.contains("ai.myfamily.android.business.year.") || str.contains("ai.myfamily.android.business.month.");
    }
}
