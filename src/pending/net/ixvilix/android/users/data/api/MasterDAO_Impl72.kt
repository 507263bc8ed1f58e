/*
 * Binds key to the first parameter of dao.__preparedStmtOfDeleteSession and executes it in a
 * transaction marked successful only if execution returns; finally ends the transaction and
 * releases the statement.
 */
package net.ixvilix.android.users.data.api

import java.util.concurrent.Callable

class MasterDAO_Impl72(val dao: MasterDAO_Impl, val key: String) : Callable<Unit> {
    override fun call() {
        val _stmt = dao.__preparedStmtOfDeleteSession.acquire()
        var _argIndex = 1
        _stmt.bindString(_argIndex, key)
        dao.__db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            dao.__db.setTransactionSuccessful()
        } finally {
            dao.__db.endTransaction()
            dao.__preparedStmtOfDeleteSession.release(_stmt)
        }
    }
}
