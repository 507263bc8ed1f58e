package net.ixvilix.android.voip.domain.impl

import android.util.Log
import net.ixvilix.android.voip.common.Logger

/**
 * Forwards each Logger call unchanged to android.util.Log with the same tag, message and
 * throwable.
 */
class AndroidLoggerImpl : Logger {

    override fun e(tag: String, message: String, t: Throwable) {
        Log.e(tag, message, t)
    }

    override fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    override fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun w(tag: String, message: String) {
        Log.w(tag, message)
    }
}
