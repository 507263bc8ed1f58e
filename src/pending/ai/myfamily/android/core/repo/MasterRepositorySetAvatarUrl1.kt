/*
 * Throws NullPointerException on every call; it takes no arguments and reads no state.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.setAvatarUrl1(): Unit = throw NullPointerException()
