/*
 * Listens to the tasks that request activity transition or activity recognition updates from
 * Google or Huawei services and turns each result into one flag in LocationUtils. Every success
 * branch passes false to setNeedDetectActivityByLocation and every failure branch passes true, so
 * the last task to finish decides the flag. The kind code only changes which message is logged.
 */
package app.util2;

import android.content.Context;
import android.util.Log;

import app.common.NotificationHelper;
import app.location.LocationUtils;

public final class ActivityUpdatesFailureHandler implements com.google.android.gms.tasks.OnSuccessListener,
		com.google.android.gms.tasks.OnFailureListener, com.huawei.hmf.tasks.OnSuccessListener,
		com.huawei.hmf.tasks.OnFailureListener
{
	/**
	 * onSuccess matches 0, 2 and 4 and onFailure matches 1, 3 and 5. Any unmatched value in either
	 * method takes that method's default branch and logs the createActivityIdentificationUpdates
	 * message.
	 */
	public final int kind;
	/**
	 * Passed unchanged to LocationUtils.setNeedDetectActivityByLocation in every branch.
	 */
	public final Context context;

	public ActivityUpdatesFailureHandler(int kind, Context context)
	{
		this.kind = kind;
		this.context = context;
	}

	public final void onSuccess(Object result)
	{
		int kind = this.kind;
		Context context = this.context;
		
		switch (kind)
		{
			case 0:
			{
				NotificationHelper.log(Log.DEBUG, "LocationUtils",
						"requestActivityTransitionUpdates GMS = onSuccess");
				LocationUtils.setNeedDetectActivityByLocation(context, false);
				break;
			}
			case 2:
			{
				NotificationHelper.log(Log.DEBUG, "LocationUtils",
						"createActivityTransitionUpdates HMS = onSuccess");
				LocationUtils.setNeedDetectActivityByLocation(context, false);
				break;
			}
			case 4:
			{
				NotificationHelper.log(Log.DEBUG, "LocationUtils",
						"requestActivityUpdates GMS = onSuccess");
				LocationUtils.setNeedDetectActivityByLocation(context, false);
				break;
			}
			default:
			{
				NotificationHelper.log(Log.DEBUG, "LocationUtils",
						"createActivityIdentificationUpdates HMS = onSuccess");
				LocationUtils.setNeedDetectActivityByLocation(context, false);
			}
		}
	}

	public final void onFailure(Exception exception)
	{
		int kind = this.kind;
		Context context = this.context;
		
		switch (kind)
		{
			case 1:
			{
				NotificationHelper.log(Log.DEBUG, "LocationUtils",
						"requestActivityTransitionUpdates GMS = onFailure " + exception.getMessage());
				// The flag is set even when getMessage() returns null, which shows up as "null" in
				// the log line.
				LocationUtils.setNeedDetectActivityByLocation(context, true);
				break;
			}
			case 3:
			{
				NotificationHelper.log(Log.DEBUG, "LocationUtils",
						"createActivityTransitionUpdates HMS = onFailure " + exception.getMessage());
				LocationUtils.setNeedDetectActivityByLocation(context, true);
				break;
			}
			case 5:
			{
				NotificationHelper.log(Log.DEBUG, "LocationUtils",
						"requestActivityUpdates GMS = onFailure " + exception.getMessage());
				LocationUtils.setNeedDetectActivityByLocation(context, true);
				break;
			}
			default:
			{
				NotificationHelper.log(Log.DEBUG, "LocationUtils",
						"createActivityIdentificationUpdates HMS = onFailure " + exception.getMessage());
				LocationUtils.setNeedDetectActivityByLocation(context, true);
			}
		}
	}
}
