/*
 * A cold users flow that emits one empty list each time it is collected, then completes.
 */
package net.ixvilix.android.users.data.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.ixvilix.android.users.domain.data.User

internal val emptyUsersFlow: Flow<List<User>> = flow { emit(emptyList()) }
