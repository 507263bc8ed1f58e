/*
 * Defines how display text is looked up from an integer identifier.
 */
package net.ixvilix.android.task.presentation.api

interface StringResolver {
    fun getString(id: Int): String
}
