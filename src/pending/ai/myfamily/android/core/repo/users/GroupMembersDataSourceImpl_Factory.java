/*
 * Dagger factory whose get() builds a new GroupMembersDataSourceImpl on every call. It passes two
 * separate results of DoubleCheck.a(null) as the constructor arguments and keeps no state between
 * calls.
 */
package ai.myfamily.android.core.repo.users;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupMembersDataSourceImpl_Factory implements Factory<GroupMembersDataSourceImpl> {
  @Override
  public final GroupMembersDataSourceImpl get() {
    return new GroupMembersDataSourceImpl(DoubleCheck.a(null), DoubleCheck.a(null));
  }
}
