/*
 * Starts the same location service as the GMS receiver, but from Huawei location broadcasts, and
 * it reacts only to the process-location action. From one intent it reads an identification
 * response, where it picks the entry with the highest possibility, and then a conversion response,
 * where the first entering event of a moving activity acts. Each chosen Huawei code passes through
 * toGmsActivityType before startDriveMode, so the service gets GMS-style codes. Each
 * startDriveMode call also stores a new ride id in the rideId field.
 */
package ai.myfamily.android.core.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.huawei.hms.location.ActivityConversionData;
import com.huawei.hms.location.ActivityConversionResponse;
import com.huawei.hms.location.ActivityIdentificationData;
import com.huawei.hms.location.ActivityIdentificationResponse;

import repository.MasterRepo;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import app.common.NotificationHelper;

import injection.Injector;

public class ActivityRecognizedReceiverHMS extends BroadcastReceiver {
    @Inject
    public MasterRepo session;

    /**
     * Holds the id from the latest startDriveMode call; one Random instance is reused for every
     * id.
     */
    public long rideId = 0;
    public final Random random = new Random();

    /**
     * Maps each Huawei code to the GMS code that has the same label in the GMS receiver's
     * getActivityName, for example 100 to 0 and 107 to 7. Any unlisted value returns 0, the same
     * result as 100.
     */
    public static int toGmsActivityType(int huaweiType) {
        if (huaweiType == 104) {
            return 4;
        } else if (huaweiType == 100) {
            return 0;
        } else if (huaweiType == 101) {
            return 1;
        } else if (huaweiType == 102) {
            return 2;
        } else if (huaweiType == 107) {
            return 7;
        } else if (huaweiType == 108) {
            return 8;
        } else if (huaweiType == 103) {
            return 3;
        }

        return 0;
    }

    /**
     * Same labels as the GMS receiver but keyed by Huawei codes; any unlisted code gives an empty
     * string.
     */
    public static String getActivityName(int i) {
        if (i == 104) {
            return "Unknown";
        }
        if (i == 100) {
            return "Едет на машине";
        }
        if (i == 101) {
            return "Велосипед";
        }
        if (i == 102) {
            return "Идет пешком";
        }
        if (i == 107) {
            return "Прогулка";
        }
        if (i == 108) {
            return "Бег";
        }
        if (i == 103) {
            return "Ничего не делает";
        }

        return "";
    }

    public final void startDriveMode(int type, Context context) {
        // The id is drawn before the flag check, so the field changes on every call, even when the
        // service is not started.
        rideId = random.nextLong();
        if (!session.getMaster().isDriveMode() && !session.getMaster().isRecordLocations()) {
            // don't start location service
            return;
        }

        try {
            final long rideId = this.rideId;

            final Intent serviceIntent = new Intent(context, DrivingAndWalkingLocationService.class);
            serviceIntent.putExtra(
                    "RIDE_ID_KEY", rideId);
            serviceIntent.putExtra(
                    "ACTIVITY_TYPE_KEY", type);
            ContextCompat.startForegroundService(context, serviceIntent);
        } catch (Exception exception) {
            NotificationHelper.logWarning("ActivityRecognizedReceiverHMS", exception);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Injector.injectReceiver(context, this);

        // Broadcasts with any other action are dropped before session is read; the master null
        // check applies only inside this branch.
        if (intent != null && "com.huawei.hms.location.ACTION_PROCESS_LOCATION".equals(intent.getAction())) {
            if (session.getMaster() == null) {
                return;
            }

            ActivityIdentificationResponse response = ActivityIdentificationResponse.getDataFromIntent(intent);
            if (response != null) {

                // Starting from possibility 0 and code 103, only an entry with a strictly higher
                // possibility replaces the pick, so ties keep the earlier entry: [102 at 40, 100
                // at 60, 101 at 60] picks 100. An empty list leaves 103, which the checks below
                // skip.
                int maxProbability = 0;
                int type = 103;
                List<ActivityIdentificationData> identificationDatas = response.getActivityIdentificationDatas();
                for (ActivityIdentificationData activityIdentificationData : identificationDatas) {
                    if (activityIdentificationData.getPossibility() > maxProbability) {
                        type = activityIdentificationData.getIdentificationActivity();
                        maxProbability = activityIdentificationData.getPossibility();
                    }
                }

                NotificationHelper.log(Log.DEBUG, "ActivityRecognizedReceiverHMS", "ActivityIdentificationResult: " + getActivityName(type) + " - " + maxProbability + "%");

                // Only 100, 101, 102, 107 and 108 start the service; 103, 104 and every other code
                // only reach the log.
                if (type == 100) {
                    startDriveMode(toGmsActivityType(type), context);
                } else if (type == 101) {
                    startDriveMode(toGmsActivityType(type), context);
                } else if (type == 102) {
                    startDriveMode(toGmsActivityType(type), context);
                } else if (type == 107) {
                    startDriveMode(toGmsActivityType(type), context);
                } else if (type == 108) {
                    startDriveMode(toGmsActivityType(type), context);
                }
            }

            // Nothing above returns after a start, so this block still runs. If both responses
            // match, startDriveMode runs twice and draws two ride ids.
            ActivityConversionResponse activityConversionResponse = ActivityConversionResponse.getDataFromIntent(intent);
            if (activityConversionResponse != null) {
                List<ActivityConversionData> activityConversionDatas = activityConversionResponse.getActivityConversionDatas();
                for (final ActivityConversionData event : activityConversionDatas) {
                    NotificationHelper.log(Log.DEBUG, "ActivityRecognizedReceiverHMS", "ActivityConversionResult: " + getActivityName(event.getActivityType()));

                    // conversion type 0 is entering the activity
                    if (event.getConversionType() == 0
                            && (event.getActivityType() == 100
                            || event.getActivityType() == 101
                            || event.getActivityType() == 102
                            || event.getActivityType() == 107
                            || event.getActivityType() == 108)) {
                        // The return ends the scan at the first match, so later conversion events
                        // in the batch are not handled.
                        startDriveMode(toGmsActivityType(event.getActivityType()), context);
                        return;
                    }
                }
            }
        }
    }
}
