package net.ixvilix.android.users.data.api

import java.util.concurrent.Callable

/**
 * Has no DAO or database reference, so nothing is read or written.
 */
internal class MasterDAO_Impl_66() : Callable<Unit> {
    public override fun call() {
        // Always fails with a NullPointerException.
        throw NullPointerException()
    }
}
