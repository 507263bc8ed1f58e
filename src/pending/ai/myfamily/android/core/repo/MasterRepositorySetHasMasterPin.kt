/*
 * Forwards hasMasterPin to r.userRepository, suspending until that call returns.
 */
package ai.myfamily.android.core.repo

suspend fun setHasMasterPin(r: MasterRepository, hasMasterPin: Boolean) = r.userRepository.setHasMasterPin(hasMasterPin)
