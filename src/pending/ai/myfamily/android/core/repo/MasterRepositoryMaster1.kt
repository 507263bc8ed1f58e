/*
 * Converts the domain Master from loadNewMaster1 to the core model; if it returns null, the result
 * is null.
 */
package ai.myfamily.android.core.repo

import ai.myfamily.android.core.model.Master
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

private suspend fun MasterRepository.master1(): Master? = runBlocking(EmptyCoroutineContext) {
    loadNewMaster1()
}?.toMasterModel()
