/*
 * Connects three data-layer update listeners to an MVIKotlin store, so that their updates arrive
 * as Action values. init wraps the store's callback in a TaskBootstrapperInitReceiver and gives
 * that receiver to the users, task and group listeners as their actionListener. It then starts
 * only the group listener. dispose detaches all three listeners and cancels the group listener's
 * job. init throws if any listener already has an actionListener, so each init needs a dispose
 * before the next one.
 */
package net.ixvilix.android.task.domain.impl

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.arkivanov.mvikotlin.core.store.Bootstrapper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import net.ixvilix.android.task.domain.model.Group
import net.ixvilix.android.task.domain.model.Task
import net.ixvilix.android.task.domain.model.User

/**
 * Bootstrapper task
 *
 */
@StabilityInferred(parameters = 0)
internal class TaskBootstrapper(
    private val usersUpdateListener: UsersUpdateListener,
    private val taskUpdateListener: TaskUpdateListener,
    private val groupUpdateListener: GroupUpdateListener
) : Bootstrapper<TaskBootstrapper.Action> {
    /**
     * This is lateinit and is set only by init; dispose checks isInitialized, so calling dispose
     * before init does nothing.
     */
    private lateinit var actionReceiver: TaskBootstrapperInitReceiver

    /**
     * The receiver switches to this context before it calls the store callback, so every Action
     * reaches the store on the main dispatcher.
     */
    internal val context: CoroutineContext = Dispatchers.Main

    /**
     * This does nothing: actions arrive only later, through the listener callbacks installed in
     * init.
     */
    override fun invoke() = Unit

    override fun init(callback: (Action) -> Unit) {
        actionReceiver = TaskBootstrapperInitReceiver(this, callback)
        // actionReceiver is assigned before these checks, so if a later listener is already taken,
        // the listeners before it keep the new receiver when error throws.
        if (usersUpdateListener.actionListener != null) {
            error("Message receiver is already set")
        }
        usersUpdateListener.actionListener = actionReceiver
        if (taskUpdateListener.actionListener != null) {
            error("Message receiver is already set")
        }
        taskUpdateListener.actionListener = actionReceiver
        if (groupUpdateListener.actionListener != null) {
            error("Message receiver is already set")
        }
        groupUpdateListener.actionListener = actionReceiver
        // The users and task listeners get the receiver but are not started here.
        groupUpdateListener.startListening()
    }

    override fun dispose() {
        if (this::actionReceiver.isInitialized) {
            usersUpdateListener.actionListener = null
            taskUpdateListener.actionListener = null
            groupUpdateListener.actionListener = null
            groupUpdateListener.job?.cancel()
        }
    }

    internal sealed interface Action {
        /**
         * Advanced users update message
         * @param[users] Advanced users
         */
        @Keep
        @StabilityInferred(parameters = 0)
        data class AdvancedUsersUpdated(
            val users: List<User>
        ) : Action

        /**
         * Group update message
         * @param[group] Group
         */
        @Keep
        @StabilityInferred(parameters = 0)
        data class GroupUpdated(
            val group: Group
        ) : Action

        /**
         * Group users update message
         * @param[users] Group users
         */
        @Keep
        @StabilityInferred(parameters = 0)
        data class GroupUsersUpdated(
            val users: List<User>
        ) : Action

        /**
         * Task update message
         * @param[tasks] Tasks
         */
        @Keep
        @StabilityInferred(parameters = 0)
        data class TasksUpdated(
            val tasks: List<Task>
        ) : Action
    }
}
