package net.ixvilix.android.voip.domain.impl

import com.arkivanov.mvikotlin.logging.logger.Logger

/**
 * Implements MVIKotlin's Logger, so it can back a LoggingStoreFactory.
 */
internal class VoIpStoreLoggerFactory(private val factory: VoIpStoreFactory) : Logger {

    // Log text is not written anywhere.
    override fun log(text: String) {
        factory.stateHolder
    }

}
