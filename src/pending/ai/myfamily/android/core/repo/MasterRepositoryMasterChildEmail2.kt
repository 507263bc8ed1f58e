/*
 * Passes port directly to userRepository.loadUserServerUrl and returns nothing.
 */
package ai.myfamily.android.core.repo

private suspend fun MasterRepository.masterChildEmail2(port: String) {
    userRepository.loadUserServerUrl(port)
}
