/*
 * Declares an empty class with no members, constructor arguments or state.
 */
package net.ixvilix.android.users.data.api

class JwtTokenDataSourceFactory {
}
