/*
 * Hands errorPinCount unchanged to r.userRepository; no range check happens at this layer.
 */
package ai.myfamily.android.core.repo

suspend fun setErrorPinCount(r: MasterRepository, errorPinCount: Int) = r.userRepository.setErrorPinCount(errorPinCount)
