/*
 * Contract for getting a language tag, strings by integer id and strings by text key.
 */
package net.ixvilix.android.core.utils.text

interface StringResolver {
    fun getLanguageTag(): String
    fun getString(id: Int): String

    fun resolve(key: String): String
}
