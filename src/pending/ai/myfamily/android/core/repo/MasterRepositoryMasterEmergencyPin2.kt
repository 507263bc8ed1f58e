/*
 * Passes pin directly to userRepository.fetchUserByLogin and returns nothing.
 */
package ai.myfamily.android.core.repo

private suspend fun MasterRepository.masterEmergencyPin2(pin: String) {
    userRepository.fetchUserByLogin(pin)
}
