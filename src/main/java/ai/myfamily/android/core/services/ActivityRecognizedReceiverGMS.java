/*
 * Starts DrivingAndWalkingLocationService when an activity broadcast shows movement. onReceive
 * injects the session first, then reads the transition result, where the first ENTER event for a
 * moving activity acts and ends the call. Only when no such event acts does it read a recognition
 * result and test the most probable activity against a confidence above 30. Both paths go through
 * startDriveMode, which builds the service intent only when the master's drive-mode or
 * record-locations flag is on, so a detected activity alone never starts tracking.
 */
package ai.myfamily.android.core.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;

import repository.MasterRepo;

import java.util.Random;

import javax.inject.Inject;

import app.common.NotificationHelper;

import injection.Injector;

/**
 * Receives activity updates through GMS extras. Entering, or confidently detecting, IN_VEHICLE,
 * ON_BICYCLE, ON_FOOT, WALKING or RUNNING starts DrivingAndWalkingLocationService with a new ride id.
 */
public class ActivityRecognizedReceiverGMS extends BroadcastReceiver {
    /**
     * Set by Injector.injectReceiver at the start of each onReceive and null before that, so
     * startDriveMode works only on an instance that has already received a broadcast.
     */
    @Inject
    public MasterRepo session;

    /**
     * Gives the debug-log label for a DetectedActivity code; any code not listed returns an empty
     * string, so the log line then ends at its separator.
     */
    public static String getActivityName(int i) {
        if (i == DetectedActivity.UNKNOWN) {
            return "Unknown";
        }
        if (i == DetectedActivity.IN_VEHICLE) {
            return "Едет на машине";
        }
        if (i == DetectedActivity.ON_BICYCLE) {
            return "Велосипед";
        }
        if (i == DetectedActivity.ON_FOOT) {
            return "Идет пешком";
        }
        if (i == DetectedActivity.WALKING) {
            return "Прогулка";
        }
        if (i == DetectedActivity.RUNNING) {
            return "Бег";
        }
        if (i == DetectedActivity.STILL) {
            return "Ничего не делает";
        }
        if (i == DetectedActivity.TILTING) {
            return "Tilting";
        }
        return "";
    }

    /**
     * Callers must first check that getMaster() is non-null, as onReceive does before any call.
     * When both flags are off, the method returns after the log line.
     */
    public final void startDriveMode(int type, Context context) {
        NotificationHelper.log(Log.DEBUG, "ActivityRecognizedServiceGMS", "startDriveMode: " + getActivityName(type));

        if (!session.getMaster().isDriveMode() && !session.getMaster().isRecordLocations()) {
            // don't start location service
            return;
        }

        try {
            // A fresh random 64-bit id on each start, so each detected activity begins a separate
            // ride; ids are not compared with earlier ones.
            final long rideId = new Random().nextLong();

            final Intent serviceIntent = new Intent(context, DrivingAndWalkingLocationService.class);
            // The id and the DetectedActivity code reach the service as extras under these two
            // keys; the code is not translated, so IN_VEHICLE is sent as IN_VEHICLE.
            serviceIntent.putExtra(
                    "RIDE_ID_KEY", rideId);
            serviceIntent.putExtra(
                    "ACTIVITY_TYPE_KEY", type);
            // This asks the system for a foreground start, which requires the service to call
            // startForeground soon after it starts.
            ContextCompat.startForegroundService(context, serviceIntent);
        } catch (Exception exception) {
            // A refused start is logged as a warning and dropped, and nothing retries it; one
            // example is a start the system blocks while the app is in the background.
            NotificationHelper.logWarning("ActivityRecognizedServiceGMS", exception);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Injection must come before session is read; without it the null check below would throw
        // a NullPointerException.
        Injector.injectReceiver(context, this);
        // With no master stored, the whole broadcast is ignored, both transitions and recognition.
        if (session.getMaster() == null) {
            return;
        }

        NotificationHelper.log(Log.DEBUG, "ActivityRecognizedServiceGMS", "getData: ");

        if (intent != null && ActivityTransitionResult.hasResult(intent)) {
            ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);

            if (result != null) {
                // Events are scanned in delivery order and only the first match acts. Events with
                // a transition other than ENTER, and STILL, UNKNOWN and TILTING, are only logged.
                for (ActivityTransitionEvent event : result.getTransitionEvents()) {
                    NotificationHelper.log(Log.DEBUG, "ActivityRecognizedServiceGMS", "ActivityTransitionEvent: " + getActivityName(event.getActivityType()) + " - " + event.getTransitionType());

                    // The return right after a start means later events in the batch and any
                    // recognition result in the same intent are never read.
                    if (event.getActivityType() == DetectedActivity.IN_VEHICLE && event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                        startDriveMode(DetectedActivity.IN_VEHICLE, context);
                        return;
                    } else if (event.getActivityType() == DetectedActivity.ON_BICYCLE && event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                        startDriveMode(DetectedActivity.ON_BICYCLE, context);
                        return;
                    } else if (event.getActivityType() == DetectedActivity.ON_FOOT && event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                        startDriveMode(DetectedActivity.ON_FOOT, context);
                        return;
                    } else if (event.getActivityType() == DetectedActivity.WALKING && event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                        startDriveMode(DetectedActivity.WALKING, context);
                        return;
                    } else if (event.getActivityType() == DetectedActivity.RUNNING && event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                        startDriveMode(DetectedActivity.RUNNING, context);
                        return;
                    }
                }
            }
        }

        // Reached only when no transition event started the service, which includes intents that
        // carry no transition result.
        if (intent == null || !ActivityRecognitionResult.hasResult(intent)) {
            return;
        }
        ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);

        NotificationHelper.log(Log.DEBUG, "ActivityRecognizedServiceGMS", "ActivityRecognitionResult: " + getActivityName(result.getMostProbableActivity().getType()) + " - " + result.getMostProbableActivity().getConfidence());

        // The test is strict and checks only the most probable activity: IN_VEHICLE at 31 starts
        // the service, IN_VEHICLE at 30 does not, and a second activity at 45 behind STILL at 50
        // is never looked at.
        if (result.getMostProbableActivity().getType() == DetectedActivity.IN_VEHICLE && result.getMostProbableActivity().getConfidence() > 30) {
            startDriveMode(DetectedActivity.IN_VEHICLE, context);
        } else if (result.getMostProbableActivity().getType() == DetectedActivity.ON_BICYCLE && result.getMostProbableActivity().getConfidence() > 30) {
            startDriveMode(DetectedActivity.ON_BICYCLE, context);
        } else if (result.getMostProbableActivity().getType() == DetectedActivity.ON_FOOT && result.getMostProbableActivity().getConfidence() > 30) {
            startDriveMode(DetectedActivity.ON_FOOT, context);
        } else if (result.getMostProbableActivity().getType() == DetectedActivity.WALKING && result.getMostProbableActivity().getConfidence() > 30) {
            startDriveMode(DetectedActivity.WALKING, context);
        } else if (result.getMostProbableActivity().getType() == DetectedActivity.RUNNING && result.getMostProbableActivity().getConfidence() > 30) {
            startDriveMode(DetectedActivity.RUNNING, context);
        }
    }
}
