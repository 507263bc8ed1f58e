/*
 * Takes no value and only triggers r.userRepository.setLastAppVersion, returning its result.
 */
package ai.myfamily.android.core.repo

suspend fun setLastAppVersion(r: MasterRepository) = r.userRepository.setLastAppVersion()
