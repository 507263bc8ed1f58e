/*
 * Returns the result of userRepository.loadPremiumStatus unchanged, as a domain Master or null.
 */
package ai.myfamily.android.core.repo

import net.ixvilix.android.users.domain.data.Master as DomainMaster

internal suspend fun MasterRepository.loadNewMaster1(

): DomainMaster? {
    return userRepository.loadPremiumStatus()
}
