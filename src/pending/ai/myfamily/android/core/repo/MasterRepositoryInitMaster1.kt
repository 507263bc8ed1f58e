package ai.myfamily.android.core.repo

import ai.myfamily.android.core.model.Master

/**
 * Loads the Master object from the user repository and converts it to an
 * [ai.myfamily.android.core.model.Master] object.
 *
 * @return The converted Master object, or null if the repository has none.
 */
private suspend fun MasterRepository.initMaster1(): Master? {
    // A null result from the repository passes through as null; conversion runs only when a value
    // is present.
    return userRepository.loadPremiumStatus()?.toMasterModel()
}
