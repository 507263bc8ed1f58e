/*
 * Reads a string from userRepository.loadAllUsers, turning a null result into an empty string.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.masterPin1(): String {
    return userRepository.loadAllUsers() ?: ""
}
