/*
 * Sends the ReqKeys to userRepository.requestKeys and returns its DataResponse<Boolean> unchanged
 * to the caller.
 */
package ai.myfamily.android.core.repo

import net.ixvilix.android.core.utils.DataResponse
import net.ixvilix.android.users.data.dto.ReqKeys

internal suspend fun MasterRepository.putPreKeysBundle1Response1(keys: ReqKeys): DataResponse<Boolean> {
    return userRepository.requestKeys(keys)
}
