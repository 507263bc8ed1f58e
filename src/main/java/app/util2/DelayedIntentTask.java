/*
 * A completion action that, when run, posts a delayed request on the main thread to register
 * activity updates again. invoke ignores kind and always calls scheduleDelayedIntent, which picks
 * the delay and the PendingIntentTask kind. Kinds 0 and 1 keep their kind and wait 8000 ms, kind 2
 * keeps its kind and waits 12000 ms, and any other value becomes kind 3 and waits 12000 ms.
 */
package app.util2;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DelayedIntentTask extends Lambda implements Function0
{
	public final int kind;
	public final Context context;
	public final PendingIntent intent;

	public DelayedIntentTask(int kind, PendingIntent pendingIntent, Context context)
	{
		// The 0 passed to Lambda is the arity, matching Function0.
		super(0);
		this.kind = kind;
		this.context = context;
		this.intent = pendingIntent;
	}

	public final Object invoke()
	{
		Unit unit = Unit.INSTANCE;
		
		switch (this.kind)
		{
			case 0:
			{
				scheduleDelayedIntent();
				break;
			}
			case 1:
			{
				scheduleDelayedIntent();
				break;
			}
			case 2:
			{
				scheduleDelayedIntent();
				break;
			}
			default:
			{
				scheduleDelayedIntent();
			}
		}
		
		return unit;
	}

	public final void scheduleDelayedIntent()
	{
		int kind = this.kind;
		Context context = this.context;
		PendingIntent intent = this.intent;
		
		switch (kind)
		{
			case 0:
			{
				Handler handler = new Handler(Looper.getMainLooper());
				// The Handler is bound to the main looper, so the PendingIntentTask runs on the
				// main thread even when this method is called from another thread.
				handler.postDelayed(new PendingIntentTask(0, intent, context), 8000);
				break;
			}
			case 1:
			{
				Handler handler = new Handler(Looper.getMainLooper());
				handler.postDelayed(new PendingIntentTask(1, intent, context), 8000);
				break;
			}
			case 2:
			{
				Handler handler = new Handler(Looper.getMainLooper());
				handler.postDelayed(new PendingIntentTask(2, intent, context), 12000);
				break;
			}
			default:
			{
				Handler handler = new Handler(Looper.getMainLooper());
				handler.postDelayed(new PendingIntentTask(3, intent, context), 12000);
			}
		}
	}
}
