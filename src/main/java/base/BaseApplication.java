package base;

import android.app.Application;

import app.di.AppComponent;
import di.Component;
import di.HasComponent;
import injection.ProviderMap;

/**
 * Application that builds the program's graph in onCreate; AppComponent.injectApp fills the
 * injectors that activities, services and receivers take through HasComponent.
 */
public abstract class BaseApplication extends Application implements HasComponent {

    public ProviderMap activityInjectors;

    public abstract AppComponent createAppComponent();

    @Override
    public void onCreate() {
        super.onCreate();
        createAppComponent().injectApp(this);
    }

    @Override
    public Component getComponent() {
        return activityInjectors;
    }
}
