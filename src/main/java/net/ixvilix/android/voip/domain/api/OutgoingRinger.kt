/*
 * Declares a ringer for outgoing calls, switched on by start and off by stop.
 */
package net.ixvilix.android.voip.domain.api

interface OutgoingRinger {
    fun start()
    fun stop()
}
