/*
 * Drives group creation: the setters copy user input into one StateFlow of GroupCreateState,
 * onAvatarSelected uploads a picked image in the background, and onSave validates the name, saves
 * the group and resets the screen. The privateKey links the two paths: an avatar upload generates
 * it and stores it on success, and onSave reuses it or makes a fresh UUID. One-off outcomes, such
 * as the created signal and upload error toasts, go through the events SharedFlow instead of
 * state.
 */
package net.ixvilix.android.groups.presentation.create

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.ixvilix.android.core.helpers.FileHelper
import net.ixvilix.android.core.utils.text.StringResolver
import net.ixvilix.android.file.common.FileResponse
import net.ixvilix.android.file.repo.CoilFileRepository
import net.ixvilix.android.groups.data.api.GroupRepository
import net.ixvilix.android.groups.R

class GroupCreateViewModelImpl(
    private val groupRepository: GroupRepository,
    private val stringResolver: StringResolver,
    private val fileRepository: CoilFileRepository,
    private val fileHelper: FileHelper,
) : ViewModel(), GroupCreateViewModel {

    /**
     * The running upload, kept so that a newer selection can cancel it.
     */
    private var avatarJob: Job? = null
    /**
     * Built once with the resolved suggestion names; onSave also resets to it, so the suggestions
     * survive while everything else returns to its defaults.
     */
    private val initialState = GroupCreateState(
        freqUsedNames = listOf(
            stringResolver.getString(R.string.enterprise),
            stringResolver.getString(R.string.family),
            stringResolver.getString(R.string.team),
            stringResolver.getString(R.string.studies),
            stringResolver.getString(R.string.hobby),
            stringResolver.getString(R.string.friends),
        ),
    )

    private val _events = MutableSharedFlow<GroupCreateEvent>()
    override val events = _events.asSharedFlow()

    private val mutableState = MutableStateFlow(initialState)
    override val state = mutableState.asStateFlow()

    override fun onSave() {
        val name = mutableState.value.name

        // Only an empty name stops the save; the error text stays until setName clears it.
        if (name.isEmpty()) {
            mutableState.update {
                it.copy(errorString = stringResolver.getString(R.string.empty_group_name))
            }
            return
        }

        mutableState.update {
            it.copy(isLoading = true)
        }

        viewModelScope.launch {
            val icon = mutableState.value.icon
            // After setIcon the uploaded avatar string is kept but ignored here, because
            // customAvatarSelected is false.
            val avatar = if (mutableState.value.customAvatarSelected) mutableState.value.avatar else null
            // Reuses the key from a successful avatar upload, so the group and its avatar share
            // it.
            val privateKey = mutableState.value.privateKey ?: UUID.randomUUID().toString()

            groupRepository.saveGroupSettings(name, icon, avatar, privateKey, mutableState.value.isPrivate)
            // The reset also clears isLoading before CreatedEvent is emitted.
            mutableState.value = initialState
            _events.emit(GroupCreateEvent.CreatedEvent)
        }
    }

    override fun setPrivate(isPrivate: Boolean) {
        mutableState.update {
            it.copy(isPrivate = isPrivate)
        }
    }

    override fun setIcon(icon: Int) {
        mutableState.update {
            it.copy(icon = icon, customAvatarSelected = false)
        }
    }

    override fun onAvatarSelected(uri: Uri?) {
        // A null uri re-selects an earlier non-empty uploaded avatar, undoing a prior setIcon;
        // with no avatar nothing changes.
        if (uri == null) {
            mutableState.value.avatar?.let { avatar ->
                if (avatar.isNotEmpty()) {
                    mutableState.update {
                        it.copy(customAvatarSelected = true)
                    }
                }
            }
            return
        }

        try {
            // A null bitmap does nothing, and the catch covers only this synchronous part, not
            // failures inside the launched coroutine.
            fileHelper.loadBitmap(uri)?.let { bitmap ->
                mutableState.update {
                    it.copy(isAvatarLoading = true, avatar = null)
                }
                // Cancelling first stops an older, slower upload from overwriting the newer
                // result.
                avatarJob?.cancel()
                avatarJob = viewModelScope.launch {
                    // Example: the first upload makes key K and stores it on success; later
                    // uploads and onSave then reuse K.
                    val privateKey = mutableState.value.privateKey
                        ?.takeIf { it.isNotEmpty() }
                        ?: UUID.randomUUID().toString()
                    when (val response = fileRepository.saveBitmap(bitmap, privateKey)) {
                        is FileResponse.Error -> {
                            // On error the avatar stays null and customAvatarSelected keeps its
                            // old value; a Loading response leaves isAvatarLoading true.
                            mutableState.update {
                                it.copy(isAvatarLoading = false)
                            }
                            _events.emit(
                                GroupCreateEvent.ToastEvent(
                                    stringResolver.getString(
                                        R.string.error_saving_image,
                                    ),
                                ),
                            )
                        }

                        is FileResponse.Loading -> Unit

                        is FileResponse.Success<String> -> {
                            mutableState.update {
                                it.copy(
                                    customAvatarSelected = true,
                                    isAvatarLoading = false,
                                    avatar = response.data,
                                    privateKey = privateKey,
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // no-op
        }
    }

    override fun setName(value: String) {
        mutableState.update {
            // Typing hides any empty-name error at once.
            it.copy(name = value, errorString = null)
        }
    }
}
