package ai.myfamily.android.core.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import repository.MasterRepo;

import java.util.Random;

import javax.inject.Inject;

import app.common.NotificationHelper;

import injection.Injector;

/**
 * Receives activity updates through GMS extras. Entering, or confidently detecting, one of types
 * 0, 1, 2, 7 or 8 starts DrivingAndWalkingLocationService with a new ride id.
 */
public class ActivityRecognizedReceiverGMS extends BroadcastReceiver {
    @Inject
    public MasterRepo session;

    /**
     * Used only for log text. Codes not listed here, such as 6, give an empty string rather than
     * failing.
     */
    public static String getActivityName(int i) {
        if (i == 4) {
            return "Unknown";
        }
        if (i == 0) {
            return "Едет на машине";
        }
        if (i == 1) {
            return "Велосипед";
        }
        if (i == 2) {
            return "Идет пешком";
        }
        if (i == 7) {
            return "Прогулка";
        }
        if (i == 8) {
            return "Бег";
        }
        if (i == 3) {
            return "Ничего не делает";
        }
        if (i == 5) {
            return "Tilting";
        }
        return "";
    }

    public final void startDriveMode(int type, Context context) {
        NotificationHelper.log(Log.DEBUG, "ActivityRecognizedServiceGMS", "startDriveMode: " + getActivityName(type));

        // Nothing starts unless drive mode or location recording is enabled on the master. If both
        // are off, the call only logs.
        if (!session.getMaster().isDriveMode() && !session.getMaster().isRecordLocations()) {
            // don't start location service
            return;
        }

        try {
            // Each call draws a fresh random id, so every start carries its own RIDE_ID_KEY. Ids
            // are not checked for uniqueness.
            final long rideId = new Random().nextLong();

            final Intent serviceIntent = new Intent(context, DrivingAndWalkingLocationService.class);
            serviceIntent.putExtra(
                    "RIDE_ID_KEY", rideId);
            serviceIntent.putExtra(
                    "ACTIVITY_TYPE_KEY", type);
            ContextCompat.startForegroundService(context, serviceIntent);
        } catch (Exception exception) {
            NotificationHelper.logWarning("ActivityRecognizedServiceGMS", exception);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Kept first because everything below reads the injected session field.
        Injector.injectReceiver(context, this);
        // Without a master there are no settings to check, so the whole broadcast is ignored.
        if (session.getMaster() == null) {
            return;
        }

        NotificationHelper.log(Log.DEBUG, "ActivityRecognizedServiceGMS", "getData: ");

        // Transition events take precedence. The first matching entering event starts the service
        // and returns, which skips the activity-result path below.
        if (intent != null && ActivityTransitionResult.hasResult(intent)) {
            ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);

            if (result != null) {
                // Events are scanned in delivery order and only the first match acts. Events with
                // a transition type other than 0, and types 3, 4 and 5, are only logged.
                for (ActivityTransitionEvent event : result.getTransitionEvents()) {
                    NotificationHelper.log(Log.DEBUG, "ActivityRecognizedServiceGMS", "ActivityTransitionEvent: " + getActivityName(event.getActivityType()) + " - " + event.getTransitionType());

                    // transition type 0 is entering the activity
                    if (event.getActivityType() == 0 && event.getTransitionType() == 0) {
                        startDriveMode(0, context);
                        return;
                    } else if (event.getActivityType() == 1 && event.getTransitionType() == 0) {
                        startDriveMode(1, context);
                        return;
                    } else if (event.getActivityType() == 2 && event.getTransitionType() == 0) {
                        startDriveMode(2, context);
                        return;
                    } else if (event.getActivityType() == 7 && event.getTransitionType() == 0) {
                        startDriveMode(7, context);
                        return;
                    } else if (event.getActivityType() == 8 && event.getTransitionType() == 0) {
                        startDriveMode(8, context);
                        return;
                    }
                }
            }
        }

        if (intent == null || !ActivityRecognitionResult.hasResult(intent)) {
            return;
        }
        ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);

        NotificationHelper.log(Log.DEBUG, "ActivityRecognizedServiceGMS", "ActivityRecognitionResult: " + getActivityName(result.getMostProbableActivity().getType()) + " - " + result.getMostProbableActivity().getConfidence());

        // The comparison is strictly greater than 30, so a value of exactly 30 starts nothing. At
        // most one branch fires per broadcast.
        if (result.getMostProbableActivity().getType() == 0 && result.getMostProbableActivity().getConfidence() > 30) {
            startDriveMode(0, context);
        } else if (result.getMostProbableActivity().getType() == 1 && result.getMostProbableActivity().getConfidence() > 30) {
            startDriveMode(1, context);
        } else if (result.getMostProbableActivity().getType() == 2 && result.getMostProbableActivity().getConfidence() > 30) {
            startDriveMode(2, context);
        } else if (result.getMostProbableActivity().getType() == 7 && result.getMostProbableActivity().getConfidence() > 30) {
            startDriveMode(7, context);
        } else if (result.getMostProbableActivity().getType() == 8 && result.getMostProbableActivity().getConfidence() > 30) {
            startDriveMode(8, context);
        }
    }
}
