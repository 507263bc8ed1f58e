/*
 * Throws NullPointerException on every call, so it never returns a string.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.masterPushToken1(): String = throw NullPointerException()
