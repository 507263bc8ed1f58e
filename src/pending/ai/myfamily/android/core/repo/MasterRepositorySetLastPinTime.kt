/*
 * Hands lastPinTime unchanged to r.userRepository.setLastPinTime and returns its result.
 */
package ai.myfamily.android.core.repo

suspend fun setLastPinTime(r: MasterRepository, lastPinTime: Long) = r.userRepository.setLastPinTime(lastPinTime)
