package net.ixvilix.android.users.data.api

import java.util.concurrent.Callable

/**
 * Captures nothing, so each call ends the same way without touching data.
 */
internal class MasterDAO_Impl_67() : Callable<Unit> {
    public override fun call() {
        // Always fails with a NullPointerException.
        throw NullPointerException()
    }
}
