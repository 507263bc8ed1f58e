/*
 * Empty Dagger module class; every RepositoryModule_* factory below stores an instance of it.
 */
package ai.myfamily.android.core.dagger;

import dagger.Module;

@Module
public class RepositoryModule {
}
