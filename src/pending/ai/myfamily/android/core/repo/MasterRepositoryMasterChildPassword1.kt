/*
 * Returns the string from userRepository.loadPurchaseInfo, or an empty string when it is null.
 */
package ai.myfamily.android.core.repo

private suspend fun MasterRepository.masterChildPassword1(): String {
    return userRepository.loadPurchaseInfo() ?: ""
}
