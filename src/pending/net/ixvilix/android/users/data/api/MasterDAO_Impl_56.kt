/*
 * Inserts the captured MasterDBO through the owning DAO's insertion adapter inside one Room
 * transaction, packaged as a Callable for a caller to run.
 */
package net.ixvilix.android.users.data.api

import androidx.room.RoomDatabase

import java.util.concurrent.Callable

import net.ixvilix.android.users.data.dbo.MasterDBO

internal class MasterDAO_Impl_56(
    private val `this$0`: MasterDAO_Impl,
    private val `$master`: MasterDBO
) : Callable<Unit> {
    public override fun call() {
        val _db: RoomDatabase = this@MasterDAO_Impl_56.`this$0`.`__db`
        _db.beginTransaction()
        try {
            this@MasterDAO_Impl_56.`this$0`.__insertionAdapterOfMasterDBO.insert(this@MasterDAO_Impl_56.`$master`)
            _db.setTransactionSuccessful()
        } finally {
            // Runs even if insert throws; with no success mark set, Room rolls the insert back.
            _db.endTransaction()
        }
    }
}
