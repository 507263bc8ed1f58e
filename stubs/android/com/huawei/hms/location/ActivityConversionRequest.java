// Stand-in for Huawei HMS Core activity identification (com.huawei.hms:location, not served; a host service on Huawei devices): plain version that lets the app's code run.
package com.huawei.hms.location;

import java.util.List;

public class ActivityConversionRequest {
    private List<ActivityConversionInfo> activityConversions;

    public void setActivityConversions(List<ActivityConversionInfo> activityConversions) {
        this.activityConversions = activityConversions;
    }

    public List<ActivityConversionInfo> getActivityConversions() {
        return activityConversions;
    }
}
