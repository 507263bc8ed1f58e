/*
 * Dagger factory producing a CoilFileRepository. Each get call resolves the context and both file
 * API providers, the current one and the old one, and hands them to
 * RepositoryModule.coilFileRepository.
 */
package ai.myfamily.android.core.dagger

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import javax.inject.Provider

import net.ixvilix.android.file.network.FileApi
import net.ixvilix.android.file.network.FileApiOld
import net.ixvilix.android.file.repo.CoilFileRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoryModule_CoilFileRepositoryFactory
    (
    val repositoryModule: RepositoryModule,
    val contextProvider: AppModule_ProvidesContextFactory,
    val fileApiProvider: Provider<FileApi>,
    val fileApiOldProvider: Provider<FileApiOld>,
) : Factory<CoilFileRepository> {
    // Nothing is cached here. Every call resolves the providers again and calls the module method
    // again.
    override fun get(): CoilFileRepository {
        val context = contextProvider.get()
        val fileApi = fileApiProvider.get()
        val fileApiOld = fileApiOldProvider.get()
        return repositoryModule.coilFileRepository(context, fileApi, fileApiOld)
    }
}
