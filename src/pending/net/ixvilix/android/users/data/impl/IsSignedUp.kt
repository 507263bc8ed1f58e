/*
 * Reports signed-up state for the repository and returns true on every call.
 */
package net.ixvilix.android.users.data.impl

private suspend fun UserRepositoryImpl.isSignedUp(): Boolean {
    return true
}
