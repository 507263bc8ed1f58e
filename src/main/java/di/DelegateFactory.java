/*
 * Forwards get to the provider later stored in delegate; calling get before delegate is set throws
 * IllegalStateException.
 */
package di;

import javax.inject.Provider;

public final class DelegateFactory implements Provider {

    public Provider delegate;

    @Override
    public final Object get() {
        Provider provider = delegate;
        if (provider == null) {
            throw new IllegalStateException();
        }
        return provider.get();
    }
}
