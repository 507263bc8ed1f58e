/*
 * Socket contract: sends task events by id and accepts incoming sync payloads.
 */
package net.ixvilix.android.task.data.api

import net.ixvilix.android.task.data.dto.WsSyncTasks

interface TaskSocketDataSource {
    fun sendTaskEvent(taskId: Long, eventType: String)
    fun onSyncTasks(mSyncTasks: WsSyncTasks)
}
