/*
 * Hands the permission string set straight to userRepository.setPermissions.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.updatePermissions(permissions: HashSet<String>) {
    userRepository.setPermissions(permissions)
}
