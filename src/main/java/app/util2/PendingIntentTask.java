/*
 * A Runnable that registers the given PendingIntent for activity updates when it runs;
 * DelayedIntentTask posts it with a delay. Kinds 0 and 1 request sampling updates, and kind 2 or
 * any other value requests transition updates.
 */
package app.util2;

import android.app.PendingIntent;
import android.content.Context;

import app.location.LocationUtils;

public final class PendingIntentTask implements Runnable
{
	public final int kind;
	public final Context context;
	public final PendingIntent intent;

	public PendingIntentTask(int kind, PendingIntent pendingIntent, Context context)
	{
		this.kind = kind;
		this.context = context;
		this.intent = pendingIntent;
	}

	public final void run()
	{
		int kind = this.kind;
		PendingIntent pendingIntent = this.intent;
		Context context = this.context;
		
		switch (kind)
		{
			case 0:
			{
				// DelayedIntentTask posts kinds 0 and 1 after 8000 ms, so sampling is requested
				// again sooner than transitions.
				LocationUtils.requestActivitySamplingUpdates(context, pendingIntent);
				break;
			}
			case 1:
			{
				LocationUtils.requestActivitySamplingUpdates(context, pendingIntent);
				break;
			}
			case 2:
			{
				LocationUtils.requestActivityTransitionUpdates(context, pendingIntent);
				break;
			}
			default:
			{
				LocationUtils.requestActivityTransitionUpdates(context, pendingIntent);
			}
		}
	}
}
