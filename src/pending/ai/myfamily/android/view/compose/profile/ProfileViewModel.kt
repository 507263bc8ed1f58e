/*
 * Drives the profile screen by exposing a ProfileState flow and a one-shot event flow. At creation
 * it collects every non-null master user record into the state and, separately, records whether
 * syncing user changes returned anything. An avatar pick decodes a bitmap, saves it under the
 * private key or a random UUID, and passes the returned string to the repository; an error
 * surfaces as a toast event. Name editing keeps an edit buffer apart from the stored name and
 * passes only changed, non-empty text to the repository.
 */
package ai.myfamily.android.view.compose.profile

import ai.myfamily.android.R
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.ixvilix.android.core.helpers.FileHelper
import net.ixvilix.android.core.utils.text.StringResolver
import net.ixvilix.android.file.common.FileResponse
import net.ixvilix.android.file.repo.CoilFileRepository
import net.ixvilix.android.users.data.api.UserRepository

class ProfileViewModel(
    private val userRepository: UserRepository,
    private val fileRepository: CoilFileRepository,
    private val stringResolver: StringResolver,
    private val fileHelper: FileHelper
) : ViewModel() {

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    internal val eventFlow = MutableSharedFlow<ProfileEvent>()
    val events = eventFlow.asSharedFlow()

    private val mutableState = MutableStateFlow(ProfileState())
    val state = mutableState.asStateFlow()

    /**
     * Holds the running upload so a newer pick cancels an older one before it can write to state.
     */
    private var avatarJob: Job? = null

    init {
        viewModelScope.launch {
            userRepository.loadMasterFlow().filterNotNull().collect {
                mutableState.update { state ->
                    val nameEdit = if (state.nameEditMode) state.nameEdit else it.name ?: ""
                    // A null or empty name forces edit mode on; otherwise the current mode is
                    // kept.
                    val nameEditMode = if (it.name.isNullOrEmpty()) true else state.nameEditMode
                    val premiumType = it.premiumType
                    // The badge is visible only for the NONE and DEMO premium types.
                    state.copy(
                        name = it.name,
                        nameEdit = nameEdit,
                        nameEditMode = nameEditMode,
                        avatar = it.avatarUrl,
                        privateKey = it.privateKey,
                        saveHistoryDays = it.saveHistoryDays,
                        isPremiumBadgeVisible = premiumType == "NONE" ||
                                premiumType == "DEMO",
                        isChild = it.isChild,
                        premiumType = premiumType,
                        currencyCode = it.currencyCode
                    )
                }
            }
        }

        viewModelScope.launch {
            // True only when syncUserChanges returns a non-null, non-empty value.
            mutableState.update {
                it.copy(
                    hasPushToken = userRepository.syncUserChanges()
                        .isNullOrEmpty().not()
                )
            }
        }
    }

    fun onAvatarSelected(uri: Uri?) {
        if (uri == null) {
            return
        }

        // The catch covers only decoding and launching; errors inside the coroutine are not caught
        // here.
        try {
            val bitmap = fileHelper.loadBitmap(uri)

            // A null bitmap leaves state untouched and sets no loading flag.
            if (bitmap != null) {
                mutableState.update { it.copy(isAvatarLoading = true) }
                avatarJob?.cancel()
                avatarJob = viewModelScope.launch {
                    // The private key is reused as the file key when present; null or empty yields
                    // a fresh random UUID.
                    val fileKey = mutableState.value.privateKey
                        .takeIf { it.isNullOrEmpty().not() }
                        ?: UUID.randomUUID().toString()

                    // A Loading result leaves isAvatarLoading true.
                    when (val result = fileRepository.saveBitmap(bitmap, fileKey)) {
                        is FileResponse.Error -> {
                            mutableState.update { it.copy(isAvatarLoading = false) }
                            eventFlow.emit(
                                ProfileEvent.ToastEvent(
                                    stringResolver.getString(R.string.app_error_common)
                                )
                            )
                        }

                        is FileResponse.Loading -> Unit
                        is FileResponse.Success<*> -> {
                            mutableState.update { it.copy(isAvatarLoading = false) }
                            // The success payload is cast to String before being passed on.
                            userRepository.updatePin(result.data as String, fileKey)
                            userRepository.toggleLocationRecording(true)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // An image that cannot be loaded is ignored
        }
    }

    fun onNameEditModeChanged(nameEditMode: Boolean) {
        if (nameEditMode) {
            mutableState.update { state ->
                state.copy(
                    nameEditMode = true,
                    nameEdit = state.name ?: ""
                )
            }
        } else {
            // The buffer is read before any update; an empty buffer keeps edit mode on.
            val nameEdit = mutableState.value.nameEdit
            mutableState.update { state -> state.copy(nameEditMode = nameEdit.isEmpty()) }
            // Empty or unchanged text resets the buffer to the stored name, e.g. name "Ann" and
            // buffer "Ann" give mode off and buffer "Ann"; a null name leaves edit mode on.
            if (nameEdit.isEmpty() || nameEdit == mutableState.value.name) {
                mutableState.update {
                    it.copy(
                        nameEditMode = it.name == null || it.name.isEmpty(),
                        nameEdit = it.name ?: ""
                    )
                }
                return
            }

            // Only changed, non-empty text gets here, with edit mode already off.
            viewModelScope.launch {
                userRepository.setPremiumType(nameEdit)
                userRepository.toggleLocationRecording(true)
            }
        }
    }

    /**
     * Forwards the value unchanged without touching state here.
     */
    fun onSaveHistoryDays(saveHistoryDays: Long) {
        viewModelScope.launch {
            userRepository.setPersonalSeq(saveHistoryDays)
        }
    }
}
