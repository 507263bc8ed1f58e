/*
 * Runs one of several timed checks for a driving-and-walking location service, chosen by action.
 * The checks cancel a ride that never got a fix or stayed put, thin and geocode a ride's track,
 * decide on timeout whether to stop tracking, and clear crash detection state. Every branch reads
 * and writes the service's public fields and masterRepository, so these must be set before run.
 * Track thinning deletes points from storage and starts GeoCodeTask with AddressResolveCallback
 * for the kept endpoints, which saves their addresses later. The timeout branch reposts
 * service.timeoutRunnable after 5 minutes unless tracking stops.
 */
package app.callbacks;

import ai.myfamily.android.core.services.DrivingAndWalkingLocationService;

import android.location.Location;
import android.os.Handler;
import android.util.Log;

import app.common.NotificationHelper;
import ai.myfamily.android.core.tasks.GeoCodeTask;
import app.util2.LocationUtils;

import repository.MasterRepo;

import java.util.ArrayList;
import java.util.List;

public final class LocationTrackTask implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 3 each have their own check, and any other value
     * resets crash state.
     */
    public final int action;
    public final DrivingAndWalkingLocationService service;

    public LocationTrackTask(DrivingAndWalkingLocationService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        boolean stopService;
        int i = this.action;
        DrivingAndWalkingLocationService service = this.service;
        switch (i) {
            case 0:
                // Cancels only when no location has arrived at all and hard recording is off. Once
                // any fix exists, this check does nothing.
                if (service.lastLocation == null && !service.masterRepository.getMaster().isHardRecordLocations) {
                    service.cancelRide();
                    return;
                }
                return;
            case 1:
                Location lastLocation = service.lastLocation;
                // The ride is cancelled when the latest fix is within 50 m of the last accurate
                // one, so 30 m apart cancels while 60 m keeps the ride. With no latest fix,
                // nothing happens.
                if (lastLocation == null || service.lastAccurateLocation.distanceTo(lastLocation) >= 50.0f) {
                    return;
                }
                service.cancelRide();
                return;
            case 2:
                MasterRepo masterRepository = service.masterRepository;
                long rideId = service.rideId;
                // The track must have at least 5 points, with first and last at least 300000 ms (5
                // min) apart. Otherwise, or when every point stays within 100 m of the first,
                // control falls to the final loop that deletes the whole ride.
                List<ai.myfamily.android.core.model.Location> track = masterRepository.locationsDao.loadMyRide(rideId);

                // Не меньше 5 точек, и между первой и последней прошло не меньше 5 минут
                if (track.size() >= 5 && Math.abs(track.get(track.size() - 1).getDate().getTime() - track.get(0).getDate().getTime()) >= 300000L) {

                    // Все точки в пределах 100 м от первой
                    boolean stayedInPlace = true;
                    if (track.size() >= 2) {
                        ai.myfamily.android.core.model.Location first = track.get(0);
                        for (ai.myfamily.android.core.model.Location point : track) {
                            // One point at 100 m or more from the first is enough to count the
                            // ride as movement.
                            if (LocationUtils.distanceBetween(point.getLat(), point.getLng(), first.getLat(), first.getLng()) >= 100) {
                                stayedInPlace = false;
                                break;
                            }
                        }
                    }

                    // Было движение: прореживаем трек
                    if (!stayedInPlace) {
                        // Holds the kept points in track order. The backward searches below look
                        // only at points already kept, so a deleted point cannot cause another
                        // deletion.
                        ArrayList<ai.myfamily.android.core.model.Location> arrayList = new ArrayList<>();

                        for (int i2 = 0; i2 < track.size(); i2++) {
                            ai.myfamily.android.core.model.Location point = track.get(i2);
                            // The first and last points skip both filters and are always kept, so
                            // the ride keeps its start and end.
                            if (i2 != 0 && i2 != track.size() - 1) {

                                // Находим точки с сетью
                                if ("network".equals(point.provider)) {
                                    // A network point is deleted when a gps point lies within
                                    // 30000 ms before it among kept points, or within 30000 ms
                                    // after it in the track. Each search stops at the first point
                                    // outside that window.
                                    boolean wasReplaced = false;

                                    // обходим уже обработанное
                                    for (int i3 = arrayList.size() - 1; i3 >= 0 && point.date.getTime() - arrayList.get(i3).date.getTime() <= 30000; i3--) {

                                        if ("gps".equals(arrayList.get(i3).provider)) {
                                            // убираем с сетью если над ним есть существующая gps
                                            service.masterRepository.deleteLocation(point);
                                            wasReplaced = true;
                                            break;
                                        }
                                    }
                                    if (wasReplaced) continue;
                                    // обходим необработанное
                                    for (int i4 = i2 + 1; i4 < track.size() && track.get(i4).date.getTime() - track.get(i2).date.getTime() <= 30000; i4++) {
                                        if ("gps".equals(track.get(i4).provider)) {
                                            // убираем с сетью если под ним есть существующая gps
                                            service.masterRepository.deleteLocation(point);
                                            wasReplaced = true;
                                            break;
                                        }
                                    }
                                    if (wasReplaced) continue;
                                }

                                // Убираем неточную точку, если рядом по времени есть более точная
                                if (point.accuracy > 10) {
                                    // Next, a point with accuracy above 10 is deleted when a kept
                                    // earlier point or a later point within 30 s has a smaller
                                    // accuracy value. For example, accuracy 25 five seconds before
                                    // a point with 8 is dropped, and accuracy 10 is never checked.
                                    boolean hasBetterPoint = false;
                                    for (int i5 = arrayList.size() - 1; i5 >= 0 && point.date.getTime() - arrayList.get(i5).date.getTime() <= 30000; i5--) {
                                        if (point.accuracy > arrayList.get(i5).accuracy) {
                                            service.masterRepository.deleteLocation(point);
                                            hasBetterPoint = true;
                                            break;
                                        }
                                    }
                                    if (hasBetterPoint) continue;
                                    for (int i6 = i2 + 1; i6 < track.size() && track.get(i6).date.getTime() - track.get(i2).date.getTime() <= 30000; i6++) {
                                        if (point.accuracy > track.get(i6).accuracy) {
                                            service.masterRepository.deleteLocation(point);
                                            hasBetterPoint = true;
                                            break;
                                        }
                                    }
                                    if (hasBetterPoint) continue;
                                }
                            }
                            // Reached only by points that survived both filters, or by the two
                            // endpoints.
                            arrayList.add(point);
                        }
                        NotificationHelper.log(Log.DEBUG, "TAG", "optimizeTrack: old points - " + track.size() + ", new points - " + arrayList.size());
                        // Endpoints without an address are reverse-geocoded in the master's
                        // language. AddressResolveCallback later saves the text into that same
                        // Location object.
                        if (arrayList.get(0).address == null || "".equals(arrayList.get(0).address)) {
                            ai.myfamily.android.core.model.Location point = arrayList.get(0);
                            GeoCodeTask.startGeoCode(point.lat, point.lng, new AddressResolveCallback(service, point, 0), service, service.masterRepository.getMaster().getSettings().getLanguage(), true);
                        }
                        if (arrayList.get(arrayList.size() - 1).address == null || "".equals(arrayList.get(arrayList.size() - 1).address)) {
                            ai.myfamily.android.core.model.Location point2 = arrayList.get(arrayList.size() - 1);
                            GeoCodeTask.startGeoCode(point2.lat, point2.lng, new AddressResolveCallback(service, point2, 1), service, service.masterRepository.getMaster().getSettings().getLanguage(), true);
                            return;
                        }
                        return;
                    }
                }

                // Rides with too few points, too short a span or no point 100 m from the start are
                // removed point by point.
                for (ai.myfamily.android.core.model.Location point : track) {
                    service.masterRepository.deleteLocation(point);
                }
                return;
            case 3:
                NotificationHelper.log(Log.DEBUG, "DWLocationService", "timerStopService - onFinish");

                // Without both a latest fix and an accurate fix there is nothing to wait for, so
                // tracking stops.
                if (service.lastAccurateLocation == null || service.lastLocation == null) {
                    stopService = true;
                } else {

                    // С последней точки GPS прошло не меньше 5 минут
                    if (System.currentTimeMillis() - service.lastGpsFixTime >= 300000L) {

                        // берем все точки поездки
                        MasterRepo rideRepository = service.masterRepository;
                        long currentRideId = service.rideId;
                        List<ai.myfamily.android.core.model.Location> locationList = rideRepository.locationsDao.loadMyRide(currentRideId);

                        // Если записано менее 5 точек
                        if (locationList.size() < 5) {
                            // Fewer than 5 stored points are not treated as a ride, so tracking
                            // stops.
                            stopService = true;
                        } else {
                            Location newLocation = new Location("gps");
                            newLocation.setLatitude(locationList.get(locationList.size() - 1).lat);
                            newLocation.setLongitude(locationList.get(locationList.size() - 1).lng);

                            // Compares the four points before the last one. stationaryCount grows
                            // when an older point is closer to the last point than the newer one
                            // checked before it. lastDistance starts at 0, so the first comparison
                            // never counts, leaving a maximum of 3.
                            int stationaryCount = 0;
                            int lastDistance = 0;

                            // Считаем, сколько раз более старая точка ближе к последней, чем предыдущая
                            for (int i8 = locationList.size() - 2; i8 >= locationList.size() - 5; i8--) {
                                Location oldLocation = new Location("gps");
                                oldLocation.setLatitude(locationList.get(i8).lat);
                                oldLocation.setLongitude(locationList.get(i8).lng);

                                float distanceToNew = oldLocation.distanceTo(newLocation);
                                // Distances 40, 30, 20, 10 m, newest first, count at 30, 20 and
                                // 10, giving 3. Distances 10, 20, 30, 40 give 0.
                                if (distanceToNew < lastDistance) {
                                    stationaryCount++;
                                }

                                lastDistance = (int) oldLocation.distanceTo(newLocation);
                            }

                            // Самая свежая точка старше 5 минут
                            ai.myfamily.android.core.model.Location firstStationary = null;
                            // Starts from the first point and moves only to later-dated points
                            // older than 5 minutes. If none qualifies, the first point stays.
                            for (ai.myfamily.android.core.model.Location location : locationList) {
                                if (firstStationary == null || (location.date.getTime() > firstStationary.date.getTime() && location.date.getTime() < System.currentTimeMillis() - 300000L)) {
                                    firstStationary = location;
                                }
                            }

                            Location firstPoint = new Location("gps");
                            firstPoint.setLatitude(firstStationary.lat);
                            firstPoint.setLongitude(firstStationary.lng);

                            // Stops when all three comparisons counted, or when that older point
                            // is within 100 m of the latest fix. For example, 80 m stops and 150 m
                            // does not.
                            stopService = stationaryCount > 2 || firstPoint.distanceTo(service.lastLocation) <= 100.0f;
                        }
                    } else {
                        // A GPS fix within the last 5 minutes keeps tracking and re-arms the timer
                        // below.
                        stopService = false;
                    }
                }

                // Останавливаем запись трека
                if (stopService && !service.masterRepository.getMaster().isHardRecordLocations) {
                    // With hard recording on, tracking is never stopped here and the timer is
                    // reset instead.
                    service.stopTracking();
                    return;
                }

                // Otherwise reset timeout
                Handler handler = service.timeoutHandler;
                if (handler != null) {
                    handler.removeCallbacks(service.timeoutRunnable);
                    // removeCallbacksAndMessages(null) clears every pending callback and message
                    // on this handler, not just timeoutRunnable, before it is posted again for
                    // 300000 ms. A null handler leaves no timer running.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(service.timeoutRunnable, 300000L);
                }
                return;
            default:
                // Any action outside 0 to 3 clears the crash state and the crash flag.
                service.crashState = 0;
                service.crashDetected = false;
                return;
        }
    }
}
