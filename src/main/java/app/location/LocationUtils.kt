/*
 * Registers and removes activity-recognition updates through Google Play services when it is
 * available, otherwise through Huawei Mobile Services, and only logs when neither is present. The
 * two start methods check the ACTIVITY_RECOGNITION permission, build a broadcast PendingIntent for
 * the matching receiver, and first remove any existing registration for it, passing a
 * DelayedIntentTask to the remove method as its completion. The request methods register either
 * enter-transition updates or periodic sampling updates for a PendingIntent and attach coded
 * success, failure and cancel listeners. The only shared state written here is a stored integer
 * flag, set when the permission is missing.
 */
package app.location

import ai.myfamily.android.core.crypto.MultiActionHandler
import ai.myfamily.android.core.services.ActivityRecognizedReceiverGMS
import ai.myfamily.android.core.services.ActivityRecognizedReceiverHMS
import app.common.NotificationHelper
import app.util2.ActivityUpdatesCallback
import app.util2.ActivityUpdatesFailureHandler
import app.util2.DelayedIntentTask

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.core.content.ContextCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.tasks.TaskExecutors
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.location.ActivityConversionInfo
import com.huawei.hms.location.ActivityConversionRequest
import com.huawei.hms.location.ActivityIdentification

open class LocationUtils() {
    companion object {
        @JvmStatic
        fun isGmsAvailable(context: Context): Boolean {
            // Any result other than SUCCESS, such as a service that is missing, disabled or needs
            // an update, counts as unavailable.
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        }

        @JvmStatic
        fun isHmsAvailable(context: Context): Boolean {
            // The HMS ConnectionResult is written out in full because the imported
            // ConnectionResult is the GMS one.
            return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == com.huawei.hms.api.ConnectionResult.SUCCESS
        }

        @JvmStatic
        fun requestActivityTransitionUpdates(context: Context, intent: PendingIntent) {
            // GMS is tried before HMS, so a device with both services takes the GMS path; every
            // method in this class uses the same order.
            if (isGmsAvailable(context)) {
                val transitions = ArrayList<ActivityTransition>()
                // Only ENTER transitions (0) of these five activity types are registered.
                for (type in intArrayOf(0, 1, 2, 7, 8)) {
                    transitions.add(ActivityTransition.Builder().setActivityType(type).setActivityTransition(0).build())
                }
                // Registration is asynchronous: this call returns at once, and the outcome arrives
                // only through the listeners attached below.
                val task = ActivityRecognition.getClient(context).requestActivityTransitionUpdates(ActivityTransitionRequest(transitions), intent)
                // Each listener is built with a distinct integer code across both request methods:
                // 0 and 1 here, 2 and 3 on the HMS branch, and 4 to 7 for sampling.
                val success = ActivityUpdatesFailureHandler(0, context)
                // GMS outcomes are delivered on the main thread; the HMS listeners below are
                // registered without an executor.
                val executor = TaskExecutors.MAIN_THREAD
                task.addOnSuccessListener(executor, success)
                task.addOnFailureListener(executor, ActivityUpdatesFailureHandler(1, context))
                task.addOnCanceledListener(executor, MultiActionHandler(3))
            } else if (isHmsAvailable(context)) {
                val service = ActivityIdentification.getService(context)
                val conversions = ArrayList<ActivityConversionInfo>()
                // The HMS branch registers the same number of entries, five, each with 0 as its
                // second argument, built one by one instead of in a loop.
                conversions.add(ActivityConversionInfo(100, 0))
                conversions.add(ActivityConversionInfo(101, 0))
                conversions.add(ActivityConversionInfo(102, 0))
                conversions.add(ActivityConversionInfo(107, 0))
                conversions.add(ActivityConversionInfo(108, 0))
                val request = ActivityConversionRequest()
                request.setActivityConversions(conversions)
                val task = service.createActivityConversionUpdates(request, intent)
                task.addOnSuccessListener(ActivityUpdatesFailureHandler(2, context))
                task.addOnFailureListener(ActivityUpdatesFailureHandler(3, context))
                task.addOnCanceledListener(MultiActionHandler(4))
            } else {
                // Without either service nothing is registered and no listener runs, so the caller
                // gets no signal beyond this log line.
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivityTransitionUpdates: GMS and HMS not available")
            }
        }

        @JvmStatic
        fun requestActivitySamplingUpdates(context: Context, intent: PendingIntent) {
            if (isGmsAvailable(context)) {
                // 120000 ms is a detection interval of two minutes; both services take this
                // interval in milliseconds.
                val task = ActivityRecognition.getClient(context).requestActivityUpdates(120000L, intent)
                val success = ActivityUpdatesFailureHandler(4, context)
                val executor = TaskExecutors.MAIN_THREAD
                task.addOnSuccessListener(executor, success)
                task.addOnFailureListener(executor, ActivityUpdatesFailureHandler(5, context))
                task.addOnCanceledListener(executor, MultiActionHandler(5))
            } else if (isHmsAvailable(context)) {
                // Uses the same two-minute interval as the GMS branch, so both platforms sample at
                // one rate.
                val task = ActivityIdentification.getService(context).createActivityIdentificationUpdates(120000L, intent)
                task.addOnSuccessListener(ActivityUpdatesFailureHandler(6, context))
                task.addOnFailureListener(ActivityUpdatesFailureHandler(7, context))
                task.addOnCanceledListener(MultiActionHandler(6))
            } else {
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivitySamplingUpdates: GMS and HMS not available")
            }
        }

        @JvmStatic
        fun removeActivityTransitionUpdates(context: Context, intent: PendingIntent, completion: DelayedIntentTask) {
            if (isGmsAvailable(context)) {
                val task = ActivityRecognition.getClient(context).removeActivityTransitionUpdates(intent)
                // The completion is wrapped in a separate callback for each outcome, with codes 0
                // to 5 in this method and 6 to 11 in the sampling removal, so success, failure and
                // cancellation on either service each get a distinct code.
                val success = ActivityUpdatesCallback(completion, 0)
                val executor = TaskExecutors.MAIN_THREAD
                task.addOnSuccessListener(executor, success)
                task.addOnFailureListener(executor, ActivityUpdatesCallback(completion, 1))
                task.addOnCanceledListener(executor, ActivityUpdatesCallback(completion, 2))
            } else if (isHmsAvailable(context)) {
                val task = ActivityIdentification.getService(context).deleteActivityConversionUpdates(intent)
                task.addOnSuccessListener(ActivityUpdatesCallback(completion, 3))
                task.addOnFailureListener(ActivityUpdatesCallback(completion, 4))
                task.addOnCanceledListener(ActivityUpdatesCallback(completion, 5))
            } else {
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "removeActivityTransitionUpdates: GMS and HMS not available")
                // With no service to wait for, the completion is invoked synchronously here, so
                // whatever it does next still happens on a device with neither service.
                completion.invoke()
            }
        }

