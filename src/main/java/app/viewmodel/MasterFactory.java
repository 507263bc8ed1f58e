/*
 * A Provider that builds one of two objects from a single wrapped provider, chosen by id. Id 0
 * wraps its MasterRepo in a MasterViewModel, and every other id passes the provider's Map to
 * PanelBinding.
 */
package app.viewmodel;

import javax.inject.Provider;

import repository.MasterRepo;

import java.util.Map;

public final class MasterFactory implements Provider {

    public final int id;
    public final Provider provider;

    public MasterFactory(Provider local, int i) {
        this.id = i;
        this.provider = local;
    }

    @Override
    public final Object get() {
        int i = this.id;
        Provider provider = this.provider;
        switch (i) {
            case 0:
                // A provider of the wrong type fails here with ClassCastException.
                MasterRepo sessionRepository = (MasterRepo) provider.get();
                return new MasterViewModel(sessionRepository);
            default:
                Map checks = (Map) provider.get();
                return new PanelBinding(checks);
        }
    }
}
