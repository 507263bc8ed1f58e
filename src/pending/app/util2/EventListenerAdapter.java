/*
 * Adapts an activity event object to ResultCallback. Kind 0 casts the value to
 * TransitionEventResponse and passes its events; any other kind casts it to IdentificationResult
 * and passes its activities.
 */
package app.util2;

import activity.IdentificationResult;
import activity.TransitionEventResponse;
import callback.ResultCallback;

import kotlin.jvm.functions.Function1;

public final class EventListenerAdapter implements Function1
{
	public final int kind;
	public final ResultCallback callback;

	public EventListenerAdapter(ResultCallback callback, int kind)
	{
		this.kind = kind;
		this.callback = callback;
	}

	public final Object invoke(Object value)
	{
		int kind = this.kind;
		ResultCallback callback = this.callback;
		
		switch (kind)
		{
			case 0:
			{
				TransitionEventResponse event = (TransitionEventResponse) value;
				callback.onResult(event.events);
				break;
			}
			default:
			{
				IdentificationResult result = (IdentificationResult) value;
				callback.onResult(result.activities);
			}
		}
		
		// The result is always null; the callback is the only output.
		return null;
	}
}
