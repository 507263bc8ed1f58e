package net.ixvilix.android.users.data.impl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.ixvilix.android.users.data.api.MasterDAO

/**
 * Repository for the master user's stored data.
 */
class UserRepositoryImpl(
    private val masterDAO: MasterDAO
) : UserRepository {

    /** Makes sure a master record exists before one of its fields is changed. */
    private suspend fun checkMasterSensitiveExist() {
        val dao = masterDAO
        val master = dao.findMaster()
        // Only the first change inserts the prototype, so the single-field setters always have a
        // master row to write into.
        if (master == null) {
            dao.insert(EmptyMasterData.prototype)
        }
    }

    override suspend fun saveMaster(master: MasterEntity) {
        withContext(Dispatchers.IO) {
            val dao = masterDAO
            val old = dao.findMaster()
            // Whether a master exists decides insert or update, so one call serves both first save
            // and later saves.
            if (old == null) {
                dao.insert(master)
            } else {
                dao.update(master)
            }
        }
    }

    override suspend fun saveVersionForUser(version: String) {
        val dao = masterDAO
        val master = dao.findMaster()
        // With no stored master the version is dropped silently; unlike the setters, no
        // placeholder record is created here.
        if (master == null) {
            return
        }
        val updated = master.toBuilder().appVersion(version).build()
        dao.update(updated)
    }

    override suspend fun setMasterPin(pin: String) {
        withContext(Dispatchers.IO) {
            checkMasterSensitiveExist()
            masterDAO.setPin(pin)
        }
    }

    override suspend fun setMasterEmergencyPin(pin: String) {
        withContext(Dispatchers.IO) {
            checkMasterSensitiveExist()
            masterDAO.setEmergencyPin(pin)
        }
    }

    override suspend fun setMasterChildPassword(password: String) {
        withContext(Dispatchers.IO) {
            checkMasterSensitiveExist()
            masterDAO.setChildPassword(password)
        }
    }

    override suspend fun setMasterPinEmail(email: String) {
        withContext(Dispatchers.IO) {
            checkMasterSensitiveExist()
            masterDAO.setPinEmail(email)
        }
    }

    override suspend fun setMasterChildEmail(email: String) {
        withContext(Dispatchers.IO) {
            checkMasterSensitiveExist()
            masterDAO.setChildEmail(email)
        }
    }

    override suspend fun setMasterPushToken(pushToken: String) {
        withContext(Dispatchers.IO) {
            checkMasterSensitiveExist()
            masterDAO.setPushToken(pushToken)
        }
    }

    override suspend fun saveOnlineStatusForUser(isOnline: Boolean) {
        val dao = masterDAO
        val master = dao.findMaster()
        // Same rule as the version: without a master record the status is not saved.
        if (master == null) {
            return
        }
        // appState stores online as 1 and offline as 0.
        val updated = master.toBuilder().appState(if (isOnline) 1 else 0).build()
        dao.update(updated)
    }
}
