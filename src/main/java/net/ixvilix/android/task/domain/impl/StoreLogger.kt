/*
 * Gives MVIKotlin's logging store factory a Logger whose log receives each message as text.
 */
package net.ixvilix.android.task.domain.impl

import com.arkivanov.mvikotlin.logging.logger.Logger

class StoreLogger(private val factory: TaskStoreFactory) : Logger {

    // Store log output is discarded.
    override fun log(text: String) {
        factory.dependencies
    }
}
