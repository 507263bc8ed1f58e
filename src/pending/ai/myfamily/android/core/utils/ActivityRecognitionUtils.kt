/*
 * Registers and re-registers activity recognition updates with Google Play Services if it is
 * present, otherwise with Huawei Mobile Services. Each request method first checks the
 * ACTIVITY_RECOGNITION permission and builds a broadcast PendingIntent aimed at the matching
 * receiver. It then removes any earlier registration for that intent through a stop method, and
 * only from the stop callback posts a delayed call to the matching start method. Sampling and
 * transition updates follow the same path, each with its own request codes and delay. A stored
 * preference flag records whether activity must be detected by location instead: it is set when
 * permission is missing and cleared by the lambdas given to ActivityTaskSuccessListener on the
 * Play Services path.
 */
package ai.myfamily.android.core.utils

import ai.myfamily.android.core.services.ActivityRecognizedReceiverGMS
import ai.myfamily.android.core.services.ActivityRecognizedReceiverHMS

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import android.os.Looper

import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat

import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import com.huawei.hms.location.ActivityConversionInfo
import com.huawei.hms.location.ActivityConversionRequest
import com.huawei.hms.location.ActivityIdentification
import com.huawei.hms.location.ActivityIdentificationData

import listeners.TaskFailureListener

object ActivityRecognitionUtils {
    /**
     * Interval in milliseconds between activity reports requested from either service: 120000 ms
     * is two minutes.
     */
    private const val ACTIVITY_UPDATE_PERIOD = 120000L
    /**
     * Action set on every HMS receiver intent, so the receiver sees the same action for both
     * sampling and conversion results.
     */
    private const val HUAWEI_HMS_LOCATION_ACTION_PROCESS = "com.huawei.hms.location.ACTION_PROCESS_LOCATION"
    /**
     * Preference key for the 1/0 flag written by setNeedDetectActivityByLocation.
     */
    private const val NEED_DETECT_ACTIVITY_BY_LOCATION = "NEED_DETECT_ACTIVITY_BY_LOCATION"

    /**
     * Registers periodic sampling for the given intent without removing earlier registrations;
     * requestActivitySamplingUpdates stops them first. Play Services is preferred when both
     * services exist. When neither is available, the method returns without registering. The
     * registration outcome is only seen through the listeners attached to the returned task.
     */
    @RequiresPermission(Manifest.permission.ACTIVITY_RECOGNITION)
    @SuppressLint("UnspecifiedImmutableFlag")
    fun startActivitySamplingUpdates(
        context: Context,
        pendingIntent: PendingIntent?,
    ) {

        if (LocationUtils.isGooglePlayServicesAvailable(context)) {

            val task = ActivityRecognition.getClient(context)
                .requestActivityUpdates(ACTIVITY_UPDATE_PERIOD, pendingIntent)

            // The lambda resets the location-detection flag to 0 through
            // setNeedDetectActivityByLocation.
            task.h(ActivityTaskSuccessListener<Void>(2, { setNeedDetectActivityByLocation(context, false) }))

            task.f(ActivityTaskCompleteListener(3, context))

            task.a(TaskFailureListener(8))

        } else {

            // Reached only when Play Services is unavailable; without HMS as well, no updates are
            // registered.
            if (!LocationUtils.isHuaweiServicesAvailable(context)) {
                return
            }

            val ai = ActivityIdentification.getService(context)

            val task = ai.createActivityIdentificationUpdates(ACTIVITY_UPDATE_PERIOD, pendingIntent)
                .a(ActivityTaskCompleteListener(4, context))

            task.d(ActivityTaskCompleteListener(5, context))

            task.c(TaskFailureListener(9))

        }

    }

