/*
 * Keeps the invite screen state in one MutableStateFlow, shown to the screen read-only as state,
 * and every change copies the current snapshot. A collector started in init follows the
 * repository's group stream and calls onRefresh when the group id changes. onRefresh asks the
 * repository for a code for that group, stores it, then hands it to generateQrCode, which renders
 * the QR bitmap into the same state. qrScale is read only when generation starts, so the screen
 * must set it before a code arrives.
 */
package net.ixvilix.android.groups.presentation.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import net.ixvilix.android.core.utils.DataResponse
import net.ixvilix.android.core.utils.qrcode.QrCodeGenerator
import net.ixvilix.android.core.utils.text.StringResolver
import net.ixvilix.android.groups.R
import net.ixvilix.android.groups.data.api.GroupRepository

class GroupInviteViewModel(
    private val repository: GroupRepository,
    private val stringResolver: StringResolver,
) : ViewModel() {
    private val qrCodeGenerator = QrCodeGenerator()
    private val mutableState = MutableStateFlow(GroupInviteState())
    /**
     * Handle to the latest QR render, kept so a newer request can cancel it.
     */
    private var qrJob: Job? = null

    // Scale applied to the base QR code size; set by the screen.
    var qrScale = 0f
    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            repository.observeGroupList().collect {
                // Compared before the update below, because the update overwrites groupId; the
                // first emission with a null group matches the initial null id, so no request is
                // made.
                val isSameGroup = mutableState.value.groupId == it?.groupId
                mutableState.update { state ->
                    state.copy(
                        groupId = it?.groupId,
                        groupName = it?.name.orEmpty()
                    )
                }
                if (!isSameGroup)
                    onRefresh(false)
            }
        }
    }

    private fun generateQrCode(msg: String) {
        // Cancelling stops an older render from replacing the QR of a newer code.
        qrJob?.cancel()
        qrJob = viewModelScope.launch {
            // Base side of 180 times qrScale, truncated: a scale of 1.5 gives 270, and the default
            // 0 gives 0.
            val scaledSize = (180 * qrScale).toInt()
            mutableState.update {
                it.copy(
                    qrCode = qrCodeGenerator.generateQrCode(msg, scaledSize)
                )
            }
        }
    }

    /**
     * isRefresh is passed to the repository as refreshs; the loading flag and error are reset
     * before the request starts.
     */
    fun onRefresh(isRefresh: Boolean) {
        mutableState.update {
            it.copy(
                isLoading = true,
                errorString = null,
            )
        }

        viewModelScope.launch {
            val requestResult = repository.setGroupNotifications(
                groupID = mutableState.value.groupId ?: run {
                    mutableState.update { it.copy(isLoading = false) }
                    return@launch
                },
                refreshs = isRefresh
            )

            // On success the returned data becomes the invite code, and its QR is drawn next.
            if (requestResult is DataResponse.Success) {
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        code = requestResult.data,
                    )
                }
                generateQrCode(requestResult.data)
            } else if (requestResult is DataResponse.Error) {
                // Errors show a fixed general message rather than details from the response.
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        errorString = stringResolver.getString(R.string.error_general)
                    )
                }
            }
        }
    }
}
