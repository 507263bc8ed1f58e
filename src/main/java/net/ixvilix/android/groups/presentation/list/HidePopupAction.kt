/*
 * Returns a callback that sets the given Boolean state to false, hiding what it controls.
 */
package net.ixvilix.android.groups.presentation.list

import androidx.compose.runtime.MutableState
import kotlin.Unit

@JvmSynthetic
internal fun HidePopupAction(expanded: MutableState<Boolean>): () -> Unit = { expanded.value = false }