    /**
     * Registers only ENTER transitions for vehicle, bicycle, on-foot, walking and running. No EXIT
     * transitions are requested, so the intent fires when one of these activities begins, not when
     * it ends. As with sampling, any earlier registration is left in place.
     */
    @RequiresPermission(Manifest.permission.ACTIVITY_RECOGNITION)
    @SuppressLint("UnspecifiedImmutableFlag")
    fun startActivityTransitionUpdates(
        context: Context,
        pendingIntent: PendingIntent?,
    ) {

        if (LocationUtils.isGooglePlayServicesAvailable(context)) {

            val task = ActivityRecognition.getClient(context).requestActivityTransitionUpdates(
                ActivityTransitionRequest(arrayListOf<ActivityTransition>().apply {
                    add(
                        ActivityTransition.Builder()
                            .setActivityType(DetectedActivity.IN_VEHICLE)
                            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                            .build()
                    );
                    add(
                        ActivityTransition.Builder()
                            .setActivityType(DetectedActivity.ON_BICYCLE)
                            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                            .build()
                    );
                    add(
                        ActivityTransition.Builder()
                            .setActivityType(DetectedActivity.ON_FOOT)
                            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                            .build()
                    );
                    add(
                        ActivityTransition.Builder()
                            .setActivityType(DetectedActivity.WALKING)
                            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                            .build()
                    );
                    add(
                        ActivityTransition.Builder()
                            .setActivityType(DetectedActivity.RUNNING)
                            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                            .build()
                    );
                }), pendingIntent
            )

            // Same flag reset as on the sampling path, through a listener built with a different
            // number.
            task.h(ActivityTaskSuccessListener<Void>(1, { setNeedDetectActivityByLocation(context, false) }))

            task.f(ActivityTaskCompleteListener(0, context))

            task.a(TaskFailureListener(8))

        } else {

            if (!LocationUtils.isHuaweiServicesAvailable(context)) {
                return
            }

            val ai = ActivityIdentification.getService(context)

            val task = ai.createActivityConversionUpdates(
                ActivityConversionRequest().apply {
                    // The same five ENTER conversions as the Play Services list, expressed with
                    // HMS activity constants.
                    setActivityConversions(arrayListOf<ActivityConversionInfo>().apply {
                        add(ActivityConversionInfo(ActivityIdentificationData.VEHICLE, ActivityConversionInfo.ENTER_ACTIVITY_CONVERSION));
                        add(ActivityConversionInfo(ActivityIdentificationData.BIKE, ActivityConversionInfo.ENTER_ACTIVITY_CONVERSION));
                        add(ActivityConversionInfo(ActivityIdentificationData.FOOT, ActivityConversionInfo.ENTER_ACTIVITY_CONVERSION));
                        add(ActivityConversionInfo(ActivityIdentificationData.WALKING, ActivityConversionInfo.ENTER_ACTIVITY_CONVERSION));
                        add(ActivityConversionInfo(ActivityIdentificationData.RUNNING, ActivityConversionInfo.ENTER_ACTIVITY_CONVERSION));
                    })
                }, pendingIntent
            ).a(ActivityTaskCompleteListener(1, context))

            task.d(ActivityTaskCompleteListener(2, context))

            task.c(TaskFailureListener(9))

        }

    }

