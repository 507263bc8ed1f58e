/*
 * Passes the list of message type ids unchanged to userRepository.setNotShowMessageTypes.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.updateNotShowMessageTypes(notShowMessageTypes: ArrayList<Int>) {
    userRepository.setNotShowMessageTypes(notShowMessageTypes)
}
