// Host test support (Robolectric), no stand-in: a device creates the content providers that the manifest declares
// before Application.onCreate; Robolectric 4.18.1 does that only when its test environment is told to. This plugin
// tells it, so the manifest's providers (androidx.startup's InitializationProvider with the ProcessLifecycleInitializer,
// which makes ProcessLifecycleOwner report App's foreground/background) are created as on a device.
package providers;

import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.TestEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.inject.Injector;

public class ManifestProvidersPlugin implements TestEnvironmentLifecyclePlugin {
    private final Injector injector;

    public ManifestProvidersPlugin(Injector injector) {
        this.injector = injector;
    }

    @Override
    public void onSetupApplicationState() {
        ((AndroidTestEnvironment) injector.getInstance(TestEnvironment.class)).setInstallContentProviders(true);
    }
}
