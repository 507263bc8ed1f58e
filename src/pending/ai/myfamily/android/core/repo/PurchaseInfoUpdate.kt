/*
 * Passes the PurchaseInfo unchanged to userRepository.setPurchaseInfo.
 */
package ai.myfamily.android.core.repo

import net.ixvilix.android.core.db.PurchaseInfo

internal suspend fun MasterRepository.updatePurchaseInfo(purchaseInfo: PurchaseInfo) {
    userRepository.setPurchaseInfo(purchaseInfo)
}
