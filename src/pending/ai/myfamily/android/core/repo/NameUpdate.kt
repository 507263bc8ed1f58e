/*
 * Forwards the name string unchanged to userRepository.setPremiumType.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.updateName(name: String) {
    userRepository.setPremiumType(name)
}
