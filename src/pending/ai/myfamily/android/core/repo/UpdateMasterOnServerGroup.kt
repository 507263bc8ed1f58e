/*
 * Private helper that passes userLogin as the group id to loadUsersByGroupId.
 */
package ai.myfamily.android.core.repo

private suspend fun MasterRepository.updateMasterOnServerGroup(userLogin: String) {
    userRepository.loadUsersByGroupId(userLogin)
}
