// Stand-in for Huawei HMS Core activity identification (com.huawei.hms:location, not served; a host service on Huawei devices): plain version that lets the app's code run.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
