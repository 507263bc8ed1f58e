/*
 * Formats a count of seconds as zero-padded minutes and seconds, so 125 gives "02:05" and 6000
 * gives "100:00".
 */
@file:JvmName("UiVoIpStateMapperKt")

package net.ixvilix.android.voip.presentation.mapper

fun formatDuration(totalSeconds: Int): String {
    val minutes = totalSeconds / 60
    val seconds = totalSeconds % 60
    val minutesString = minutes.toString().padStart(2, '0')
    val secondsString = seconds.toString().padStart(2, '0')
    return "$minutesString:$secondsString"
}
