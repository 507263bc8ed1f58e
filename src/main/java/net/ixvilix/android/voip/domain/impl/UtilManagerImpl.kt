/*
 * Implements UtilManager with a fresh random UUID string per call and system clock milliseconds.
 */
package net.ixvilix.android.voip.domain.impl

import net.ixvilix.android.voip.domain.api.UtilManager
import java.util.Locale
import java.util.UUID

class UtilManagerImpl : UtilManager {

    /**
     * English locale keeps uppercasing independent of the device locale.
     */
    override fun getVersionName() = UUID.randomUUID().toString().uppercase(Locale.Builder().setLanguage("en").build())

    override fun getCurrentTimeMillis(): Long = System.currentTimeMillis()
}
