// Host test support (Robolectric), no stand-in: a device creates the Application once per process, while Robolectric
// creates App anew for every test in one JVM. After each test this clears the process-wide singletons that App.onCreate
// sets (WorkManager, Picasso, FirebaseApp) and those the manifest's startup provider sets (AppInitializer,
// ProcessLifecycleOwner with App as its observer), so the next test's App sets them up again as the program does, the
// billing service the first screen creates (its stand-in forgets what a test granted: each test starts unpaid), and
// FileProvider's cache of path roots, which holds the last test's data folder (a device's folders never move).
package singletons;

import ai.myfamily.android.App;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleDispatcher;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import com.billing.BillingService;
import com.google.firebase.FirebaseApp;
import com.squareup.picasso.Picasso;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.socket.SocketClient;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.util.ReflectionHelpers;

import store.StoreManager;

public class ProcessSingletonsReset implements ShadowProvider {
    @Override
    public void reset(ClassTracker classTracker) {
        if (classTracker.isClassLoaded("ai.myfamily.android.App") && App.instance != null && App.instance.connectionManager != null) {
            // the finished test's App goes quiet, as its process would end: else its socket's callbacks (frames, a drop,
            // reconnects) go on beside the next test's App and reach for the WorkManager cleared below
            SocketClient socket = App.instance.connectionManager.socketClient;
            socket.listener = null;
            socket.stopConnect();
            socket.disconnect();
        }
        if (classTracker.isClassLoaded("androidx.work.impl.WorkManagerImpl")) {
            ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
            ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        }
        if (classTracker.isClassLoaded("com.squareup.picasso.Picasso")) {
            ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        }
        if (classTracker.isClassLoaded("com.google.firebase.FirebaseApp")) {
            FirebaseApp.clearInstancesForTest();
        }
        if (classTracker.isClassLoaded("androidx.core.content.FileProvider")) {
            ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        }
        if (classTracker.isClassLoaded("store.StoreManager")) {
            StoreManager.instance = null;
            BillingService.resetForTest();
        }
        if (classTracker.isClassLoaded("androidx.startup.AppInitializer")) {
            ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        }
        if (classTracker.isClassLoaded("androidx.lifecycle.LifecycleDispatcher")) {
            ReflectionHelpers.<AtomicBoolean>getStaticField(LifecycleDispatcher.class, "initialized").set(false);
        }
        if (classTracker.isClassLoaded("androidx.lifecycle.ProcessLifecycleOwner")) {
            // the one process owner back to its first state: no observers, no activity counted, stopped
            Object owner = ProcessLifecycleOwner.get();
            ReflectionHelpers.setField(owner, "registry", new LifecycleRegistry((ProcessLifecycleOwner) owner));
            ReflectionHelpers.setField(owner, "startedCounter", 0);
            ReflectionHelpers.setField(owner, "resumedCounter", 0);
            ReflectionHelpers.setField(owner, "pauseSent", true);
            ReflectionHelpers.setField(owner, "stopSent", true);
            ReflectionHelpers.setField(owner, "handler", null);
        }
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
