/*
 * Builds the call store by delegating the whole Store interface to an MVIKotlin store made by the
 * logging store factory, so VoIpStoreImpl adds no behaviour of its own. The bootstrapper is fed by
 * the socket source, the listeners, the call timer and the telecom manager. The same listener,
 * usersUpdateListener, callTimer and telecomApiManager instances are shared with the executor. The
 * reducer is wired to the status presenter. Labels are Nothing, so the store publishes only state.
 */
package net.ixvilix.android.voip.domain.impl

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import net.ixvilix.android.voip.domain.api.VoIpStore
import net.ixvilix.android.voip.domain.mapper.MediaStateMapper
import net.ixvilix.android.voip.domain.mapper.UserMapper
import net.ixvilix.android.voip.domain.model.EndCallReason
import net.ixvilix.android.voip.domain.model.VoipMediaState
import net.ixvilix.android.voip.domain.model.VoipState

/**
 * The delegated store is created when this object is constructed, named after VoIpStore for
 * logging. executorFactory is a lambda, so storeFactory fields are read whenever the store asks it
 * for a VoIpExecutor. The initial State is built positionally: Inactive with UNSPECIFIED, a zero
 * Long, empty lists and maps, a default VoipMediaState and the listed flags and zero counter.
 * Reordering State's parameters would therefore silently shift these values.
 */
internal class VoIpStoreImpl(
    factory: LoggingStoreFactory,
    storeFactory: VoIpStoreFactory,
    listener: PeerEventListener,
    usersUpdateListener: UsersUpdateListener,
    callTimer: CallTimerImpl,
    telecomApiManager: TelecomApiManagerImpl,
    peerConnectionManager: PeerConnectionManagerImpl,
    mediaController: VoIpMediaControllerImpl,
    outgoingRinger: OutgoingRingerImpl,
    utilManager: UtilManagerImpl,
    mediaStateMapper: MediaStateMapper,
    userMapper: UserMapper,
) : VoIpStore, Store<VoIpStore.Intent, VoIpStore.State, Nothing> by factory.create(
    name = VoIpStore::class.simpleName,
    initialState = VoIpStore.State(
        false,
        null,
        null,
        null,
        null,
        null,
        emptyList(),
        emptyList(),
        HashMap(),
        HashMap(),
        VoipMediaState(),
        null,
        emptyList(),
        HashMap(),
        null,
        emptyList(),
        VoipState.Inactive(EndCallReason.UNSPECIFIED),
        0L,
        false,
        true,
        false,
        0,
        false,
        false,
    ),
    bootstrapper = VoIpBootstrapper(
        socketDataSource = storeFactory.socketDataSource,
        listener = listener,
        usersUpdateListener = usersUpdateListener,
        callTimer = callTimer,
        telecomApiManager = telecomApiManager,
    ),
    executorFactory = {
        VoIpExecutor(
            networkDataSource = storeFactory.networkDataSource,
            databaseDataSource = storeFactory.databaseDataSource,
            listener = listener,
            usersUpdateListener = usersUpdateListener,
            peerConnectionManager = peerConnectionManager,
            mediaController = mediaController,
            telecomApiManager = telecomApiManager,
            startServiceUseCase = storeFactory.serviceStarter,
            outgoingRingerImpl = outgoingRinger,
            callTimer = callTimer,
            utilManager = utilManager,
            mediaStateMapper = mediaStateMapper,
            userMapper = userMapper,
            stateHolder = storeFactory.stateHolder,
        )
    },
    reducer = VoIpReducer(
        statusPresenter = storeFactory.statusPresenter,
    ),
)
