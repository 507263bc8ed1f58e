/*
 * Supplies a new, dependency-free MapViewModel on every get() call.
 */
package app.viewmodel;

import javax.inject.Provider;

public final class MapViewModelProvider implements Provider {

    @Override
    public final Object get() {
        MapViewModel mapViewModel = new MapViewModel();
        return mapViewModel;
    }
}
