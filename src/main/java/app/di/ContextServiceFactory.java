/*
 * Builds a new context-based service on each get(), using a Context from contextProvider. Index 0
 * yields an ImageUploader and any other index a PushNotifier; the index is fixed at construction
 * and decides the branch for the instance's whole life.
 */
package app.di;

import android.content.Context;
import executor.ExecutorModule;
import javax.inject.Provider;
import app.util2.ImageUploader;
import app.util2.PushNotifier;

public final class ContextServiceFactory implements Provider {
    public final int index;
    public final ExecutorModule module;
    public final Provider contextProvider;

    public ContextServiceFactory(ExecutorModule module, Provider contextProvider, int index) {
        this.index = index;
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                {
                    Context context = (Context) contextProvider.get();
                    // Throws NullPointerException if module is null; the module plays no other
                    // part in building the service.
                    module.getClass();
                    return new ImageUploader(context);
                }
            default:
                {
                    Context context = (Context) contextProvider.get();
                    module.getClass();
                    return new PushNotifier(context);
                }
        }
    }
}
