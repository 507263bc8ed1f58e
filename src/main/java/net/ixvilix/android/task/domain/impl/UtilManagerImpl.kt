/*
 * Returns a fresh random UUID as its summary, uppercased with English locale rules.
 */
package net.ixvilix.android.task.domain.impl

import java.util.Locale
import java.util.UUID

import net.ixvilix.android.task.domain.api.UtilManager

class UtilManagerImpl : UtilManager {
    override fun getSummary(): String =
        UUID.randomUUID().toString().uppercase(Locale("en"))
}
