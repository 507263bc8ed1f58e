/*
 * Holds a completion coroutine target and an argument array together as plain mutable fields.
 */
package app.invoke;

import app.coroutine.CompletionCoroutine;

public final class CallArgs {
	public CompletionCoroutine target;
	public Object [] args;
}
