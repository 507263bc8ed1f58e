/*
 * Callback setting the shared Boolean state to false on each call.
 */
package ai.myfamily.android.view.compose.profile

import androidx.compose.runtime.MutableState

internal class ProfileSceneSetFalse(private val state: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        state.value = false
    }
}
