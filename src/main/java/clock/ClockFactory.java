package clock;

import app.viewmodel.MapViewModel;

import javax.inject.Provider;

/**
 * Provider of the map screen's view model; it needs no dependencies (the graph keeps one instance).
 */
public enum ClockFactory implements Provider {
    INSTANCE;

    @Override
    public Object get() {
        return new MapViewModel();
    }
}
