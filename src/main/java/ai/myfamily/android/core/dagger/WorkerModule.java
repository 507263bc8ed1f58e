/*
 * Concrete, empty Dagger module; because it can be instantiated, WorkerModule_WorkerFactoryFactory
 * holds an instance of it.
 */
package ai.myfamily.android.core.dagger;

import dagger.Module;

@Module
public class WorkerModule {
}
