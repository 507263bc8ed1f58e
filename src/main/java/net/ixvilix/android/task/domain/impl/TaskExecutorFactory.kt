/*
 * Creates a new TaskExecutor each time it is invoked, as the no-argument function the store needs
 * for its executor. Data sources, file repository and error reporter come from the shared
 * TaskStoreFactory, while listeners and helpers come in through the constructor.
 */
package net.ixvilix.android.task.domain.impl

import net.ixvilix.android.core.helpers.FileHelperImpl

internal class TaskExecutorFactory(
    private val factory: TaskStoreFactory,
    private val usersUpdateListener: UsersUpdateListener,
    private val taskUpdateListener: TaskUpdateListener,
    private val utilManager: UtilManagerImpl,
    private val fileHelper: FileHelperImpl,
    private val calendarSyncManager: CalendarSyncManagerImpl
    ): () -> TaskExecutor
{

    // errorReporter reuses the factory's Logger dependency.
    override fun invoke() = TaskExecutor(
        usersListener = usersUpdateListener,
        taskListener = taskUpdateListener,
        databaseDataSource = factory.databaseDataSource,
        networkDataSource = factory.networkDataSource,
        fileRepository = factory.fileRepository,
        utilManager = utilManager,
        fileHelper = fileHelper,
        calendarSyncManager = calendarSyncManager,
        errorReporter = factory.dependencies,
    )
}
