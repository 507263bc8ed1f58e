package clock;

import app.viewmodel.EmptyViewModel;

import javax.inject.Provider;

/**
 * Provider of the view model that holds nothing; it needs no dependencies, so one instance serves.
 */
public enum ClockFactory implements Provider {
    INSTANCE;

    @Override
    public Object get() {
        return new EmptyViewModel();
    }
}
