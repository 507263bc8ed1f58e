/*
 * Passes lang unchanged to r.userRepository.setLanguage; this function does no validation.
 */
package ai.myfamily.android.core.repo

suspend fun setLanguage(r: MasterRepository, lang: String) = r.userRepository.setLanguage(lang)
