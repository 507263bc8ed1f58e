/*
 * Forwards the email unchanged to userRepository.updatePinEmail and returns once that call
 * completes.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.masterPinEmail2(email: String) {
    userRepository.updatePinEmail(email)
}
