/*
 * Passes only the payload's seq field to userRepository.deleteUserById and ignores every other
 * field.
 */
package ai.myfamily.android.core.repo

import ai.myfamily.android.core.network.ws.model.WsPayload

internal suspend fun MasterRepository.savePersonalSeq1(payload: WsPayload) {
    userRepository.deleteUserById(payload.seq)
}
