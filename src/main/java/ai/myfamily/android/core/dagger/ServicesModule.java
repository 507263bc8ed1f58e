/*
 * Empty, package-private abstract Dagger module that contributes no bindings.
 */
package ai.myfamily.android.core.dagger;

import dagger.Module;

@Module
abstract class ServicesModule {
}
