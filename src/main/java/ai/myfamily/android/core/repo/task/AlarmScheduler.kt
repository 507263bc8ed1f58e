/*
 * Declares an empty interface that AlarmSchedulerImpl implements as its type.
 */
package ai.myfamily.android.core.repo.task

interface AlarmScheduler {
}
