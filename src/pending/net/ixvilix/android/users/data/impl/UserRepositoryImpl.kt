/*
 * Implements UserRepository for the device owner ("master") and for other users, on top of a
 * master DAO, a user DAO and syncHelper. Master settings go straight to masterDao. Most reads,
 * credential and sync operations go to syncHelper on the IO dispatcher. User lookups try local
 * storage first and fall back to fetching a pre-key bundle from the server, which is handed to
 * preKeyCallback before a local user row is created. Room-style flows of other users are combined
 * with the master's flow, and the master is pushed to each group member through the socket data
 * source. The only mutable state is a once-per-instance flag for the sensitive master row.
 */
package net.ixvilix.android.users.data.impl

import ai.myfamily.android.PreKeyCallback
import ai.myfamily.android.core.dagger.SwitchingProvider
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext
import net.ixvilix.android.core.db.GroupSortType
import net.ixvilix.android.core.db.Location
import net.ixvilix.android.core.db.MapProvider
import net.ixvilix.android.core.db.MapType
import net.ixvilix.android.core.db.PurchaseInfo
import net.ixvilix.android.core.db.Section
import net.ixvilix.android.core.utils.DataResponse
import net.ixvilix.android.core.utils.text.StringResolver
import net.ixvilix.android.users.data.api.GroupMembersDataSource
import net.ixvilix.android.users.data.api.MasterDAO
import net.ixvilix.android.users.data.api.UserDAO
import net.ixvilix.android.users.data.api.UserRepository
import net.ixvilix.android.users.data.api.UserSocketDataSource
import net.ixvilix.android.users.data.dbo.MasterDBO
import net.ixvilix.android.users.data.dbo.MasterSensitiveDBO
import net.ixvilix.android.users.data.dbo.UserDBO
import net.ixvilix.android.users.data.dbo.toMaster
import net.ixvilix.android.users.data.dbo.toUser
import net.ixvilix.android.users.data.dto.ReqKeys
import net.ixvilix.android.users.data.dto.WsUserDTO
import net.ixvilix.android.users.data.dto.toWsUserDto
import net.ixvilix.android.users.domain.data.Master
import net.ixvilix.android.users.domain.data.User
import java.io.Serializable
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Repository for the master user's stored data.
 */
