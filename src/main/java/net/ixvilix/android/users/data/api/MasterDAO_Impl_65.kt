package net.ixvilix.android.users.data.api

import java.util.concurrent.Callable

/**
 * Captures no state; every call behaves the same and reads nothing.
 */
internal class MasterDAO_Impl_65() : Callable<Unit> {
    public override fun call() {
        // Always fails with a NullPointerException.
        throw NullPointerException()
    }
}
