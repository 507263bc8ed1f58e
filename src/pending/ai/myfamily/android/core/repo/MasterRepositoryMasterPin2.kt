/*
 * Passes the given pin unchanged to userRepository.loadUserLicense and returns Unit.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.masterPin2(pin: String) {
    userRepository.loadUserLicense(pin)
}