        @JvmStatic
        fun removeActivitySamplingUpdates(context: Context, intent: PendingIntent, completion: DelayedIntentTask) {
            if (isGmsAvailable(context)) {
                val task = ActivityRecognition.getClient(context).removeActivityUpdates(intent)
                val success = ActivityUpdatesCallback(completion, 6)
                val executor = TaskExecutors.MAIN_THREAD
                task.addOnSuccessListener(executor, success)
                task.addOnFailureListener(executor, ActivityUpdatesCallback(completion, 7))
                task.addOnCanceledListener(executor, ActivityUpdatesCallback(completion, 8))
            } else if (isHmsAvailable(context)) {
                val task = ActivityIdentification.getService(context).deleteActivityIdentificationUpdates(intent)
                task.addOnSuccessListener(ActivityUpdatesCallback(completion, 9))
                task.addOnFailureListener(ActivityUpdatesCallback(completion, 10))
                task.addOnCanceledListener(ActivityUpdatesCallback(completion, 11))
            } else {
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "removeActivitySamplingUpdates: GMS and HMS not available")
                // This is the same direct call as in the transition removal, and it runs on the
                // caller's thread.
                completion.invoke()
            }
        }

        @JvmStatic
        fun setNeedDetectActivityByLocation(context: Context, needDetect: Boolean) {
            NotificationHelper.log(Log.DEBUG, "LocationUtils", "setNeedDetectActivityByLocation: $needDetect")
            // The class is qualified by package because an unqualified LocationUtils here resolves
            // to this class; the flag is stored as 1 or 0 under the key shown.
            app.util2.LocationUtils.putInt(context, if (needDetect) 1 else 0, "NEED_DETECT_ACTIVITY_BY_LOCATION")
        }

        /**
         * Removes previous activity transition updates for the receiver's [PendingIntent];
         * the [DelayedIntentTask] runs once that finishes.
         */
        @JvmStatic
        fun startActivityTransition(context: Context): Boolean {
            // A missing ACTIVITY_RECOGNITION grant sets the flag to 1 and returns false before any
            // service is contacted.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivityTransitionUpdates: permission not granted")
                setNeedDetectActivityByLocation(context, true)
                return false
            }

            if (isGmsAvailable(context)) {
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivityTransitionUpdates: request GMS")
                // Request codes 2 and 3 are used for transitions and 0 and 1 for sampling, so
                // PendingIntents that target the same receiver stay distinct and don't replace
                // each other.
                val intent = Intent(context, ActivityRecognizedReceiverGMS::class.java)
                // From Android 12 (API 31) a PendingIntent must state its mutability; FLAG_MUTABLE
                // lets the service add the recognition result to the broadcast intent, and
                // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with the same request code
                // and intent.
                val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                } else {
                    PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                // The DelayedIntentTask receives the same request code and PendingIntent that the
                // removal is using.
                removeActivityTransitionUpdates(context, pendingIntent, DelayedIntentTask(2, pendingIntent, context))
            } else if (isHmsAvailable(context)) {
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivityTransitionUpdates: request HMS")
                val intent = Intent(context, ActivityRecognizedReceiverHMS::class.java)
                // The HMS receiver's intent carries this action, while the GMS intent has none and
                // is matched by its component alone.
                intent.action = "com.huawei.hms.location.ACTION_PROCESS_LOCATION"
                val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                } else {
                    PendingIntent.getBroadcast(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                removeActivityTransitionUpdates(context, pendingIntent, DelayedIntentTask(3, pendingIntent, context))
            } else {
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivityTransitionUpdates: GMS and HMS not available")
                return false
            }
            // True means only that the asynchronous removal was started; nothing that happens
            // later in its listeners can change this return value.
            return true
        }

        /**
         * Removes previous activity sampling updates for the receiver's [PendingIntent];
         * the [DelayedIntentTask] runs once that finishes.
         */
        @JvmStatic
        fun startActivitySampling(context: Context) {
            // This is the same permission gate as in startActivityTransition, but this method
            // returns nothing, so callers cannot tell a missing grant from a started removal.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivitySamplingUpdates: permission not granted")
                setNeedDetectActivityByLocation(context, true)
                return
            }

            if (isGmsAvailable(context)) {
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivitySamplingUpdates: request GMS")
                val intent = Intent(context, ActivityRecognizedReceiverGMS::class.java)
                val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                } else {
                    PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                removeActivitySamplingUpdates(context, pendingIntent, DelayedIntentTask(0, pendingIntent, context))
            } else if (isHmsAvailable(context)) {
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivitySamplingUpdates: request HMS")
                val intent = Intent(context, ActivityRecognizedReceiverHMS::class.java)
                intent.action = "com.huawei.hms.location.ACTION_PROCESS_LOCATION"
                val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                } else {
                    PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                // Request code 1 keeps this PendingIntent apart from the HMS transition one with
                // code 3, which has the same receiver and action.
                removeActivitySamplingUpdates(context, pendingIntent, DelayedIntentTask(1, pendingIntent, context))
            } else {
                // Unlike startActivityTransition, this case ends with only a log line and no
                // result to report.
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivitySamplingUpdates: GMS and HMS not available")
            }
        }
    }
}
