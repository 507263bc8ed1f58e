package net.ixvilix.android.users.presentation.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import net.ixvilix.android.users.presentation.list.model.MemberListState
import net.ixvilix.android.users.presentation.list.model.UiMember

/**
 * Preview with four members covering master/admin, unsynchronized offline, child, and plain online
 * cases, plus 55, 10 and 99 battery levels.
 */
@Composable
@Preview
private fun MemberListScenePreview() {
    // The logins differ because MemberListScene keys rows by login, and a repeat would make the
    // preview throw.
    val members = listOf(
        UiMember(
            isSynchronized = true, // Пример значения
            isMaster = true, // Пример значения
            isAdmin = true, // Пример значения
            login = "MASTER", // Пример логина
            name = "Name", // Пример имени
            isChild = false, // Пример значения
            battery = 55, // Пример заряда батареи
            isOnline = true, // Пример значения
            lastUpdatedString = "Just now", // Пример строки
            lastUpdatedTs = 0L, // Пример времени последнего обновления
            isMicPermissionGranted = true, // Пример значения
            isLocationHidden = false, // Пример значения
            isLocationExists = true // Пример значения
        ),
        UiMember(
            isSynchronized = false, // Пример значения
            isMaster = false, // Пример значения
            isAdmin = false, // Пример значения
            login = "USER1", // Пример логина
            name = "Name", // Пример имени
            isChild = false, // Пример значения
            battery = 10, // Пример заряда батареи
            isOnline = false, // Пример значения
            lastUpdatedString = "Just now", // Пример строки
            lastUpdatedTs = 0L, // Пример времени последнего обновления
            isMicPermissionGranted = true, // Пример значения
            isLocationHidden = false, // Пример значения
            isLocationExists = false // Пример значения
        ),
        UiMember(
            isSynchronized = true, // Пример значения
            isMaster = false, // Пример значения
            isAdmin = false, // Пример значения
            login = "USER2", // Пример логина
            name = "Name", // Пример имени
            isChild = true, // Пример значения
            battery = 10, // Пример заряда батареи
            isOnline = false, // Пример значения
            lastUpdatedString = "Just now", // Пример строки
            lastUpdatedTs = 0L, // Пример времени последнего обновления
            isMicPermissionGranted = true, // Пример значения
            isLocationHidden = false, // Пример значения
            isLocationExists = false // Пример значения
        ),
        UiMember(
            isSynchronized = true, // Пример значения
            isMaster = false, // Пример значения
            isAdmin = false, // Пример значения
            login = "USER3", // Пример логина
            name = "Name", // Пример имени
            isChild = false, // Пример значения
            battery = 99, // Пример заряда батареи
            isOnline = true, // Пример значения
            lastUpdatedString = "Just now", // Пример строки
            lastUpdatedTs = 0L, // Пример времени последнего обновления
            isMicPermissionGranted = true, // Пример значения
            isLocationHidden = false, // Пример значения
            isLocationExists = false // Пример значения
        )
    )


    // Only the members are set, so every other flag keeps its MemberListState default.
    val state = MemberListState(
        members = members
    )

    // Only the state is passed. Every callback stays its no-op default, so taps in the preview do
    // nothing.
    MemberListScene(state)
}
