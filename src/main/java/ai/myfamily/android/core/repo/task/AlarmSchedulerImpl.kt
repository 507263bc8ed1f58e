/*
 * Finds the one task, across all groups, whose notification is due soonest, and arranges a single
 * broadcast to AlarmBroadcastReceiver for it. scheduleTaskNotification first cancels the existing
 * alarm. It then loads groups through groupLoader and each group's tasks through taskLoader, and
 * keeps the earliest start-minus-interval time among the eligible tasks. If that time has already
 * passed, the broadcast is sent at once; otherwise a wake-up alarm is set for it.
 */
package ai.myfamily.android.core.repo.task

import ai.myfamily.android.core.services.AlarmBroadcastReceiver
import ai.myfamily.android.core.utils.logging.Log

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import java.text.DateFormat

import net.ixvilix.android.groups.domain.data.Group
import net.ixvilix.android.task.data.dto.TaskDto

class AlarmSchedulerImpl(
    private val context: Context,
    private val groupLoader: suspend () -> List<Group>,
    private val taskLoader: suspend (String) -> List<TaskDto>,
) : AlarmScheduler {

    /**
     * Each call replaces the previous alarm, so group and task changes take effect only when this
     * runs again.
     */
    suspend fun scheduleTaskNotification() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Drop any previously scheduled task alarm before picking the next one
        val cancelIntent =
            Intent(context.applicationContext, AlarmBroadcastReceiver::class.java).apply {
                action = "ai.myfamily.android.action.ALARM_ACTION"
            }
        // Request code 0, the same action and the same component match the PendingIntent built
        // below, and extras are not compared, so this cancels the alarm that carries a task id.
        val cancelPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            cancelIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.cancel(cancelPendingIntent)

        val groups = groupLoader()
        var nextTaskInDb: TaskDto? = null

        for (group in groups) {
            val notifiedTasks = group.notifiedTasks
            val tasks = taskLoader(group.groupId)

            val tasksToNotify = tasks.filter {
                val isEnabled = it.isEnabled == true
                val startDate = it.startDate
                // A missing interval becomes -1, which fails the >= 0 test, so the !! dereferences
                // in the loop below cannot fail.
                val interval = it.notificationInterval ?: -1L
                isEnabled && startDate != null && interval >= 0 && !notifiedTasks.contains(it.taskId)
            }

            for (task in tasksToNotify) {
                // Notification time is startDate minus interval in milliseconds: a 10:00 start
                // with 900000 gives 9:45. On a tie, the task found first is kept.
                nextTaskInDb = if (nextTaskInDb == null) {
                    task
                } else {
                    val newNotificationTime = task.startDate!!.time - task.notificationInterval!!
                    val oldNotificationTime = nextTaskInDb.startDate!!.time - nextTaskInDb.notificationInterval!!
                    if (newNotificationTime < oldNotificationTime) task else nextTaskInDb
                }
            }
        }

        nextTaskInDb?.let {
            val startDate = it.startDate
            val interval = it.notificationInterval
            if (startDate != null && interval != null && interval >= 0) {
                val intent = Intent(context.applicationContext, AlarmBroadcastReceiver::class.java).apply {
                    action = "ai.myfamily.android.action.ALARM_ACTION"
                    putExtra("INTENT_TASK_ID", it.taskId)
                }
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                val calendarTime = startDate.time - interval

                val df = DateFormat.getDateTimeInstance()
                df.format(startDate)
                df.format(System.currentTimeMillis())
                df.format(calendarTime)
                it.text
                it.taskId

                // A time already past is delivered immediately by broadcast instead of through
                // AlarmManager.
                if (calendarTime < System.currentTimeMillis()) {
                    context.sendBroadcast(intent)
                } else {
                    try {
                        // On Android 12 and later, without exact-alarm permission, an inexact
                        // wake-up alarm is used so one still fires.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                            alarmManager.setAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                calendarTime,
                                pendingIntent
                            )
                        } else {
                            alarmManager.setExactAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                calendarTime,
                                pendingIntent
                            )
                        }
                    } catch (e: SecurityException) {
                        // The old alarm was already cancelled, so a rejected alarm leaves none
                        // scheduled.
                        Log.e(e)
                    }
                }
            }
        }
    }
}
