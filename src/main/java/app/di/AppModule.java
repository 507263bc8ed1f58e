/*
 * Holds the App instance that SingletonProvider returns for provider id 0.
 */
package app.di;

import ai.myfamily.android.App;

public final class AppModule {

    public final App app;

    public AppModule(App app) {
        this.app = app;
    }

}
