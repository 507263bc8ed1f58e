package net.ixvilix.android.task.domain.di

import net.ixvilix.android.file.repo.CoilFileRepository
import net.ixvilix.android.task.common.Logger
import net.ixvilix.android.task.data.api.TaskDatabaseDataSource
import net.ixvilix.android.task.data.api.TaskNetworkDataSource
import net.ixvilix.android.task.data.impl.TaskSocketDataSourceImpl
import net.ixvilix.android.task.domain.impl.TaskStoreFactory
import net.ixvilix.android.task.presentation.ui.TaskPresenter

internal class TaskStoreManager(
    errorReporter: Logger,
    fileRepository: CoilFileRepository,
    databaseDataSource: TaskDatabaseDataSource,
    networkDataSource: TaskNetworkDataSource
) {
    companion object {
        /**
         * Set from outside; it stays null until something assigns it.
         */
        var instance: TaskStoreManager? = null
    }
    /**
     * Must be assigned before it is first read, or the lateinit access throws.
     */
    lateinit var presenter: TaskPresenter

    /**
     * Socket updates write through the same database source that the store factory uses.
     */
    val socketDataSource = TaskSocketDataSourceImpl(databaseDataSource)

    val storeFactory: TaskStoreFactory = TaskStoreFactory(
        dependencies = errorReporter,
        fileRepository = fileRepository,
        databaseDataSource = databaseDataSource,
        networkDataSource = networkDataSource
    )
}
