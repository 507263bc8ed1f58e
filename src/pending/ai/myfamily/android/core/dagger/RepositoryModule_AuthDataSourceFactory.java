/*
 * Builds the AuthDataSource binding as an AuthDataSourceImpl backed by a MasterDAO and both user
 * APIs. All three dependencies come from raw providers and are cast in get(). The two APIs are
 * resolved right away and then wrapped in lambdas. Each call returns a new implementation object.
 */
package ai.myfamily.android.core.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.users.data.api.AuthDataSource;
import net.ixvilix.android.users.data.api.MasterDAO;
import net.ixvilix.android.users.data.api.UserApi;
import net.ixvilix.android.users.data.api.UserApiOld;
import net.ixvilix.android.users.data.impl.AuthDataSourceImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_AuthDataSourceFactory implements Factory<AuthDataSource> {
  public final RepositoryModule module;

  public final Provider masterDAOProvider;

  public final Provider userApiProvider;

  public final Provider userApiOldProvider;

  public RepositoryModule_AuthDataSourceFactory(RepositoryModule module,
      Provider masterDAOProvider, Provider userApiProvider, Provider userApiOldProvider) {
    this.module = module;
    this.masterDAOProvider = masterDAOProvider;
    this.userApiProvider = userApiProvider;
    this.userApiOldProvider = userApiOldProvider;
  }

  @Override
  public final AuthDataSource get() {
    MasterDAO masterDAO = (MasterDAO) masterDAOProvider.get();
    UserApi userApi = (UserApi) userApiProvider.get();
    UserApiOld userApiOld = (UserApiOld) userApiOldProvider.get();
    // The lambdas capture instances already resolved above, so the suppliers handed to
    // AuthDataSourceImpl return those same objects on every call; creating UserApi and UserApiOld
    // is not deferred, since both happen during this get().
    return new AuthDataSourceImpl(masterDAO, () -> userApi, () -> userApiOld);
  }
}
