/*
 * Sealed profile events; its one case, ToastEvent, carries a text string.
 */
package ai.myfamily.android.view.compose.profile

sealed class ProfileEvent {
    data class ToastEvent(val text: String) : ProfileEvent()
}
