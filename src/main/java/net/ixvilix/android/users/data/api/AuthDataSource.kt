/*
 * Declares a single suspending call that loads auth and returns nothing.
 */
package net.ixvilix.android.users.data.api

interface AuthDataSource {
    suspend fun loadAuth()
}
