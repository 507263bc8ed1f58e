/*
 * Stores the chosen map type by handing it to userRepository's setMapType, with no checks in
 * between.
 */
package ai.myfamily.android.core.repo

import net.ixvilix.android.core.db.MapType

internal suspend fun MasterRepository.updateMapType(mapType: MapType) {
    userRepository.setMapType(mapType)
}
