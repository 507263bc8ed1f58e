// Stand-in for Huawei HMS Core activity identification (com.huawei.hms:location, not served; a host service on Huawei devices): plain version that lets the app's code run.
package com.huawei.hms.location;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Carried in the broadcast intent as a serializable extra; absent means the intent holds no conversion result. */
public class ActivityConversionResponse implements Serializable {
    public static final String EXTRA = "com.huawei.hms.location.ActivityConversionResponse";

    private final ArrayList<ActivityConversionData> datas;

    public ActivityConversionResponse(List<ActivityConversionData> datas) {
        this.datas = new ArrayList<>(datas);
    }

    public static ActivityConversionResponse getDataFromIntent(Intent intent) {
        return (ActivityConversionResponse) intent.getSerializableExtra(EXTRA);
    }

    public List<ActivityConversionData> getActivityConversionDatas() {
        return datas;
    }
}
