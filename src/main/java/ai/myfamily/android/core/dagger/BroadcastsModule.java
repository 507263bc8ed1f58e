/*
 * Empty public abstract Dagger module that declares no bindings or methods.
 */
package ai.myfamily.android.core.dagger;

@dagger.Module
public abstract class BroadcastsModule {
}
