/*
 * Declares an empty factory class that has no members or constructor parameters.
 */
package net.ixvilix.android.users.data.api

class UserRepositoryFactory
