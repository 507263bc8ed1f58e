package net.ixvilix.android.users.data.api

import java.util.concurrent.Callable

/**
 * Holds no DAO or database reference, so no statement is ever run.
 */
internal class MasterDAO_Impl_64() : Callable<Unit> {
    public override fun call() {
        // Always fails with a NullPointerException.
        throw NullPointerException()
    }
}
