/*
 * A function object that passes each invocation to the wrapped action.
 */
package net.ixvilix.android.task.presentation.ui

private class TaskColorItemAction(val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
