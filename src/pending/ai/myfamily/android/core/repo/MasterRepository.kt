/*
 * Keeps the device owner's Master record in memory and exposes it through blocking getters and
 * setters, each of which runs a suspend task inside runBlocking. The record is kept in step with
 * the user repository's flow, and each update is posted to LiveData. initMaster loads the record
 * or creates it, fills in a missing private key, sets the init event and removes old location
 * points. As a websocket listener, the class flips App.G1 on network, response and close events
 * and refreshes the panic notification. After a 403 it re-runs MasterTask at most once per second,
 * and it sends location history and user sync data encrypted for each group.
 */
package ai.myfamily.android.core.repo

import ai.myfamily.android.App
import ai.myfamily.android.core.crypto.DatabaseSecretProvider
import ai.myfamily.android.core.db.dao.MyLocationsDAO
import ai.myfamily.android.core.db.dao.SocketMessageDAO
import ai.myfamily.android.core.model.Master
import ai.myfamily.android.core.network.ws.WsSocketEventListener
import ai.myfamily.android.core.network.ws.model.WsLocation
import ai.myfamily.android.core.network.ws.model.WsLocationHistory
import ai.myfamily.android.core.network.ws.model.WsPayload
import ai.myfamily.android.core.repo.crypto.CryptoProvider
import ai.myfamily.android.core.repo.groups.OldGroupRepository
import ai.myfamily.android.core.utils.SingleLiveEvent
import ai.myfamily.android.core.utils.Utils
import ai.myfamily.android.core.utils.enums.PayloadType
import ai.myfamily.android.core.utils.exceptions.JwtTokenNullException
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import dagger.Lazy
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.ixvilix.android.core.db.Location
import net.ixvilix.android.core.db.MapProvider
import net.ixvilix.android.core.db.MapType
import net.ixvilix.android.core.db.PurchaseInfo
import net.ixvilix.android.core.db.Section
import net.ixvilix.android.core.db.Unit
import net.ixvilix.android.core.utils.DataResponse
import net.ixvilix.android.users.data.api.UserRepository
import net.ixvilix.android.users.data.dto.WsUserDTO
import net.ixvilix.android.users.domain.data.Master as DomainMaster
import okhttp3.Response
import org.signal.libsignal.protocol.SignalProtocolAddress

/**
 * Extends WsSocketEventListener so that the websocket callbacks below fire once init has
 * registered this instance with the repository.
 */
