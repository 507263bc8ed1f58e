package injection;

import java.util.Map;

import javax.inject.Provider;

import app.di.ComponentInjector;
import di.Component;

/**
 * Dispatches injection to the member injector registered for the target's class (or, failing
 * that, its class name).
 */
public final class ProviderMap implements Component {

    public final Map injectorsByClass;
    public final Map injectorsByName;

    public ProviderMap(Map injectorsByClass, Map injectorsByName) {
        this.injectorsByClass = injectorsByClass;
        this.injectorsByName = injectorsByName;
    }

    @Override
    public void inject(Object target) {
        Object provider = injectorsByClass.get(target.getClass());
        if (provider == null) {
            provider = injectorsByName.get(target.getClass().getName());
        }
        if (provider == null) {
            throw new IllegalArgumentException("No injector bound for " + target.getClass().getCanonicalName());
        }
        ((ComponentInjector) ((Provider) provider).get()).injectMembers(target);
    }
}