class UserRepositoryImpl(
    private val userDao: UserDAO,
    private val masterDao: MasterDAO,
    private val syncHelper: SwitchingProvider,
    private val cacheHelper: SwitchingProvider,
    private val stringResolver: StringResolver,
    private val settings: Settings.Store,
    private val preKeyCallback: PreKeyCallback,
    private val groupMembersDataSource: GroupMembersDataSource,
    private val userSocketDataSource: UserSocketDataSource
) :
    UserRepository {

    /**
     * Never reset for the life of this instance, so later calls skip the DAO read entirely.
     */
    private var masterSensitiveChecked: Boolean = false

    // Makes sure the sensitive master row exists; checked once per instance.
    private suspend fun checkMasterSensitiveExist() {
        if (masterSensitiveChecked) return
        masterDao.getMasterSensitive().run {
            if (this == null) {
                val masterSensitive = MasterSensitiveDBO()
                masterDao.insertMasterSensitive(masterSensitive)
            }
        }
        // Set only after the read and any insert have returned, so an insert that throws leaves
        // the flag false and the next call tries again. If the row is removed afterwards, this
        // method will not recreate it.
        masterSensitiveChecked = true
    }

    // Matches each login case-insensitively; the trailing "or" is cut off before ORDER BY.
    private fun buildUsersQuery(ids: List<String>): SimpleSQLiteQuery {
        // Callers must pass a non-empty list: with no ids nothing contains "or", lastIndexOf
        // returns -1 and delete fails. getUsersFlow returns early for an empty list before
        // reaching this.
        val builder = StringBuilder("SELECT * FROM user WHERE ")
        for (id in ids) {
            builder.append("login = ?")
            builder.append(" COLLATE NOCASE AND deviceId = 1 or ")
        }
        // For ids ["a","b"] the SQL becomes "... login = ? COLLATE NOCASE AND deviceId = 1 or
        // login = ? COLLATE NOCASE AND deviceId = 1  ORDER BY name, login". Deleting up to length
        // - 1 keeps the final space. AND binds tighter than OR, so each login/deviceId pair stays
        // grouped.
        builder.delete(builder.lastIndexOf("or"), builder.length - 1)
        val query = builder.append(" ORDER BY name, login").toString()
        // Each ? is bound by position to the id at the same index in ids.
        return SimpleSQLiteQuery(query, ids.toTypedArray<Any?>())
    }

    override fun loadMasterFlow(): Flow<Master?> {
        // A null master row passes through as null instead of being dropped.
        return masterDao.loadMasterFlow().map { it?.toMaster(stringResolver) }
    }

    override suspend fun setMasterEmergencyPin(pin: String) {
        // syncHelper calls are moved to the IO dispatcher here, while the plain masterDao setters
        // in this class run on whatever thread calls them.
        withContext(Dispatchers.IO) {
            syncHelper.setMasterEmergencyPin(pin)
        }
    }

    override fun setVideoQuality(videoQuality: Int) {
        masterDao.setVideoQuality(videoQuality)
    }

    override fun setCameraFacing(cameraFacing: Int) {
        masterDao.setCameraFacing(cameraFacing)
    }

    override fun setUploadPath(uploadPath: String) {
        masterDao.setUploadPath(uploadPath)
    }

    override fun setSecondaryUploadPath(uploadPath: String) {
        masterDao.setSecondaryUploadPath(uploadPath)
    }

    override fun setUnit(unit: net.ixvilix.android.core.db.Unit) {
        masterDao.setUnit(unit)
    }

    override fun setUnprocessedSos(unprocessedSos: String) {
        masterDao.setUnprocessedSos(unprocessedSos)
    }

    override suspend fun getMasterChildEmail() = withContext(Dispatchers.IO) {
        syncHelper.getMasterChildEmail()
    }

    override fun setMinSpeed(minSpeed: Int) {
        masterDao.setMinSpeed(minSpeed)
    }

    override fun resetMaster() {
        masterDao.resetMaster()
    }

    override suspend fun setMasterChildPassword(password: String) {
        withContext(Dispatchers.IO) {
            syncHelper.setMasterChildPassword(password)
        }
    }

    override fun setIntValue(value: Int) {
        masterDao.setIntValue(value)
    }

    override fun setSection(section: Section) {
        masterDao.setSection(section)
    }

    override suspend fun setId(id: String) {
        masterDao.setId(id)
    }

    override fun setRecipients(recepients: ArrayList<String>) {
        masterDao.setRecipients(recepients)
    }

    override suspend fun getMasterChildPassword() = withContext(Dispatchers.IO) {
        syncHelper.getMasterChildPassword()
    }

    override suspend fun setMasterPinEmail(email: String) {
        withContext(Dispatchers.IO) {
            syncHelper.setMasterPinEmail(email)
        }
    }

    override fun setMapProvider(provider: MapProvider) {
        masterDao.setMapProvider(provider)
    }

    override fun setUseGoogleMaterial3Theme(useGoogleMaterial3Theme: Boolean) {
        masterDao.setUseGoogleMaterial3Theme(useGoogleMaterial3Theme)
    }

    override suspend fun login() = withContext(Dispatchers.IO) {
        syncHelper.login()
    }

    override suspend fun onSyncUser(
        dto: WsUserDTO,
        lastDialogRequest: Date?,
        jwt: String?,
        deepLinkToken: ByteArray?
    ) =
        withContext(Dispatchers.IO) {
            syncHelper.onSyncUser(dto, lastDialogRequest, jwt, deepLinkToken)
            // Discards the result of the syncHelper call so this override returns Unit.
            Unit
        }

    override suspend fun updateMasterOnServer() = withContext(Dispatchers.IO) {
        syncHelper.updateMasterOnServer()
        Unit
    }


    override suspend fun savePersonalSeq(fSendPushVersion: Long) {
        // A missing master counts as -1, so any non-negative value is saved.
        val syncFSendPushVersion = loadMaster()?.personalSeq ?: -1L
        // The stored sequence only moves forward. With 5 stored, 3 is ignored and 7 is written.
        if (syncFSendPushVersion < fSendPushVersion)
            masterDao.savePersonalSeq(fSendPushVersion)
    }

    override suspend fun getUserOrLoadFromServer(userId: String, version: Int): User? {
        // A local user for this id and version wins, so the server is contacted only when getUser
        // yields null.
        getUser(userId, version)?.let {
            return it
        }
        return loadUserFromServer(userId, version)
    }

    override suspend fun saveLastUpdatedForUser(userId: String, lastInputTime: Date?): User? {
        userDao.saveLastUpdated(userId, lastInputTime)
        // The update is keyed by userId alone, but the read-back always asks for version 1.
        return getUserDbo(
            id = userId,
            version = 1
        )?.toUser(stringResolver)
    }


    override suspend fun setGroupSorting(sorting: GroupSortType) {
        masterDao.setGroupSorting(sorting)
    }

    private suspend fun getPreKeyBundle(userId: String, version: Int) = withContext(Dispatchers.IO) {
        syncHelper.getPreKeyBundle(userId, version)
    }

    override suspend fun loadUserFromServer(userId: String, version: Int): User? {
        // On success the bundle goes to preKeyCallback first, and then a local user is found or
        // inserted. The bundle's numeric id becomes the row id and userId becomes the uid. On
        // error nothing is stored and the callback is not invoked.
        return when (val result = getPreKeyBundle(userId, version)) {
            is DataResponse.Success -> {
                val value = result.data
                preKeyCallback.invoke(value)
                getOrCreateUser(
                    id = value.id,
                    uid = userId,
                    version = version
                )
            }

            is DataResponse.Error -> null
        }
    }

    override fun setRecipientSet(recepients: HashSet<String>) {
        masterDao.setRecipientSet(recepients)
    }

    override suspend fun initMaster(trackerId: String, appVersion: Int, firebaseToken: String): Master {
        // Defaults apply only when no master row exists. For example, trackerId "google" with
        // language "ru" gives YANDEX, "google" otherwise gives GOOGLE, and any other trackerId
        // gives MAPBOX. trackerOs is HUAWEI for "huawei", AMAZON for "amazon" and ANDROID
        // otherwise. muid is the push token.
        var master = masterDao.getMaster() ?: MasterDBO(
            locale = Locale.getDefault().language,
            mapProvider = if (trackerId == "google") if (Locale.getDefault().language == "ru") MapProvider.YANDEX else MapProvider.GOOGLE else MapProvider.MAPBOX,
            trackerOs = if (trackerId == "huawei")
                "HUAWEI"
            else
                if (trackerId == "amazon") "AMAZON" else "ANDROID",
            muid = firebaseToken,
            appVersion = appVersion
        )
        // Called for an existing master as well as a newly built one.
        masterDao.insertMaster(master)
        return master.toMaster(stringResolver)
    }

    override fun setLongValue(value: Long) {
        masterDao.setLongValue(value)
    }

    override fun setBackgroundLimitation(backgroundLimitation: Int) {
        masterDao.setBackgroundLimitation(backgroundLimitation)
    }

    override fun setVersion(version: Long) {
        masterDao.setVersion(version)
    }

    override suspend fun sendSyncMaster(updateAll: Boolean) {
        // Returns without sending anything when no master is stored. Every member receives the
        // same DTO built once here.
        val wsUserDTO = loadMaster()?.toWsUserDto(updateAll, getMasterLogin()) ?: return
        // getMasterLogin is queried again for each member rather than reused from the line above.
        groupMembersDataSource.getGroupMemberUids().forEach { uid ->
            userSocketDataSource.sendUser(
                uid,
                wsUserDTO,
                getMasterLogin()
            )
        }
    }

    override fun setLocationSettingsAsked(locationSettingsAsked: Boolean) {
        masterDao.setLocationSettingsAsked(locationSettingsAsked)
    }

    override suspend fun getMasterJwt() = withContext(Dispatchers.IO) {
        syncHelper.getMasterJwt()
    }

    override fun setSmsSos(smsSos: Location) {
        masterDao.setSmsSos(smsSos)
    }

    override suspend fun getMasterLogin() = withContext(Dispatchers.IO) {
        syncHelper.getMasterLogin()
    }


    override fun setMinInterval(minInterval: Int) {
        masterDao.setMinInterval(minInterval)
    }

    override suspend fun getUser(userId: String, version: Int) = withContext(Dispatchers.IO) {
        syncHelper.getUser(userId, version)
    }

    override suspend fun getMasterPin() = withContext(Dispatchers.IO) {
        syncHelper.getMasterPin()
    }

    override suspend fun getUsersWithMasterFlow(excludeList: List<String>): Flow<List<User>> {
        // mapNotNull drops null master emissions, so the combined flow emits nothing until a
        // master row exists.
        val masterFlow = masterDao.loadMasterFlow().mapNotNull { it?.toUser(stringResolver) }
        val usersFlow = getUsersFlow(excludeList)
        // Emits again whenever either source changes, always with the master first. The ids passed
        // in are the users that get queried, apart from "master" and the master's own login.
        return combine(masterFlow, usersFlow) { master, users -> listOf(master) + users }
    }

    override suspend fun getMasterPushToken() = withContext(Dispatchers.IO) {
        syncHelper.getMasterPushToken()
    }

    override suspend fun getMasterEmergencyPin() = withContext(Dispatchers.IO) {
        syncHelper.getMasterEmergencyPin()
    }

    override fun setSmsServices(smsServices: Boolean) {
        masterDao.setSmsServices(smsServices)
    }

    override suspend fun saveAddressForUser(source: String, address: String, lat: Double, lng: Double) =
        withContext(Dispatchers.IO) {
            syncHelper.saveAddressForUser(username = source, lat, lng, address = address)
            Unit
        }

    override suspend fun setDonateText(donateText: String) {
        masterDao.setDonateText(donateText)
    }

    override suspend fun getUsers(uidList: List<String>) = withContext(Dispatchers.IO) {
        syncHelper.getUsers(uidList)
    }

    override fun setSenderId(senderId: String) {
        masterDao.setSenderId(senderId)
    }

    override fun resolveString(value: String) = stringResolver.resolve(value)

    override fun setMapType(render: MapType) {
        masterDao.setMapType(render)
    }

    override suspend fun setSenderAndEmergencyContact(
        senderId: String,
        emergencyContactId: String?
    ) {
        masterDao.updateSenderId(senderId)
        // A null emergencyContactId leaves the stored contact unchanged, while the sender id is
        // always written.
        if (emergencyContactId != null) masterDao.setEmergencyContactId(emergencyContactId)
    }

    override suspend fun setMasterPushToken(firebaseToken: String) {
        withContext(Dispatchers.IO) {
            syncHelper.setMasterPushToken(firebaseToken)
        }
    }

    override suspend fun getUsersWithMaster(uidList: List<String>): Serializable {
        val resultList = mutableListOf<User?>()
        // A missing master adds a null here, which the final filter removes.
        resultList += masterDao.getMaster()?.toUser(stringResolver)
        resultList += getUsers(uidList)
        // Nulls are dropped and the rest are copied into an ArrayList, which is what satisfies the
        // Serializable return type. The master, if present, comes first.
        return resultList.filterNotNullTo(ArrayList())
    }

    override fun setPurchaseInfo(result: PurchaseInfo) {
        masterDao.setPurchaseInfo(result)
    }

    override suspend fun loadMaster() = withContext(Dispatchers.IO) {
        syncHelper.loadMaster()
    }

    override fun setInterval(interval: Int) {
        masterDao.setInterval(interval)
    }

    override suspend fun getUsersFlow(exceptIds: List<String>): Flow<List<User>> {
        val superUserUid = masterDao.getLogin()
        // The master's own login and the literal "master" are removed, so the query never returns
        // the owner. The remaining ids are the ones selected, not excluded.
        val idList = exceptIds.filter { it != "master" && it != superUserUid }
        // With nothing left to query, this returns a flow that emits one empty list, so a combine
        // with the master still emits.
        if (idList.isEmpty()) return flow { emit(emptyList()) }
        val query = buildUsersQuery(idList)
        // Only the mapping and upstream work run on IO. Collection happens in the caller's
        // context.
        return userDao.observeUsers(query)
            .map { list -> list.map { it.toUser(stringResolver) } }
            .flowOn(Dispatchers.IO)
    }

    override fun setBackgroundLocationAsked(backgroundLocationAsked: Boolean) {
        masterDao.setBackgroundLocationAsked(backgroundLocationAsked)
    }

    override suspend fun putPreKeyBundle(bundle: ReqKeys) =
        withContext(Dispatchers.IO) {
            syncHelper.putPreKeyBundle(bundle)
        }

    override suspend fun getMasterPinEmail() = withContext(Dispatchers.IO) {
        syncHelper.getMasterPinEmail()
    }

    override suspend fun signup(login: String, password: String, muid: String) =
        withContext(Dispatchers.IO) {
            syncHelper.signup(
                muid = muid,
                login = login,
                password = password
            )
        }

    override suspend fun getUsedFileUrls() = withContext(Dispatchers.IO) {
        syncHelper.getUsedFileUrls()
    }

    override suspend fun setEmergencyContactId(userId: String) {
        masterDao.setEmergencyContactId(userId)
    }

    override fun setRecipientId(recipientId: String) {
        masterDao.setRecipientId(recipientId)
    }

    override fun setRecordingWidgetShortcut(recordingWidgetShortcut: Boolean) {
        masterDao.setRecordingWidgetShortcut(recordingWidgetShortcut)
    }

    override suspend fun setMasterPin(mPin: String) {
        withContext(Dispatchers.IO) {
            syncHelper.setMasterPin(mPin)
        }
    }

    suspend fun generateMasterLoginPassword(pin: String, email: String) {
        // A fresh random UUID per call, so each call produces a different hash.
        val uuid = UUID.randomUUID().toString() + pin
        var hashedPin: String
        // Salted SHA-512 of a random UUID plus the pin, as lowercase hex
        try {
            val digest: MessageDigest = MessageDigest.getInstance("SHA-512")
            // The digest is seeded with a fixed prefix before the UUID-plus-pin bytes, and both go
            // into one SHA-512 hash.
            digest.update("110616P".toByteArray(StandardCharsets.UTF_8))
            val hash: ByteArray =
                digest.digest(uuid.toByteArray(StandardCharsets.UTF_8))
            val builder = java.lang.StringBuilder()
            for (b in hash) {
                // Adding 0x100 guarantees three hex digits, and dropping the first leaves two.
                // Byte -1 gives 0x1ff, "1ff", "ff"; byte 5 gives 0x105, "105", "05". The 64-byte
                // digest therefore yields 128 lowercase hex characters.
                builder.append(
                    ((b.toInt() and 0xff) + 0x100).toString(16)
                        .substring(1)
                )
            }
            hashedPin = builder.toString()
        } catch (e: NoSuchAlgorithmException) {
            hashedPin = uuid.substring(0, 64).padEnd(64, '0')
        }
        var masterLogin = getMasterLogin()
        // An existing login is kept, and only an empty one is replaced by the hash followed by
        // "@".
        if (masterLogin.isEmpty()) {
            masterLogin = "$hashedPin@"
        }
        var masterPassword = masterDao.getPassword() ?: ""
        // A stored non-empty password is kept, so repeated calls do not change credentials already
        // saved.
        if (masterPassword.isEmpty()) {
            var muid = "$hashedPin$email"
            try {
                val digest: MessageDigest = MessageDigest.getInstance("MD5")
                digest.reset()
                digest.update(muid.toByteArray())
                val messageDigest = digest.digest()
                // Signum 1 makes the value non-negative, but leading zero bytes vanish from
                // toString(16). A digest starting 0x0a prints as "a...", which is why the loop
                // below pads to 32 characters.
                val bigInt = BigInteger(1, messageDigest)
                masterPassword = bigInt.toString(16)
                while (masterPassword.length < 32) {
                    masterPassword = "0$masterPassword"
                }
            } catch (e: NoSuchAlgorithmException) {
                masterPassword = muid.substring(0, 32)
            }
        }

        // The sensitive row is created if absent, as checkMasterSensitiveExist does, before login
        // and password are written.
        if (masterDao.getMasterSensitive() == null) {
            masterDao.insertMasterSensitive(MasterSensitiveDBO())
        }
        masterDao.setLogin(masterLogin)
        masterDao.setPassword(masterPassword)
    }

    override fun setAdmin(isAdmin: Boolean) {
        masterDao.setAdmin(isAdmin)
    }

    suspend fun getOrCreateUser(id: Long, uid: String, version: Int): User? {
        // The lookup is by uid with the normalized version. Only a miss creates a row.
        return getUserDbo(id = uid, version)?.toUser(stringResolver) ?: run {
            // The new row stores version 1 when the given version is zero or negative (0 becomes
            // 1), matching what getUserDbo will look up later. lastUpdate is set to now.
            val localUser = UserDBO(
                id = id,
                uid = uid,
                version = if (version <= 0) 1 else version,
                lastUpdate = Date()
            )
            userDao.insert(localUser)
            localUser.toUser(stringResolver)
        }
    }

    override fun setUpdateInterval(interval: Int) {
        masterDao.setUpdateInterval(interval)
    }

    /**
     * Versions of zero or below are normalized to 1, so -3 and 0 both read version 1.
     */
    suspend fun getUserDbo(id: String, version: Int) =
        userDao.getUser(id, if (version <= 0) 1 else version)

    override suspend fun setMasterChildEmail(login: String) {
        withContext(Dispatchers.IO) {
            syncHelper.setMasterChildEmail(login)
        }
    }

    override fun setCountdown(countdown: Int) {
        masterDao.setCountdown(countdown)
    }

    override suspend fun saveMaster(master: MasterEntity) {
        withContext(Dispatchers.IO) {
            val dao = masterDao
            // This is an upsert decided by whether any master row exists: insert when none is
            // found, otherwise update with the given entity.
            val old = dao.findMaster()
            if (old == null) {
                dao.insert(master)
            } else {
                dao.update(master)
            }
        }
    }

    override suspend fun saveVersionForUser(version: String) {
        val dao = masterDao
        val master = dao.findMaster()
        if (master == null) {
            return
        }
        // Does nothing when no master exists. Otherwise a builder copy with only appVersion
        // changed is written back.
        val updated = master.toBuilder().appVersion(version).build()
        dao.update(updated)
    }

    override suspend fun saveOnlineStatusForUser(isOnline: Boolean) {
        val dao = masterDao
        val master = dao.findMaster()
        if (master == null) {
            return
        }
        // Online maps to appState 1 and offline to 0. As above, nothing happens without a stored
        // master.
        val updated = master.toBuilder().appState(if (isOnline) 1 else 0).build()
        dao.update(updated)
    }
}