class MasterRepository(
    private val repository: Repository,
    private val groupRepo: Lazy<OldGroupRepository>,
    private val userRepository: UserRepository,
    private val myLocationsDAO: MyLocationsDAO,
    private val executor: Executor,
    private val socketMessageDAO: SocketMessageDAO,
    private val cryptoProvider: CryptoProvider,
) : WsSocketEventListener() {

    /**
     * Cached record, replaced on every flow emission and by initMaster; when it is null, getMaster
     * reads from storage instead.
     */
    private var master: Master? = null

    /**
     * Set to true when initMaster creates a new record or finds a loaded record whose pid is 0L,
     * and set to false otherwise.
     */
    private val initEvent = SingleLiveEvent<Boolean>()
    private val settingsLiveData = MutableLiveData<Any>()
    private val pinLiveData = MutableLiveData<Any>()
    private val groupsLiveData = MutableLiveData<Any>()
    private val permissionsLiveData = MutableLiveData<Any>()

    /**
     * Written with postValue because the flow is collected in a scope with no dispatcher, which
     * means the Default dispatcher and not the main thread.
     */
    private val masterLiveData: MutableLiveData<Master?> = MutableLiveData()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val masterTask = MasterTask(this, 4)

    /**
     * Registration comes first so that socket callbacks reach this object even before the flow has
     * emitted.
     */
    init {
        repository.addListener(this)
        CoroutineScope(SupervisorJob()).launch {
            userRepository.loadMasterFlow().collect { user ->
                master = user?.toMasterModel()
                masterLiveData.postValue(getMaster())
            }
        }
    }

    /**
     * Each getter blocks the calling thread until its suspend task returns, so a call from the
     * main thread stalls it for that time.
     */
    fun getMasterChildEmail(): String = runBlocking {
        getMasterChildEmailTask()
    }

    fun getMasterChildPassword(): String = runBlocking {
        getMasterChildPasswordTask()
    }

    fun getMasterEmergencyPin(): String = runBlocking {
        getMasterEmergencyPinTask()
    }

    fun getMasterJwtToken(): String = runBlocking {
        getMasterJwtTokenTask()
    }

    fun getMasterLogin(): String = runBlocking {
        getMasterLoginTask()
    }

    fun getMasterPin(): String = runBlocking {
        getMasterPinTask()
    }

    fun getMasterPinEmail(): String = runBlocking {
        getMasterPinEmailTask()
    }

    /**
     * Loads the record first and creates one only when the load gives null, so a record that
     * already exists is never replaced here.
     */
    fun initMaster() {
        master = runBlocking { initMasterLoadTask() }

        if (getMaster() == null) {
            master = runBlocking { initMasterCreateTask() }
            initEvent.value = true
        } else {
            // MasterTask runs on the executor at the same time as the steps below, so it may see
            // the record before the private key is filled in.
            executor.execute(MasterTask(this, 2))
            // Fills an empty key with the SHA-512 of the database secret, derived the same way as
            // in autoSignupResponse, and then saves it.
            if (getMaster()!!.privateKey.isNullOrEmpty()) {
                getMaster()!!.privateKey = Utils.encryptStrSHA512(
                    DatabaseSecretProvider.getOrCreateDatabaseSecret(App.X).asString()
                )
                runBlocking {
                    initMasterSaveKeyTask()
                }
            }
            initEvent.value = getMaster()!!.pid == 0L
            // The cutoff is the current epoch milliseconds minus saveHistoryDays, used as is. For
            // example, 1,000,000 minus 400,000 gives 600,000, and points older than that are
            // removed.
            val timeToDelete = Date().time - getMaster()!!.saveHistoryDays
            myLocationsDAO.deleteOldPoints(timeToDelete)
        }
    }

    /**
     * A null payload is ignored and nothing is saved.
     */
    fun savePersonalSeq(seq: WsPayload?) {
        seq?.let {
            runBlocking {
                savePersonalSeqTask(it)
            }
        }
    }

    /**
     * Builds one history object and encrypts it separately for each qualifying group, since
     * encryptGroupMessage takes the group id. An empty list is still sent to every such group.
     */
    fun sendLocationHistory(locations: List<Location>) {
        val wsLocations = mutableListOf<WsLocation>()
        locations.map { wsLocations.add(WsLocation(it)) }
        val wsLocationHistory = WsLocationHistory(getMasterLogin(), wsLocations)
        // Groups with one member or none are skipped. Each call to getMasterLogin in the loop runs
        // its blocking task again.
        groupRepo.get().getAllGroups().filter { it.members.size > 1 }.forEach { group ->
            val signalProtocolAddress =
                SignalProtocolAddress(getMasterLogin(), 1)
            val encryptedInfoUpdate = cryptoProvider.encryptGroupMessage(
                group.groupId,
                signalProtocolAddress,
                wsLocationHistory,
            )
            val payload = WsPayload()
            payload.sender = getMasterLogin()
            payload.groupId = group.groupId
            payload.encryptedData = encryptedInfoUpdate
            // The history goes out as RES_SYNC_HISTORY with a null third argument.
            repository.webSocketProvider.sendPayload(payload, PayloadType.RES_SYNC_HISTORY, null)
        }
    }

    /**
     * Unlike sendLocationHistory, this sends to the single given group whatever its member count,
     * and uses the REQ_SYNC_USER type.
     */
    fun sendUserSync(groupId: String, wsUserDTO: WsUserDTO) {
        val signalProtocolAddress = SignalProtocolAddress(getMasterLogin(), 1)
        val encryptedInfoUpdate = cryptoProvider.encryptGroupMessage(
            groupId,
            signalProtocolAddress,
            wsUserDTO,
        )
        val payload = WsPayload()
        payload.sender = getMasterLogin()
        payload.groupId = groupId
        payload.encryptedData = encryptedInfoUpdate
        repository.webSocketProvider.sendPayload(payload, PayloadType.REQ_SYNC_USER, null)
    }

    /**
     * Each setter blocks the caller until its suspend task has finished writing, so a read made
     * right after the call sees the change.
     */
    fun setAdvancedLocationSettingsMode(mode: Boolean) {
        runBlocking {
            setAdvancedLocationSettingsModeTask(mode)
        }
    }

    fun setCurrencyCode(currencyCode: String) {
        runBlocking {
            setCurrencyCodeTask(currencyCode)
        }
    }

    fun setDriveMode(mode: Boolean) {
        runBlocking {
            setDriveModeTask(mode)
        }
    }

    fun setDriveModeHighSpeed(speed: Int) {
        runBlocking {
            setDriveModeHighSpeedTask(speed)
        }
    }

    fun setDriveModeSensitivity(driveModeSensitivity: Int) {
        runBlocking {
            setDriveModeSensitivityTask(driveModeSensitivity)
        }
    }

    fun setDriveModeVeryHighSpeed(speed: Int) {
        runBlocking {
            setDriveModeVeryHighSpeedTask(speed)
        }
    }

    fun setDriveServiceFrequencySec(driveServiceFrequencySec: Int) {
        runBlocking {
            setDriveServiceFrequencySecTask(driveServiceFrequencySec)
        }
    }

    fun setErrorPinCount(count: Int) {
        runBlocking {
            setErrorPinCountTask(count)
        }
    }

    fun setHardRecordLocations(mode: Boolean) {
        runBlocking {
            setHardRecordLocationsTask(mode)
        }
    }

    fun setHasMasterPin(hasMasterPin: Boolean) {
        runBlocking {
            setHasMasterPinTask(hasMasterPin)
        }
    }

    fun setLanguage(language: String?) {
        runBlocking {
            setLanguageTask(language)
        }
    }

    fun setLastAppVersion() {
        runBlocking {
            setLastAppVersionTask()
        }
    }

    fun setLastPinTime(lastPinTime: Long) {
        runBlocking {
            setLastPinTimeTask(lastPinTime)
        }
    }

    fun setLastSection(lastSection: Section) {
        runBlocking {
            setLastSectionTask(lastSection)
        }
    }

    fun setLocationServiceFrequencySec(locationServiceFrequencySec: Int) {
        runBlocking {
            setLocationServiceFrequencySecTask(locationServiceFrequencySec)
        }
    }

    fun setLocationSettingsLevel(level: Int) {
        runBlocking {
            setLocationSettingsLevelTask(level)
        }
    }

    fun setMapProvider(mapProvider: MapProvider) {
        runBlocking {
            setMapProviderTask(mapProvider)
        }
    }

    fun setMapType(mapType: MapType) {
        runBlocking {
            setMapTypeTask(mapType)
        }
    }

    fun setMapZoom(zoom: Int) {
        runBlocking {
            setMapZoomTask(zoom)
        }
    }

    fun setMasterBatteryLevel(batteryLevel: Int) {
        runBlocking {
            setMasterBatteryLevelTask(batteryLevel)
        }
    }

    /**
     * Acts only when the state changes. "Available" while App.G1 is false sets it true,
     * "unavailable" while it is true sets it false, and a repeated state does nothing.
     * getMaster()!! throws if there is no record.
     */
    override fun onNetworkChanged(isNetworkAvailable: Boolean) {
        if (isNetworkAvailable && !App.G1) {
            App.G1 = true
            Utils.showPanicNotification(
                App.X,
                groupRepo.get().getAllGroups(),
                getMaster()!!.lastGroupId,
                getMaster()!!.pushCircle,
                getMasterLogin(),
                getMaster()!!.permissions
            )
        }
        if (!isNetworkAvailable && App.G1) {
            App.G1 = false
            Utils.showPanicNotification(
                App.X,
                groupRepo.get().getAllGroups(),
                getMaster()!!.lastGroupId,
                getMaster()!!.pushCircle,
                getMasterLogin(),
                getMaster()!!.permissions
            )
        }
    }

    fun setMasterChild(masterChild: Boolean) {
        runBlocking {
            setMasterChildTask(masterChild)
        }
    }

    /**
     * Any response, even a null one, sets App.G1 to true, but the notification is refreshed only
     * when the flag was false before.
     */
    override fun onResponse(response: Response?) {
        if (!App.G1) {
            App.G1 = true
            Utils.showPanicNotification(
                App.X,
                groupRepo.get().getAllGroups(),
                getMaster()!!.lastGroupId,
                getMaster()!!.pushCircle,
                getMasterLogin(),
                getMaster()!!.permissions
            )
        }
    }

    fun setMasterChildEmail(masterChildEmail: String?) {
        runBlocking {
            setMasterChildEmailTask(masterChildEmail)
        }
    }

    fun setMasterChildPassword(masterChildPassword: String?) {
        runBlocking {
            setMasterChildPasswordTask(masterChildPassword)
        }
    }

    fun setMasterEmergencyPin(masterEmergencyPin: String) {
        runBlocking {
            setMasterEmergencyPinTask(masterEmergencyPin)
        }
    }

    fun setMasterLastLocation(masterLastLocation: Location?) {
        runBlocking {
            setMasterLastLocationTask(masterLastLocation)
        }
    }

    fun setMasterPin(masterPin: String?) {
        runBlocking {
            setMasterPinTask(masterPin)
        }
    }

    fun setMasterPinEmail(masterChildEmail: String?) {
        runBlocking {
            setMasterPinEmailTask(masterChildEmail)
        }
    }

    fun setMasterPushToken(token: String?) {
        runBlocking {
            setMasterPushTokenTask(token)
        }
    }

    fun setName(name: String) {
        runBlocking {
            setNameTask(name)
        }
    }

    fun setNotShowMessageTypes(messageTypes: ArrayList<Int>?) {
        runBlocking {
            setNotShowMessageTypesTask(messageTypes)
        }
    }

    override fun onClosed(code: Int, reason: String?) {
        // Online state follows whether any messages are still waiting to be sent
        val allSent = socketMessageDAO.loadNotSentMessagesCount() == 0
        // For example, with 3 unsent messages allSent is false. If App.G1 was true it becomes
        // false and the notification is rebuilt, and if it was already false nothing happens.
        if (App.G1 != allSent) {
            App.G1 = allSent
            Utils.showPanicNotification(
                App.X,
                groupRepo.get().getAllGroups(),
                getMaster()!!.lastGroupId,
                getMaster()!!.pushCircle,
                getMasterLogin(),
                getMaster()!!.permissions
            )
        }
    }

    fun setPermissions(permissions: HashSet<*>?) {
        runBlocking {
            setPermissionsTask(permissions)
        }
    }

    fun setPremiumType(premiumType: String?) {
        runBlocking {
            setPremiumTypeTask(premiumType)
        }
    }

    fun setPurchaseInfo(purchaseInfo: PurchaseInfo?) {
        runBlocking {
            setPurchaseInfoTask(purchaseInfo)
        }
    }

    fun setPushCircle(groupId: String) {
        runBlocking {
            setPushCircleTask(groupId)
        }
    }

    fun setRecordLocations(mode: Boolean) {
        runBlocking {
            setRecordLocationsTask(mode)
        }
    }

    /**
     * Only two cases are handled: a missing JWT makes the socket take the stored token again, and
     * a 403 triggers MasterTask(this, 1). Every other failure is ignored.
     */
    override fun onFailure(t: Exception?, response: Response?) {
        val time = System.currentTimeMillis()
        // This timestamp is shared with the repository, so a write made elsewhere also holds back
        // the re-login.
        val lastAutoLoginTime: Long = repository.lastActivityTime
        if (t is JwtTokenNullException) {
            repository.webSocketProvider.setJwtToken(getMasterJwtToken())
        } else if (response != null && response.code == 403 && time - lastAutoLoginTime > 1000) {
            // Log in again on 403, at most once per second
            repository.lastActivityTime = time
            // For example, with the last run at 10,000 ms, a 403 at 10,500 is skipped, while one
            // at 11,200 runs the task and stores 11,200.
            executor.execute(MasterTask(this, 1))
        }
    }

    fun setUnit(unit: Unit) {
        runBlocking {
            setUnitTask(unit)
        }
    }

    /**
     * Returns at once; the task runs later on the executor thread.
     */
    fun syncMasterState() {
        executor.execute(MasterTask(this, 0))
    }

    fun saveLocationPoint(location: Location) {
        myLocationsDAO.saveLocationPoint(location)
    }

    fun deleteLocationPoint(point: Location?) {
        myLocationsDAO.deleteLocationPoint(point)
    }

    /**
     * The loaded value is not stored in master, so each call made while master is null blocks and
     * loads again.
     */
    fun getMaster(): Master? {
        return master ?: runBlocking { loadMasterTask() }
    }

    /**
     * Returns whatever loadPrivateKey gives, including null.
     */
    private suspend fun autoLoginResponse(): DataResponse<DomainMaster>? {
        return userRepository.loadPrivateKey()
    }

    /**
     * Derives the key from the database secret as initMaster does, so the key registered here
     * matches the one initMaster would fill in.
     */
    private suspend fun autoSignupResponse(login: String, pin: String): DataResponse<DomainMaster>? {
        val sha512PrivateKey: String = Utils.encryptStrSHA512(
            DatabaseSecretProvider.getOrCreateDatabaseSecret(App.X).asString()
        )
        return userRepository.registerUser(
            login = login,
            pin = pin,
            privateKey = sha512PrivateKey
        )
    }

    companion object
}
