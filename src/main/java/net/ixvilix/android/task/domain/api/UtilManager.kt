/*
 * Declares one call that returns a summary text.
 */
package net.ixvilix.android.task.domain.api

interface UtilManager {
    fun getSummary(): String
}
