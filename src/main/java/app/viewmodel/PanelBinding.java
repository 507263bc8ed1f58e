package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * The view-model factory of the graph: creates each view model from the provider registered for
 * its class (or for a class it extends).
 */
public final class PanelBinding implements ViewModelProvider.Factory {

    public final Map providers;

    public PanelBinding(Map providers) {
        this.providers = providers;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Object provider = providers.get(modelClass);
        if (provider == null) {
            for (Object entry : providers.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                if (modelClass.isAssignableFrom((Class) e.getKey())) {
                    provider = e.getValue();
                    break;
                }
            }
        }
        if (provider == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        return (T) ((Provider) provider).get();
    }
}
