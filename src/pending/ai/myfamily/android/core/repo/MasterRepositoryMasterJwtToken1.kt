/*
 * Returns the nullable string from userRepository.loadSettings unchanged; it is inlined at each
 * call site.
 */
package ai.myfamily.android.core.repo

private suspend inline fun MasterRepository.masterJwtToken1(
): String? = userRepository.loadSettings()
