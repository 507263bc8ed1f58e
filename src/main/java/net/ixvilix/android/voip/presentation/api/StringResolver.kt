/*
 * Declares one lookup that turns an integer resource id into text.
 */
package net.ixvilix.android.voip.presentation.api

interface StringResolver {
    fun resolveString(id: Int): String
}
