/*
 * Declares access to a version name and the current time in milliseconds.
 */
package net.ixvilix.android.voip.domain.api

interface UtilManager {
    fun getVersionName(): String
    fun getCurrentTimeMillis(): Long
}
