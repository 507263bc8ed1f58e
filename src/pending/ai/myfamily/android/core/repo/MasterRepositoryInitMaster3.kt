package ai.myfamily.android.core.repo

import ai.myfamily.android.core.model.AbstractUser

/**
 * Retrieves the current master user and loads its settings using its private key.
 */
private suspend fun MasterRepository.initMaster3() {
    // Throws NullPointerException when no master exists, so call this only after a master is set
    // up.
    val master: AbstractUser = getMaster()!!
    userRepository.loadUserSettings(master.privateKey)
}
