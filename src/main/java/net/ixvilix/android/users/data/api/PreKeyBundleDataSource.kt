/*
 * Declares an empty interface with no methods or properties.
 */
package net.ixvilix.android.users.data.api

interface PreKeyBundleDataSource
