/*
 * Declares a call timer, driven by paired start and stop calls.
 */
package net.ixvilix.android.voip.domain.api

interface CallTimer {
    fun startTimer()
    fun stopTimer()
}
