/*
 * Relays the hard flag to r.userRepository.setHardRecordLocations and returns its result.
 */
package ai.myfamily.android.core.repo

suspend fun setHardRecordLocations(r: MasterRepository, hard: Boolean) = r.userRepository.setHardRecordLocations(hard)
