package ai.myfamily.android.core.repo

import ai.myfamily.android.App
import ai.myfamily.android.core.crypto.DatabaseSecretProvider
import ai.myfamily.android.core.model.Master
import ai.myfamily.android.core.utils.Utils

/**
 * Initializes a Master object using the platform name, a fixed code and a SHA-512 hash
 * of the database secret.
 *
 * @return The initialized Master object.
 */
private suspend fun MasterRepository.initMaster2(
): Master {
    // The ID is a hash of the database secret, which is created first if none exists yet.
    val ID = Utils.sha512Hex(DatabaseSecretProvider.getOrCreateDatabaseSecret(App.X).asString())
    val res = userRepository.saveDeviceInfo("google", 606, ID)
    return res.toMasterModel()
}
