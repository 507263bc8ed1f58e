/*
 * Forwards the premiumType string unchanged to userRepository.setCurrencyCode.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.updatePremiumType(premiumType: String) {
    userRepository.setCurrencyCode(premiumType)
}
