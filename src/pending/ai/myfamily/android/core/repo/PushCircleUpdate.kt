/*
 * Hands the push circle string, unmodified, to the user repository's setter.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.updatePushCircle(pushCircle: String) {
    userRepository.setPushCircle(pushCircle)
}
