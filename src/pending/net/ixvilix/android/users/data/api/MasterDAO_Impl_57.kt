/*
 * Inserts the captured MasterSensitiveDBO through the owning DAO's insertion adapter inside one
 * Room transaction, packaged as a Callable for a caller to run.
 */
package net.ixvilix.android.users.data.api

import androidx.room.RoomDatabase

import java.util.concurrent.Callable

import net.ixvilix.android.users.data.dbo.MasterSensitiveDBO

internal class MasterDAO_Impl_57(
    private val `this$0`: MasterDAO_Impl,
    private val `$masterSensitive`: MasterSensitiveDBO
) : Callable<Unit> {
    public override fun call() {
        val _db: RoomDatabase = this@MasterDAO_Impl_57.`this$0`.`__db`
        _db.beginTransaction()
        try {
            this@MasterDAO_Impl_57.`this$0`.__insertionAdapterOfMasterSensitiveDBO.insert(this@MasterDAO_Impl_57.`$masterSensitive`)
            _db.setTransactionSuccessful()
        } finally {
            // Runs even if insert throws; without setTransactionSuccessful having been reached,
            // Room rolls the insert back.
            _db.endTransaction()
        }
    }
}
