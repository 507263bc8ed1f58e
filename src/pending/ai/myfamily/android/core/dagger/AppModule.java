/*
 * Dagger module that holds the App instance in a public, settable field.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.App;

@dagger.Module
public class AppModule {

	public App application;
}
