/*
 * Sealed feedback event type; SentEvent is its only, stateless case.
 */
package ai.myfamily.android.view.compose.feedback

sealed interface FeedbackEvent {
    data object SentEvent: FeedbackEvent
}