    /**
     * Without permission, it only records that activity must be detected by location and returns;
     * prompting is left to callers. Otherwise it removes the previous sampling registration for
     * the same PendingIntent. Once the removal callback runs, it restarts sampling 8000 ms later.
     */
    fun requestActivitySamplingUpdates(context: Context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
            // dont ask for permission here
            setNeedDetectActivityByLocation(context, true)
            return
        }
        if (LocationUtils.isGooglePlayServicesAvailable(context)) {
            // Request code 0 with the GMS receiver intent; transition updates use code 2 for an
            // equal intent, so the two PendingIntents stay distinct and removing one leaves the
            // other. FLAG_UPDATE_CURRENT reuses an existing PendingIntent and replaces its extras.
            // From Android 12 a mutability flag is required, and FLAG_MUTABLE lets the service add
            // its results to the intent.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, ActivityRecognizedReceiverGMS::class.java),
                if (SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Posting to the main looper runs the delayed start on the main thread whichever
            // thread the callback fires on, and keeps context referenced until it runs.
            stopActivitySamplingUpdates(context, pendingIntent) {
                // restart sampling once the previous registration is gone
                Handler(Looper.getMainLooper()).postDelayed({
                    startActivitySamplingUpdates(context, pendingIntent)
                }, 8000L)
            }
        } else if (LocationUtils.isHuaweiServicesAvailable(context)) {
            // Request code 1 with the HMS action; HMS transition updates use code 3.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                1,
                Intent(context, ActivityRecognizedReceiverHMS::class.java)
                    .setAction(HUAWEI_HMS_LOCATION_ACTION_PROCESS),
                if (SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
            stopActivitySamplingUpdates(context, pendingIntent) {
                Handler(Looper.getMainLooper()).postDelayed({
                    startActivitySamplingUpdates(context, pendingIntent)
                }, 8000L)
            }
        }
    }

    /**
     * Returns true once a stop-then-start chain has begun, which says nothing about whether the
     * later registration succeeds. Returns false when permission is missing, after setting the
     * location flag, or when neither service is available. The restart waits 12000 ms instead of
     * the 8000 ms used for sampling.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    fun requestActivityTransitionUpdates(context: Context): Boolean {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
            setNeedDetectActivityByLocation(context, true)
            return false
        }
        if (LocationUtils.isGooglePlayServicesAvailable(context)) {
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                2,
                Intent(context, ActivityRecognizedReceiverGMS::class.java),
                if (SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
            stopActivityTransitionUpdates(context, pendingIntent) {
                // restart transition updates once the previous registration is gone
                Handler(Looper.getMainLooper()).postDelayed({
                    startActivityTransitionUpdates(context, pendingIntent)
                }, 12000L)
            }
        } else if (LocationUtils.isHuaweiServicesAvailable(context)) {
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                3,
                Intent(context, ActivityRecognizedReceiverHMS::class.java)
                    .setAction(HUAWEI_HMS_LOCATION_ACTION_PROCESS),
                if (SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
            stopActivityTransitionUpdates(context, pendingIntent) {
                Handler(Looper.getMainLooper()).postDelayed({
                    startActivityTransitionUpdates(context, pendingIntent)
                }, 12000L)
            }
        } else {
            // no transition updates
            return false
        }
        return true
    }

    /**
     * Stored as 1 or 0; putInt takes the value before the key.
     */
    fun setNeedDetectActivityByLocation(context: Context, need: Boolean) {
        TextSecurePreferences.putInt(
            context, if (need) 1 else 0, NEED_DETECT_ACTIVITY_BY_LOCATION)
    }

    /**
     * Removes sampling updates tied to pendingIntent and then runs function so the caller can
     * re-register. The same function is handed to several listeners on the removal task.
     */
    fun stopActivitySamplingUpdates(
        context: Context,
        pendingIntent: PendingIntent?,
        function: () -> Unit,
    ) {

        if (LocationUtils.isGooglePlayServicesAvailable(context)) {

            val task = ActivityRecognition.getClient(context).b(pendingIntent)

            task.h(ActivityTaskSuccessListener<Void>(0, { function() }))

            task.f(ActivityTaskFunctionListener(function, 2))

            task.a(ActivityTaskFunctionListener(function, 3))

        } else if (LocationUtils.isHuaweiServicesAvailable(context)) {

            val ai = ActivityIdentification.getService(context)

            val task = ai.deleteActivityIdentificationUpdates(pendingIntent)
                .a(ActivityTaskFunctionListener(function, 4))

            task.d(ActivityTaskFunctionListener(function, 5))

            task.c(ActivityTaskFunctionListener(function, 6))

        } else {
            // With no service to unregister from, the callback runs at once on the calling thread,
            // so the follow-up start still happens.
            function()
        }

    }

    /**
     * Counterpart of stopActivitySamplingUpdates for transition and conversion updates, with the
     * same callback handling; requestActivityTransitionUpdates calls it before restarting.
     */
    fun stopActivityTransitionUpdates(
        context: Context,
        pendingIntent: PendingIntent?,
        function: () -> Unit,
    ) {

        if (LocationUtils.isGooglePlayServicesAvailable(context)) {

            val task = ActivityRecognition.getClient(context).h(pendingIntent)

            task.h(ActivityTaskSuccessListener<Void>(3, { function() }))

            task.f(ActivityTaskFunctionListener(function, 7))

            task.a(ActivityTaskFunctionListener(function, 8))

        } else if (LocationUtils.isHuaweiServicesAvailable(context)) {

            val ai = ActivityIdentification.getService(context)

            val task = ai.deleteActivityConversionUpdates(pendingIntent)
                .a(ActivityTaskFunctionListener(function, 9))

            task.d(ActivityTaskFunctionListener(function, 0))

            task.c(ActivityTaskFunctionListener(function, 1))

        } else {
            // Same synchronous fallback as in stopActivitySamplingUpdates.
            function()
        }

    }
}
