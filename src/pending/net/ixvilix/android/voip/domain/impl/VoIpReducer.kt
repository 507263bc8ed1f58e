/*
 * Computes the next call screen state for each store message. Every branch returns an immutable
 * copy and copies any list or map it changes instead of mutating it. Messages that move the call
 * state do so through higherThan, except CallEnded, which assigns Inactive directly. After every
 * reduction, the resulting call state is mapped to a VoIpCallStatus and pushed to the presenter,
 * so its observers follow each change.
 */
package net.ixvilix.android.voip.domain.impl

import net.ixvilix.android.voip.domain.model.VoipState
import com.arkivanov.mvikotlin.core.store.Reducer
import net.ixvilix.android.voip.data.dto.VoIpCallStatus
import net.ixvilix.android.voip.domain.api.VoIpStore
import net.ixvilix.android.voip.domain.impl.VoIpStoreFactory.Message
import net.ixvilix.android.voip.domain.model.EndCallReason
import net.ixvilix.android.voip.domain.model.User
import net.ixvilix.android.voip.domain.model.VoipMediaState
import net.ixvilix.android.voip.domain.model.VoipPeerState

/**
 * Returns current only when its typeId is strictly greater, and new wins a tie. Example: typeIds 3
 * and 3 give new, while 5 and 2 give current.
 */
fun pickHigherPriorityState(current: VoipState, new: VoipState): VoipState =
    if (current.typeId > new.typeId) current else new

