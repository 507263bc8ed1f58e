/*
 * One-shot events for the join screen; EnteredEvent carries the joined group's id.
 */
package net.ixvilix.android.groups.presentation.join

sealed class GroupJoinEvent {
    data class EnteredEvent(val groupId: String) : GroupJoinEvent()
}
