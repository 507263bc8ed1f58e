/*
 * Passes currencyCode unchanged to userRepository.setPushCircle and returns once that call
 * completes.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.setCurrencyCode1(currencyCode: String) {
    userRepository.setPushCircle(currencyCode)
}
