/*
 * Passes sec unchanged to r.userRepository.setLocationServiceFrequencySec, suspending until it
 * finishes.
 */
package ai.myfamily.android.core.repo

suspend fun setLocationServiceFrequencySec(r: MasterRepository, sec: Int) = r.userRepository.setLocationServiceFrequencySec(sec)
