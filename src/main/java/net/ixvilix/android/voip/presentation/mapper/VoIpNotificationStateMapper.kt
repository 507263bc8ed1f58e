/*
 * Declares a class implementing Mapper with UiVoIpState as its first type argument and
 * CallNotificationState as its second.
 */
package net.ixvilix.android.voip.presentation.mapper

import net.ixvilix.android.voip.common.Mapper
import net.ixvilix.android.voip.presentation.model.CallNotificationState
import net.ixvilix.android.voip.presentation.model.UiVoIpState

class VoIpNotificationStateMapper : Mapper<UiVoIpState, CallNotificationState>
