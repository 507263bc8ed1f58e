/*
 * Handles group-creation events. A created event clears the loading flag. A toast event shows its
 * text briefly using the stored context.
 */
package net.ixvilix.android.groups.presentation.list

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import net.ixvilix.android.groups.presentation.create.GroupCreateEvent

internal class GroupCreateEventCollector(
    private val context: Context,
    private val loading: MutableState<Boolean>
) : FlowCollector<GroupCreateEvent> {
    override suspend fun emit(value: GroupCreateEvent) {
        when (value) {
            // Only this branch resets loading. Toast events leave the flag unchanged.
            GroupCreateEvent.CreatedEvent -> {
                loading.value = false
            }

            is GroupCreateEvent.ToastEvent -> {
                // Toast.LENGTH_SHORT shows the message for the platform's short duration.
                Toast.makeText(
                    context,
                    value.text,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
