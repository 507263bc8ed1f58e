/*
 * Suspends while it feeds every event from the create view model into a GroupCreateEventCollector,
 * using the given context and loading state.
 */
package net.ixvilix.android.groups.presentation.list

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.Lazy
import net.ixvilix.android.groups.presentation.create.GroupCreateViewModel

@Suppress("LocalVariableName")
@JvmSynthetic
internal suspend fun GroupCreateEventsEffect(
    viewModel: Lazy<GroupCreateViewModel>,
    context: Context,
    loading: MutableState<Boolean>
) {
    // Reading the Lazy creates the view model on first use. collect suspends until the event flow
    // completes or the coroutine is cancelled.
    viewModel.value
        .events
        .collect(GroupCreateEventCollector(context, loading))
}
