/*
 * Logs the outcome of a Google or Huawei task that removes activity transition or sampling
 * updates, then runs a shared completion action whatever the outcome was. One instance is
 * registered as the success, failure and cancel listener of a task. The kind code only picks which
 * log message each handler writes. Every branch of all three handlers calls onComplete, so the
 * follow-up step (a DelayedIntentTask, per the constructor) runs once per finished task.
 */
package app.util2;

import android.util.Log;

import app.common.NotificationHelper;

import kotlin.jvm.functions.Function0;

public final class ActivityUpdatesCallback implements com.google.android.gms.tasks.OnSuccessListener,
		com.google.android.gms.tasks.OnFailureListener, com.google.android.gms.tasks.OnCanceledListener,
		com.huawei.hmf.tasks.OnSuccessListener, com.huawei.hmf.tasks.OnFailureListener,
		com.huawei.hmf.tasks.OnCanceledListener
{
	/**
	 * Held as a Function0 although the constructor only accepts a DelayedIntentTask; it is invoked
	 * with no arguments and its return value is ignored.
	 */
	public final Function0 onComplete;

	public ActivityUpdatesCallback(DelayedIntentTask onComplete, int kind)
	{
		this.kind = kind;
		this.onComplete = onComplete;
	}
	
	/**
	 * Each handler matches its own codes: onSuccess 0, 3 and 6, onFailure 1, 4 and 7, onCanceled
	 * 2, 5 and 8. Any other value takes that handler's default branch; for example, kind 0
	 * arriving in onFailure logs the deleteActivitySamplingUpdates message.
	 */
	public final int kind;

	public final void onSuccess(Object result)
	{
		int kind = this.kind;
		Function0 onComplete = this.onComplete;
		
		switch (kind)
		{
			case 0: // GMS removeActivityTransitionUpdates
			{
				NotificationHelper.log(Log.DEBUG, "LocationUtils", "removeActivityTransitionUpdates GMS = onSuccess");
				onComplete.invoke();
				break;
			}
			case 3: // HMS deleteActivityTransitionUpdates
			{
				NotificationHelper.log(Log.DEBUG, "LocationUtils", "deleteActivityTransitionUpdates HMS = onSuccess");
				onComplete.invoke();
				break;
			}
			case 6: // GMS removeActivitySamplingUpdates
			{
				NotificationHelper.log(Log.DEBUG, "LocationUtils", "removeActivitySamplingUpdates GMS = onSuccess");
				onComplete.invoke();
				break;
			}
			default: // HMS deleteActivitySamplingUpdates
			{
				NotificationHelper.log(Log.DEBUG, "LocationUtils", "deleteActivitySamplingUpdates HMS = onSuccess");
				onComplete.invoke();
			}
		}
	}

	public final void onFailure(Exception exception)
	{
		int kind = this.kind;
		Function0 onComplete = this.onComplete;
		
		switch (kind)
		{
			case 1: // GMS removeActivityTransitionUpdates
			{
				// If getMessage() returns null, string concatenation prints "null", and the
				// completion action still runs.
				NotificationHelper.log(Log.DEBUG, "LocationUtils", "removeActivityTransitionUpdates GMS = onFailure " + exception.getMessage());
				onComplete.invoke();
				break;
			}
			case 4: // HMS deleteActivityTransitionUpdates
			{
				NotificationHelper.log(Log.DEBUG, "LocationUtils", "deleteActivityTransitionUpdates HMS = onFailure " + exception.getMessage());
				onComplete.invoke();
				break;
			}
			case 7: // GMS removeActivitySamplingUpdates
			{
				NotificationHelper.log(Log.DEBUG, "LocationUtils", "removeActivitySamplingUpdates GMS = onFailure " + exception.getMessage());
				onComplete.invoke();
				break;
			}
			default: // HMS deleteActivitySamplingUpdates
			{
				NotificationHelper.log(Log.DEBUG, "LocationUtils", "deleteActivitySamplingUpdates HMS = onFailure " + exception.getMessage());
				onComplete.invoke();
			}
		}
	}

	public final void onCanceled()
	{
		int kind = this.kind;
		Function0 onComplete = this.onComplete;
		
		switch (kind)
		{
			case 2: // GMS removeActivityTransitionUpdates
			{
				// Cancellation is handled like success and failure: log, then run the completion
				// action.
				NotificationHelper.log(Log.DEBUG, "LocationUtils", "removeActivityTransitionUpdates GMS = onCancelled");
				onComplete.invoke();
				break;
			}
			case 5: // HMS deleteActivityTransitionUpdates
			{
				NotificationHelper.log(Log.DEBUG, "LocationUtils", "deleteActivityTransitionUpdates HMS = onCancelled");
				onComplete.invoke();
				break;
			}
			case 8: // GMS removeActivitySamplingUpdates
			{
				NotificationHelper.log(Log.DEBUG, "LocationUtils", "removeActivitySamplingUpdates GMS = onCancelled");
				onComplete.invoke();
				break;
			}
			default: // HMS deleteActivitySamplingUpdates
			{
				NotificationHelper.log(Log.DEBUG, "LocationUtils", "deleteActivitySamplingUpdates HMS = onCancelled");
				onComplete.invoke();
			}
		}
	}
}
