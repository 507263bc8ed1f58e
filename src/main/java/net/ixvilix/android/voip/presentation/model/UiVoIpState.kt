/*
 * Models each screen of the call interface as one variant of a sealed class, so a `when` over a
 * state can cover every case without an else branch. Every variant carries the three abstract
 * properties, so the view can read user-picker visibility, group users and status text without
 * checking the variant. As data classes, states are compared by value and updated with copy().
 */
package net.ixvilix.android.voip.presentation.model

import net.ixvilix.android.voip.domain.model.CallEndpoint
import net.ixvilix.android.voip.domain.model.User

 sealed class UiVoIpState {
     /**
      * Each of the five variants overrides these as constructor properties.
      */
     abstract val isSelectUsersVisible: Boolean
     abstract val allUsersInGroup: List<User>
     abstract val callStatusString: String

     /**
      * Unlike the other variants that hold a user, currentUser may be null here.
      */
     data class Inactive(
         val isShowCallBtn: Boolean,
         val currentUser: User?,
         val callEndedTime: Long,
         override val isSelectUsersVisible: Boolean,
         override val allUsersInGroup: List<User>,
         override val callStatusString: String
     ) : UiVoIpState()

     /**
      * Only variant whose parameters all have defaults, so PersonalCall() alone yields mic on,
      * video off on both sides, no endpoint, an empty-named user and a "00:00" timer.
      */
     data class PersonalCall(
         val myMicState: Boolean = true,
         val myVideoState: Boolean = false,
         val otherMicState: Boolean = true,
         val otherVideoState: Boolean = false,
         val videoRequested: Boolean = false,
         val videoWidth: Int = 0,
         val videoHeight: Int = 0,
         val currentCallEndpoint: CallEndpoint? = null,
         val availableCallEndpoints: List<CallEndpoint> = listOf(),
         val currentUser: User = User(""),
         val isShowControlView: Boolean = true,
         val isProximityEnabled: Boolean = false,
         val callTimeString: String = "00:00",
         override val isSelectUsersVisible: Boolean = false,
         override val allUsersInGroup: List<User> = listOf(),
         override val callStatusString: String = ""
     ) : UiVoIpState()

     data class IncomingCall(
         val currentUser: User,
         val currentCallEndpoint: CallEndpoint?,
         override val isSelectUsersVisible: Boolean,
         override val allUsersInGroup: List<User>,
         override val callStatusString: String
     ) : UiVoIpState()

     /**
      * members is a mutable ArrayList; copy() reuses the same list instance, so changing it in
      * place shows in every copy sharing it.
      */
     data class GroupCall(
         val myMicState: Boolean,
         val groupName: String,
         val currentCallEndpoint: CallEndpoint?,
         val availableCallEndpoints: List<CallEndpoint>,
         val callTimeString: String,
         val members: ArrayList<User>,
         override val isSelectUsersVisible: Boolean,
         override val allUsersInGroup: List<User>,
         override val callStatusString: String
     ) : UiVoIpState()

     /**
      * One variant serves single and group calls alike, with isGroupCall telling them apart.
      */
     data class ConnectingCall(
         val currentUser: User,
         val allMembers: ArrayList<User>,
         val groupName: String,
         val isGroupCall: Boolean,
         val currentCallEndpoint: CallEndpoint?,
         override val isSelectUsersVisible: Boolean,
         override val allUsersInGroup: List<User>,
         override val callStatusString: String
     ) : UiVoIpState()
 }
