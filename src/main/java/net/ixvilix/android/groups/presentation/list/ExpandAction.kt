/*
 * Returns a callback that sets the given Boolean Compose state to true.
 */
package net.ixvilix.android.groups.presentation.list

import androidx.compose.runtime.MutableState
import kotlin.Unit

@JvmSynthetic
internal fun ExpandAction(expanded: MutableState<Boolean>): () -> Unit = { expanded.value = true }
