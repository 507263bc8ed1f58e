/*
 * Callback setting the shared Boolean state to true on each call.
 */
package ai.myfamily.android.view.compose.profile

import androidx.compose.runtime.MutableState

internal class ProfileSceneSetTrue(private val state: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        state.value = true
    }
}
