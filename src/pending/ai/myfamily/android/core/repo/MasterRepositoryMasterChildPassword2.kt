/*
 * Passes password directly to userRepository.removeUserByLogin and returns nothing.
 */
package ai.myfamily.android.core.repo

private suspend fun MasterRepository.masterChildPassword2(password: String) {
    userRepository.removeUserByLogin(password)
}
