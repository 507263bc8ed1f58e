/*
 * A function object that passes each call unchanged to the wrapped action.
 */
package net.ixvilix.android.task.presentation.ui

private class DetailsUserItemAction(val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
