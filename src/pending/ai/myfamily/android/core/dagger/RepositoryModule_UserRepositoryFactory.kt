/*
 * Dagger factory that assembles the UserRepository from eight dependencies: the user and master
 * DAOs, the current and old user APIs, a string resolver, a crypto provider, the group-members
 * data source and the user socket data source. Each get call resolves all eight providers and
 * passes them to RepositoryModule.userRepository. Nothing is cached in this class.
 */
package ai.myfamily.android.core.dagger

import ai.myfamily.android.core.repo.crypto.CryptoProvider

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import javax.inject.Provider

import net.ixvilix.android.core.utils.text.StringResolver
import net.ixvilix.android.users.data.api.GroupMembersDataSource
import net.ixvilix.android.users.data.api.MasterDAO
import net.ixvilix.android.users.data.api.UserApi
import net.ixvilix.android.users.data.api.UserApiOld
import net.ixvilix.android.users.data.api.UserDAO
import net.ixvilix.android.users.data.api.UserRepository
import net.ixvilix.android.users.data.api.UserSocketDataSource

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoryModule_UserRepositoryFactory
    (
    val repositoryModule: RepositoryModule,
    val userDaoProvider: Provider<UserDAO>,
    val masterDaoProvider: Provider<MasterDAO>,
    val userApiProvider: Provider<UserApi>,
    val userApiOldProvider: Provider<UserApiOld>,
    val stringResolverProvider: Provider<StringResolver>,
    val cryptoProviderProvider: Provider<CryptoProvider>,
    val groupMembersDataSourceProvider: Provider<GroupMembersDataSource>,
    val userSocketDataSourceProvider: Provider<UserSocketDataSource>,
) : Factory<UserRepository> {
    // Providers are resolved one after another in constructor order. If any of them throws, the
    // repository is not built.
    override fun get(): UserRepository {
        val userDao = userDaoProvider.get()
        val masterDao = masterDaoProvider.get()
        val api = userApiProvider.get()
        val apiOld = userApiOldProvider.get()
        val stringResolver = stringResolverProvider.get()
        val cryptoProvider = cryptoProviderProvider.get()
        val groupMembers = groupMembersDataSourceProvider.get()
        val socketDataSource = userSocketDataSourceProvider.get()
        // Arguments are positional and follow the parameter order of
        // RepositoryModule.userRepository. Adding a dependency there means adding a provider
        // field, a get call and an argument here.
        return repositoryModule.userRepository(
            userDao,
            masterDao,
            api,
            apiOld,
            stringResolver,
            cryptoProvider,
            groupMembers,
            socketDataSource,
        )
    }
}
