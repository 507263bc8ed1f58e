/*
 * Checks whether the app may schedule exact alarms. If it may, it records this in shared state; if
 * not, it opens the system settings screen that requests the permission.
 */
package net.ixvilix.android.task.presentation.ui

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.MutableState

private class ExactAlarmCheckAction(
    private val context: Context,
    private val exactAlarmAllowed: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The non-null assertion throws if the system does not return an AlarmManager.
        val alarmManager = context.getSystemService(AlarmManager::class.java)!!
        // canScheduleExactAlarms exists only from API 31 (S), so older versions are treated as
        // allowed.
        val exactAllowed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager.canScheduleExactAlarms()
        } else {
            true
        }
        // On the denied path the exactAlarmAllowed flag is left untouched, and only the allowed
        // branch sets it to true.
        if (!exactAllowed) {
            val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
            context.startActivity(intent)
        } else {
            exactAlarmAllowed.value = true
        }
    }
}
