// Stand-in for Huawei HMS Core activity identification (com.huawei.hms:location, not served; a host service on Huawei devices): plain version that lets the app's code run.
package com.huawei.hms.api;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
