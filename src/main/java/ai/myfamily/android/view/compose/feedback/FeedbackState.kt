/*
 * Immutable form snapshot; defaults give empty fields and a disabled button.
 */
package ai.myfamily.android.view.compose.feedback

data class FeedbackState(
    val title: String = "",
    val email: String = "",
    val text: String = "",
    val activeBtn: Boolean = false
)
