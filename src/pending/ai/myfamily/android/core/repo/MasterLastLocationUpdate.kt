/*
 * Hands the master's last Location straight to userRepository.setLastLocation.
 */
package ai.myfamily.android.core.repo

import net.ixvilix.android.core.db.Location

internal suspend fun MasterRepository.updateMasterLastLocation(lastLocation: Location) {
    userRepository.setLastLocation(lastLocation)
}