internal class VoIpReducer(
    private val presenter: VoIpStatusPresenterImpl,
) : Reducer<VoIpStore.State, Message> {
    /**
     * CallEnded clears the call id, admin, offers, buffered peer and ICE messages and the peer
     * list. It keeps groupId, groupName, the member list and endedCallRequestIds, and sets
     * callState straight to Inactive with the message's reason.
     */
    override fun VoIpStore.State.reduce(msg: Message): VoIpStore.State =
        when (msg) {
            is Message.CallEnded ->
                copy(
                    isNanny = false,
                    callId = null,
                    adminId = null,
                    offers = emptyList(),
                    addPeerMsgList = emptyList(),
                    iceCandidateMsgMap = hashMapOf(),
                    mediaState = VoipMediaState(),
                    peerList = hashMapOf(),
                    allUsersInGroup =
                        allUsersInGroup.map {
                            // Members stay listed, but each one is reset to disconnected, out of
                            // call, unselected and with default media.
                            it.copy(
                                connectionState = VoipPeerState.DISCONNECTED,
                                mediaState = VoipMediaState(),
                                isSelected = false,
                                isInCall = false,
                            )
                        },
                    visibleUser = visibleUser?.copy(connectionState = VoipPeerState.DISCONNECTED),
                    callEndedTimestamp = msg.timestamp,
                    callState = VoipState.Inactive(msg.reason),
                    isShowControlView = true,
                )

            is Message.Offer -> {
                // The offer list becomes only this offer. The caller, looked up by callerId in
                // msg.users, becomes the visible user, or null if the caller is absent. A nanny
                // offer aims at RadioNannyBackground; any other offer aims at ConnectingIncoming
                // for the caller.
                val offerCall = msg.offerCall
                val offer = listOf(offerCall)
                val users = msg.users
                val calledUser = users.find { it.userId == offerCall.callerId }
                copy(
                    isNanny = offerCall.isNanny,
                    callId = offerCall.callId,
                    groupId = offerCall.groupId,
                    groupName = msg.groupName,
                    incomingCallRequestId = offerCall.callRequestId,
                    adminId = offerCall.callerId,
                    offers = offer,
                    allUsersInGroup = users,
                    visibleUser = calledUser,
                    callState = callState.higherThan(
                        if (offerCall.isNanny) {
                            VoipState.RadioNannyBackground
                        } else {
                            VoipState.ConnectingIncoming(offerCall.callerId)
                        },
                    ),
                )
            }

            is Message.Answered ->
                copy(
                    callState = callState.higherThan(VoipState.Connecting),
                )

            is Message.OfferCallAckReceived -> {
                // A null peerState leaves the member list unchanged. Otherwise only the sender's
                // connection state is changed.
                val newPeerConnectionState = msg.peerState
                val usersInGroup =
                    newPeerConnectionState?.let {
                        allUsersInGroup.map { user ->
                            if (user.userId == msg.peerId) {
                                user.copy(connectionState = it)
                            } else {
                                user
                            }
                        }
                    } ?: allUsersInGroup
                // The visible user is looked up again in the new list so it carries the updated
                // connection state, and it becomes null if it is no longer listed.
                val userToShow = visibleUser?.userId?.let {
                    usersInGroup.find { u -> u.userId == it }
                }

                copy(
                    visibleUser = userToShow,
                    allUsersInGroup = usersInGroup,
                    callState = callState.higherThan(VoipState.CollingOutgoing),
                )
            }

            is Message.StartCall -> {
                // groupId and the group users fall back to the current values when the message
                // leaves them null.
                val callGroupId = msg.groupId ?: groupId
                val usersInGroup = msg.groupUsers ?: allUsersInGroup
                val userToShow =
                    usersInGroup.find { it.userId == msg.userId }
                copy(
                    isNanny = msg.isNanny,
                    callId = msg.callId,
                    groupId = callGroupId,
                    groupName = msg.groupName,
                    adminId = msg.adminId,
                    visibleUser = userToShow,
                    allUsersInGroup = usersInGroup,
                    callState = callState.higherThan(if (msg.isNanny) VoipState.RadioNannyConnecting else VoipState.ConnectingOutgoing),
                )
            }

            is Message.UpdateVisibleUser -> {
                // An unknown userId clears the visible user.
                val userToShow = allUsersInGroup.find { it.userId == msg.userId }
                copy(visibleUser = userToShow)
            }

            is Message.PeerConnectionStateChanged -> {
                // The peer's new state is written into both the member list and the visible user.
                // Only CONNECTED moves callState on, to RadioNannyInitiator for a nanny call and
                // to Active otherwise. Any other state, DISCONNECTED included, leaves callState as
                // it is.
                val usersInGroup =
                    allUsersInGroup.map { user ->
                        if (user.userId == msg.peerId) {
                            user.copy(connectionState = msg.state)
                        } else {
                            user
                        }
                    }
                val usersToShow =
                    if (visibleUser?.userId == msg.peerId) {
                        visibleUser?.copy(connectionState = msg.state)
                    } else {
                        visibleUser
                    }
                copy(
                    allUsersInGroup = usersInGroup,
                    visibleUser = usersToShow,
                    callState =
                        if (msg.state ==
                            VoipPeerState.CONNECTED
                        ) {
                            callState.higherThan(
                                if (isNanny) {
                                    VoipState.RadioNannyInitiator
                                } else {
                                    VoipState.Active
                                },
                            )
                        } else {
                            callState
                        },
                )
            }

            is Message.SetAdmin ->
                copy(
                    adminId = msg.adminId,
                )

            is Message.PeerCreated -> {
                // Stores or replaces the peer entry. When the entry carries a peer object, the
                // peer's buffered ICE candidates are dropped. An unknown peer is then appended as
                // a bare User, and a known one gets the peer's connection state and isInCall true.
                // Without a peer object, only peerList changes.
                val newMap = peerList.toMutableMap()
                newMap[msg.peerId] = msg.peerState
                val newIceCandidateMsgMap = iceCandidateMsgMap.toMutableMap()
                var newListOfUsers = allUsersInGroup.toMutableList()
                msg.peerState.peer
                    ?.let { peer ->
                        newIceCandidateMsgMap.remove(msg.peerId)
                        if (allUsersInGroup.find { it.userId == msg.peerId } == null) {
                            newListOfUsers.add(
                                User(userId = msg.peerId),
                            )
                        } else {
                            newListOfUsers = allUsersInGroup.map {
                                if (it.userId == msg.peerId) {
                                    it.copy(
                                        connectionState = peer.connectionState,
                                        isInCall = true,
                                    )
                                } else {
                                    it
                                }
                            }.toMutableList()
                        }
                    }
                // The visible user is refreshed from the new member list.
                val userToShow = visibleUser?.let {
                    newListOfUsers.find { u -> u.userId == visibleUser?.userId }
                }
                copy(
                    iceCandidateMsgMap = newIceCandidateMsgMap,
                    peerList = newMap.toMap(),
                    allUsersInGroup = newListOfUsers,
                    visibleUser = userToShow,
                )
            }

            is Message.RemovePeer -> {
                // The removed peer's member entry is marked disconnected and out of call.
                // visibleUser is left as it was.
                val newMap = peerList.toMutableMap()
                newMap.remove(msg.peerId)
                val usersInGroup =
                    allUsersInGroup.map { user ->
                        if (user.userId == msg.peerId) {
                            user.copy(
                                connectionState = VoipPeerState.DISCONNECTED,
                                isInCall = false,
                            )
                        } else {
                            user
                        }
                    }
                copy(peerList = newMap.toMap(), allUsersInGroup = usersInGroup)
            }

            is Message.AddOfferMsg -> {
                copy(
                    offers =
                        offers.toMutableList().apply {
                            add(msg.offerCall)
                        }.toList(),
                )
            }

            is Message.RemoveOfferMsg -> {
                copy(
                    offers =
                        offers.toMutableList().apply {
                            // removeAll drops every offer equal to any entry of msgList.
                            removeAll(msg.msgList)
                        }.toList(),
                )
            }

            is Message.AddPeerMsgToList -> {
                copy(addPeerMsgList = addPeerMsgList + msg.msg)
            }

            is Message.AddEndCallRequestId -> {
                // Falls back to the incoming request id. A null, empty or already recorded id
                // returns the same state, so the first reason recorded for a request is the one
                // kept.
                val requestId = msg.callRequestId ?: incomingCallRequestId
                if (!requestId.isNullOrEmpty() && !endedCallRequestIds.containsKey(requestId)) {
                    val map = endedCallRequestIds.toMutableMap()
                    map[requestId] = msg.reason
                    copy(endedCallRequestIds = map.toMap())
                } else {
                    this
                }
            }

            is Message.AddIceCandidateMsg -> {
                val map = iceCandidateMsgMap.toMutableMap()
                // Candidates are buffered per peer in arrival order, and the first candidate for a
                // peer creates its list.
                val list = map[msg.msg.peerId]?.toMutableList() ?: mutableListOf()
                list.add(msg.msg)
                map[msg.msg.peerId] = list.toList()

                copy(
                    iceCandidateMsgMap = map.toMap(),
                )
            }

            Message.ClearPeerMsgList ->
                copy(
                    addPeerMsgList = emptyList(),
                )

            is Message.OpenGroupCallScreen ->
                copy(
                    groupId = msg.groupId,
                    groupName = msg.groupName,
                    allUsersInGroup = msg.groupUsers,
                )

            is Message.OpenNannyScreen ->
                copy(
                    groupId = msg.groupId,
                    visibleUser = msg.visiblePeer,
                    allUsersInGroup = msg.groupUsers,
                )

            is Message.ToggleSelectUsersVisible -> {
                if (msg.isVisible) {
                    copy(isSelectUsersVisible = true)
                } else {
                    // Hiding the selection panel also clears every user's selection.
                    val newUsersList = allUsersInGroup.map { it.copy(isSelected = false) }
                    copy(allUsersInGroup = newUsersList, isSelectUsersVisible = false)
                }
            }

            is Message.SelectUser -> {
                val newUsersList =
                    allUsersInGroup.map {
                        if (it.userId == msg.userId) {
                            // Selection toggles, so a second SelectUser for the same id deselects
                            // the user.
                            it.copy(isSelected = !it.isSelected)
                        } else {
                            it
                        }
                    }
                copy(allUsersInGroup = newUsersList)
            }

            is Message.MyMediaStateChanged -> {
                // Turning local video on only stores the new media state. Turning it off also
                // clears sendVideo on every member and on the visible user, and forces the control
                // view on.
                if (msg.newMediaState.sendVideo) {
                    copy(mediaState = msg.newMediaState)
                } else {
                    val newUserList =
                        allUsersInGroup.map { it.copy(mediaState = it.mediaState.copy(sendVideo = false)) }

                    val user =
                        visibleUser?.copy(mediaState = visibleUser!!.mediaState.copy(sendVideo = false))

                    copy(
                        mediaState = msg.newMediaState,
                        visibleUser = user,
                        allUsersInGroup = newUserList,
                        isShowControlView = true,
                    )
                }
            }

            Message.ToggleShowControlView -> {
                copy(isShowControlView = !this.isShowControlView)
            }

            is Message.ToggleProximitySensor -> {
                copy(isNear = msg.isNear)
            }

            is Message.PeerMediaStateChanged -> {
                val newUserList =
                    allUsersInGroup.map { user ->
                        if (user.userId == msg.peerId) user.copy(mediaState = msg.newMediaState) else user
                    }

                val newVisibleUser =
                    if (visibleUser?.userId == msg.peerId) {
                        visibleUser?.copy(mediaState = msg.newMediaState)
                    } else {
                        visibleUser
                    }
                // A peer media update also clears both pending nanny camera requests.
                copy(
                    visibleUser = newVisibleUser,
                    allUsersInGroup = newUserList,
                    isRequestedFrontNannyCamera = false,
                    isRequestedBackNannyCamera = false,
                )
            }

            is Message.UsersUpdated -> copy(
                visibleUser = visibleUser?.let { user ->  msg.users.firstOrNull { it.userId == user.userId }},
                allUsersInGroup = msg.users
            )

            is Message.CallTimeUpdated -> copy(
                callTimeInSeconds = msg.seconds
            )

            is Message.AvailableCallEndpointsUpdated -> copy(
                availableCallEndpoints = msg.endpoints
            )

            is Message.CurrentCallEndpointUpdated -> copy(
                currentCallEndpoint = msg.endpoint
            )

            // Unlike CallEnded, this passes Inactive with reason UNSPECIFIED through higherThan
            // instead of assigning it.
            Message.EndCallReasonReleased -> copy(
                callState = callState.higherThan(VoipState.Inactive(EndCallReason.UNSPECIFIED))
            )
            Message.SetFrontFacingRequested ->
                copy(
                    isRequestedFrontNannyCamera = true,
                )
            Message.SetBackFacingRequested ->
                copy(
                    isRequestedBackNannyCamera = true,
                )
        } .also {
            // Publish the call status derived from the reduced call state
            val status = when (it.callState) {
                is VoipState.Inactive -> VoIpCallStatus.Inactive
                // All three nanny states report RadioNanny. States not listed here, such as
                // ConnectingOutgoing, report Active with "00:00".
                VoipState.RadioNannyConnecting,
                VoipState.RadioNannyBackground,
                VoipState.RadioNannyInitiator -> VoIpCallStatus.RadioNanny
                is VoipState.Active -> {
                    // Minutes are not capped at 60. 125 seconds gives "02:05", and 3725 seconds
                    // gives 62 minutes and 5 seconds, shown as "62:05".
                    val minutes = it.callTimeInSeconds / 60
                    val seconds = it.callTimeInSeconds % 60
                    val time2 = "${
                        minutes.toString().padStart(2, '0')
                    }:${
                        seconds.toString().padStart(2, '0')
                    }"
                    VoIpCallStatus.Active(time2)
                }
                else -> VoIpCallStatus.Active("00:00")
            }
            // Runs after every message, including those that leave callState unchanged.
            presenter.setStatus(callStatus = status)
        }
}
