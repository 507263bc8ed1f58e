/*
 * Private helper that only delegates to the user repository's loadLastLocation.
 */
package ai.myfamily.android.core.repo

private suspend fun MasterRepository.updateMasterOnServerLocation() {
    userRepository.loadLastLocation()
}
