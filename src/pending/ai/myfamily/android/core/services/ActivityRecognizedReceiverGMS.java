package ai.myfamily.android.core.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;

import com.google.android.gms.location.ActivityRecognitionResult;

import f7.e_2;

import repository.MasterRepo;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import p1.f_2;

import re.c_2;

import app.common.NotificationHelper;

import w6.a_2;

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
            f_2.b(context, serviceIntent);
        } catch (Exception exception) {
            NotificationHelper.logWarning("ActivityRecognizedServiceGMS", exception);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Kept first because everything below reads the injected session field.
        c_2.g(context, this);
        // Without a master there are no settings to check, so the whole broadcast is ignored.
        if (session.getMaster() == null) {
            return;
        }

        NotificationHelper.log(Log.DEBUG, "ActivityRecognizedServiceGMS", "getData: ");

        // Transition events take precedence. The first matching entering event starts the service
        // and returns, which skips the activity-result path below.
        if (intent != null && intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")) {
            e_2 result = null;
            if (intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")) {
                byte[] byteValue = intent.getByteArrayExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT");
                // A missing byte array leaves result null, and processing falls through to the
                // activity-result check.
                result = byteValue == null ? null : (e_2) a_2.h(byteValue, e_2.CREATOR);
            }

            if (result != null) {
                // Events are scanned in delivery order and only the first match acts. Events with
                // event.b other than 0, and types 3, 4 and 5, are only logged.
                for (f7.c_2 event : result.a) {
                    NotificationHelper.log(Log.DEBUG, "ActivityRecognizedServiceGMS", "ActivityTransitionEvent: " + getActivityName(event.a) + " - " + event.b);

                    // transition type 0 is entering the activity
                    if (event.a == 0 && event.b == 0) {
                        startDriveMode(0, context);
                        return;
                    } else if (event.a == 1 && event.b == 0) {
                        startDriveMode(1, context);
                        return;
                    } else if (event.a == 2 && event.b == 0) {
                        startDriveMode(2, context);
                        return;
                    } else if (event.a == 7 && event.b == 0) {
                        startDriveMode(7, context);
                        return;
                    } else if (event.a == 8 && event.b == 0) {
                        startDriveMode(8, context);
                        return;
                    }
                }
            }
        }

        // Stop unless the intent carries the activity-result extra or ActivityRecognitionResult.b
        // gives a non-empty list.
        boolean hasResult;

        if (intent == null) {
            hasResult = false;
        } else if (intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT")) {
            hasResult = true;
        } else {
            List<?> detectedActivities = ActivityRecognitionResult.b(intent);
            hasResult = detectedActivities != null && !detectedActivities.isEmpty();
        }

        if (!hasResult) {
            return;
        }

        ActivityRecognitionResult result = null;

        // This evaluates the same conditions on the same intent as hasResult above.
        boolean hasResult1;

        if (intent == null) {
            hasResult1 = false;
        } else if (intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT")) {
            hasResult1 = true;
        } else {
            List<?> detectedActivities = ActivityRecognitionResult.b(intent);
            hasResult1 = detectedActivities != null && !detectedActivities.isEmpty();
        }

        ActivityRecognitionResult extractedResult = null;
        if (hasResult1) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                Object obj = extras.get("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT");
                // The extra may arrive as bytes or as an ActivityRecognitionResult object. Any
                // other type is ignored and the list below is used instead.
                if (obj instanceof byte[]) {
                    extractedResult = (ActivityRecognitionResult) a_2.h((byte[]) obj, ActivityRecognitionResult.CREATOR);
                } else if (obj instanceof ActivityRecognitionResult) {
                    extractedResult = (ActivityRecognitionResult) obj;
                }
            }
        }

        if (extractedResult != null) {
            result = extractedResult;
        } else {
            List<?> detectedActivities = ActivityRecognitionResult.b(intent);
            if (detectedActivities != null && !detectedActivities.isEmpty()) {
                // When the list holds several results, the last element is the one used.
                result = (ActivityRecognitionResult) detectedActivities.get(detectedActivities.size() - 1);
            }
        }

        NotificationHelper.log(Log.DEBUG, "ActivityRecognizedServiceGMS", "ActivityRecognitionResult: " + getActivityName(result.a().a()) + " - " + result.a().b);

        // The comparison is strictly greater than 30, so a value of exactly 30 starts nothing. At
        // most one branch fires per broadcast.
        if (result.a().a() == 0 && result.a().b > 30) {
            startDriveMode(0, context);
        } else if (result.a().a() == 1 && result.a().b > 30) {
            startDriveMode(1, context);
        } else if (result.a().a() == 2 && result.a().b > 30) {
            startDriveMode(2, context);
        } else if (result.a().a() == 7 && result.a().b > 30) {
            startDriveMode(7, context);
        } else if (result.a().a() == 8 && result.a().b > 30) {
            startDriveMode(8, context);
        }
    }
}
