/*
 * Builds the task store by delegating the whole Store interface to an instance from MVIKotlin's
 * LoggingStoreFactory. The bootstrapper receives the three update listeners, and the executor
 * factory receives the data sources and helpers. TaskReducer produces new state. The label type is
 * Unit, so the store emits no meaningful labels.
 */
package net.ixvilix.android.task.domain.impl

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import net.ixvilix.android.core.helpers.FileHelperImpl
import net.ixvilix.android.task.domain.api.TaskStore

/**
 * The delegate is created once during construction, and the constructor parameters are not kept as
 * properties.
 */
internal class TaskStoreImpl(
    factory: LoggingStoreFactory,
    usersUpdateListener: UsersUpdateListener,
    taskUpdateListener: TaskUpdateListener,
    groupUpdateListener: GroupUpdateListener,
    taskStoreFactory: TaskStoreFactory,
    utilManager: UtilManagerImpl,
    fileHelper: FileHelperImpl,
    calendarSyncManager: CalendarSyncManagerImpl
) : TaskStore, Store<TaskStore.Intent, TaskStore.State, Unit> by factory.create(
    name = TaskStore::class.simpleName,
    initialState = TaskStore.State(),
    bootstrapper = TaskBootstrapper(
        usersUpdateListener = usersUpdateListener,
        taskUpdateListener = taskUpdateListener,
        groupUpdateListener = groupUpdateListener
        ),
    executorFactory = TaskExecutorFactory(
        factory = taskStoreFactory,
        usersUpdateListener = usersUpdateListener,
        taskUpdateListener = taskUpdateListener,
        utilManager = utilManager,
        fileHelper = fileHelper,
        calendarSyncManager = calendarSyncManager
    ),
    reducer = TaskReducer(),
)
