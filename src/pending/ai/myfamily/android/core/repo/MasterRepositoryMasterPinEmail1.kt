/*
 * Returns the string from userRepository.loadMasterSnapshot, or an empty string when it is null.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.masterPinEmail1(): String {
    return userRepository.loadMasterSnapshot() ?: ""
}
