/*
 * Empty Dagger module class; PicassoModule_OkHttp3DownloaderFactory holds an instance of it.
 */
package ai.myfamily.android.core.dagger;

import dagger.Module;

@Module
public class PicassoModule {
}
