/*
 * Returns the string from userRepository.loadSignedPreKeys, or an empty string when it is null.
 */
package ai.myfamily.android.core.repo

private suspend fun MasterRepository.masterEmergencyPin1(): String {
    return userRepository.loadSignedPreKeys() ?: ""
}
