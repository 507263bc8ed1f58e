/*
 * Declares the one-off events sent from the welcome screen.
 */
package net.ixvilix.android.users.presentation.welcome

sealed class WelcomeEvent {
    data class ToastEvent(val text: String): WelcomeEvent()
}
