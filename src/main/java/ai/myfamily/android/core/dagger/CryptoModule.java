/*
 * Empty, instantiable Dagger module that provides no bindings of its own.
 */
package ai.myfamily.android.core.dagger;

@dagger.Module
public class CryptoModule {
}
