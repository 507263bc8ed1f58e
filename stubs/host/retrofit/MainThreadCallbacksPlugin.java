// Host test support (Robolectric), no stand-in: on a device Retrofit delivers a call's callback on the main thread
// (it tells Android from the "Dalvik" VM name when its Platform class loads); on the host JVM it runs callbacks on
// OkHttp's threads, racing the main thread's work where the program relies on the order (an upload's result, posted
// before the upload's last progress report had run on the main looper, was overwritten by it). Before each test this
// sets Retrofit's default callback executor to the main looper, as on a device.
package retrofit;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import sun.misc.Unsafe;

public class MainThreadCallbacksPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Field executor = Class.forName("retrofit2.Platform", true, getClass().getClassLoader()).getDeclaredField("callbackExecutor");
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Unsafe unsafe = (Unsafe) theUnsafe.get(null);
            // a static final field, set the way the JVM's own reflection refuses to
            unsafe.putObject(unsafe.staticFieldBase(executor), unsafe.staticFieldOffset(executor),
                    (Executor) command -> new Handler(Looper.getMainLooper()).post(command));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
