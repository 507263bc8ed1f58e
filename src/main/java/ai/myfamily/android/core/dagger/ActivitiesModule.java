/*
 * Empty Dagger module with no bindings, visible only within its package.
 */
package ai.myfamily.android.core.dagger;

@dagger.Module
abstract class ActivitiesModule {
}
