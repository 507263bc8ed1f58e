// Stand-in for Huawei HMS Core activity identification (com.huawei.hms:location, not served; a host service on Huawei devices): plain version that lets the app's code run.
package com.huawei.hms.location;

import android.content.Context;

public class ActivityIdentification {
    public static ActivityIdentificationService getService(Context context) {
        return new ActivityIdentificationService();
    }
}
