/*
 * Wraps a zero-argument function and calls it once per invocation.
 */
package ai.myfamily.android.view.compose.profile

internal class ProfileSceneRunner(private val function: () -> Unit) : () -> Unit {

    override fun invoke() {
        function()
    }
}
