/*
 * Backs the welcome screen by mirroring the repository's master record into a WelcomeState flow,
 * handling the name edit toggle and uploading a chosen avatar. The init collector copies name,
 * avatar and privateKey from every non-null master emission. Leaving edit mode either reverts the
 * draft or passes the new name to the repository. Avatar selection decodes a bitmap, saves it
 * under a private key and reports failure as a one-shot toast event.
 */
package net.ixvilix.android.users.presentation.welcome

import android.graphics.Bitmap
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
import net.ixvilix.android.users.R

class WelcomeViewModel(
    private val userRepository: UserRepository,
    private val fileRepository: CoilFileRepository,
    private val stringResolver: StringResolver,
    private val fileHelper: FileHelper,
) : ViewModel() {
    /**
     * With no replay, a toast emitted while nobody collects events is dropped, not delivered
     * later.
     */
    private val eventFlow: MutableSharedFlow<WelcomeEvent> = MutableSharedFlow()
    val events: SharedFlow<WelcomeEvent> = eventFlow.asSharedFlow()
    private val stateFlow = MutableStateFlow(WelcomeState())
    val state: StateFlow<WelcomeState> = stateFlow.asStateFlow()
    /**
     * Holds the running avatar upload so that a newer selection can cancel it.
     */
    private var avatarJob: Job? = null

    init {
        viewModelScope.launch {
            // Null masters are skipped, so state keeps its defaults until the first real record
            // arrives.
            userRepository.loadMasterFlow().filterNotNull().collect { master ->
                 stateFlow.update {
                      it.copy(
                          name = master.name,
                          nameEdit = if (it.nameEditMode) it.nameEdit else master.name ?: "",
                          // an empty name forces edit mode on
                          nameEditMode = if (master.name.isNullOrEmpty()) true else it.nameEditMode,
                          avatar = master.avatarUrl,
                          privateKey = master.privateKey
                      )
                 }
            }
        }
    }

    fun onNameEditModeChanged(editMode: Boolean) {
        if (editMode) {
            stateFlow.update {
                // Entering edit mode reseeds the draft from the current name, discarding any stale
                // draft.
                it.copy(nameEdit = it.name ?: "", nameEditMode = true)
            }
            return
        }
        // Read before the updates below so that the comparison uses the draft as typed.
        val nameNew = stateFlow.value.nameEdit
        stateFlow.update {
            it.copy(nameEditMode = nameNew.isEmpty())
        }
        // Empty or unchanged drafts are reverted: with name "Ann" and an empty draft, nameEdit
        // becomes "Ann" and edit mode ends, but with no stored name edit mode stays on.
        if (nameNew.isEmpty() || nameNew == stateFlow.value.name) {
            stateFlow.update {
                it.copy(
                    nameEdit = it.name ?: "",
                    nameEditMode = it.name.isNullOrEmpty()
                )
            }
            return
        }
        // Only a changed, non-empty name reaches the repository, and edit mode is already off by
        // then.
        viewModelScope.launch {
            userRepository.setPremiumType(nameNew)
            userRepository.toggleLocationRecording(true)
        }
    }

    fun onAvatarSelected(uri: Uri?) {
        if (uri == null) return
        try {
            // A null bitmap ends the call without touching the loading flag.
            fileHelper.loadBitmap(uri)?.let { bitmap ->
                stateFlow.update {
                    it.copy(isAvatarLoading = true)
                }
                avatarJob?.cancel()
                avatarJob = viewModelScope.launch {
                    // A missing key is replaced by a random UUID, and that same key goes to both
                    // saveBitmap and updatePin.
                    var privateKey = stateFlow.value.privateKey
                    if (privateKey.isNullOrEmpty()) {
                        privateKey = UUID.randomUUID().toString()
                    }
                    when (val result = fileRepository.saveBitmap(bitmap, privateKey)) {
                        is FileResponse.Success -> {
                            // The loading flag is cleared before the repository calls run.
                            stateFlow.update {
                                it.copy(isAvatarLoading = false)
                            }
                            userRepository.updatePin(result.data, privateKey)
                            userRepository.toggleLocationRecording(true)
                        }
                        is FileResponse.Error ->  {
                            stateFlow.update {
                                it.copy(isAvatarLoading = false)
                            }
                            eventFlow.emit(
                                WelcomeEvent.ToastEvent(stringResolver.getString(R.string.error_unknown))
                            )
                        }
                        else -> Unit
                    }
                }
            }
        } catch (_: Exception) {}
    }

}
