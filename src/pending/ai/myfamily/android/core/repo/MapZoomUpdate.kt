/*
 * Passes the map zoom level unchanged to userRepository.setCurrentZoom, with no range check on the
 * Int.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.updateMapZoom(zoom: Int) {
    userRepository.setCurrentZoom(zoom)
}
