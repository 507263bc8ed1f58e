/*
 * Zero-argument callback singleton that returns Unit and changes nothing.
 */
package ai.myfamily.android.view.compose.profile

internal object ProfileSceneNoOp3 : () -> Unit {

    override fun invoke() = Unit
}
