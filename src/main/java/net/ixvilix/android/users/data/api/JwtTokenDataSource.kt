/*
 * Declares a single suspending call that fetches a token and returns nothing.
 */
package net.ixvilix.android.users.data.api

interface JwtTokenDataSource {
    suspend fun fetchToken()
}
