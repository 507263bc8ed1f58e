/*
 * Runs the statement from dao.__preparedStmtOfClearValue with key bound as its first argument (SQL
 * NULL when key is null) inside a transaction that is marked successful only if execution returns,
 * then ends the transaction and releases the statement in finally.
 */
package net.ixvilix.android.users.data.api

import java.util.concurrent.Callable

class MasterDAO_Impl76(val dao: MasterDAO_Impl, val key: String?) : Callable<Unit> {
    override fun call() {
        val _stmt = dao.__preparedStmtOfClearValue.acquire()
        var _argIndex = 1
        if (key == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, key)
        }
        dao.__db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            dao.__db.setTransactionSuccessful()
        } finally {
            dao.__db.endTransaction()
            dao.__preparedStmtOfClearValue.release(_stmt)
        }
    }
}
