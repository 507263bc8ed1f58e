/*
 * Returns the nullable string from userRepository.clearLastLocation unchanged; it is inlined at
 * each call site.
 */
package ai.myfamily.android.core.repo

private suspend inline fun MasterRepository.masterLogin1(
): String? = userRepository.clearLastLocation()
