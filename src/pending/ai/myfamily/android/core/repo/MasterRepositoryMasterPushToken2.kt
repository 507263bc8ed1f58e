/*
 * Hands pushToken to userRepository.findUserByPid; a null token throws NullPointerException before
 * that call.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.masterPushToken2(pushToken: String?) {
    userRepository.findUserByPid(pushToken!!)
}
