// Stand-in for Huawei HMS Core activity identification (com.huawei.hms:location, not served; a host service on Huawei devices): plain version that lets the app's code run.
package com.huawei.hms.location;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Carried in the broadcast intent as a serializable extra; absent means the intent holds no identification result. */
public class ActivityIdentificationResponse implements Serializable {
    public static final String EXTRA = "com.huawei.hms.location.ActivityIdentificationResponse";

    private final ArrayList<ActivityIdentificationData> datas;

    public ActivityIdentificationResponse(List<ActivityIdentificationData> datas) {
        this.datas = new ArrayList<>(datas);
    }

    public static ActivityIdentificationResponse getDataFromIntent(Intent intent) {
        return (ActivityIdentificationResponse) intent.getSerializableExtra(EXTRA);
    }

    public List<ActivityIdentificationData> getActivityIdentificationDatas() {
        return datas;
    }
}
