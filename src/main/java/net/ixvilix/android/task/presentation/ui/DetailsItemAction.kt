/*
 * Wraps a lambda as a function object, and invoking it just runs the wrapped action.
 */
package net.ixvilix.android.task.presentation.ui

private class DetailsItemAction(val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
