/*
 * Holds one RouterTaskHandler, created when the class is initialized.
 */
package router;

import com.huawei.location.router.RouterTaskHandler;

public abstract class RouterHandlerHolder {
    public static final RouterTaskHandler handler = new RouterTaskHandler(null);
}
