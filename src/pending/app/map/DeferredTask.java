package app.map;

import ai.myfamily.android.core.model.Location;

import java.util.logging.Logger;

/**
 * kind picks the work: 0 opens a track info window on a MapFragment3, and any other value
 * schedules a transport event. target and arg1 to arg3 must have the types that branch casts to,
 * or run throws ClassCastException.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public DeferredTask(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object target = this.target;
        switch(kind) {
            case 0: {
                MapFragment3 fragment = (MapFragment3)target;
                map.overlay.LocationTask task = (map.overlay.LocationTask)arg1;
                Location location = (Location)arg2;
                geo.GeoPoint point = (geo.GeoPoint)arg3;

                // The result is unused; requireContext below throws if the fragment is detached.
                fragment.getContext();
                Location taskLocation = task.location;
                String address = app.util2.AppUtils.getAddressOrDefault(fragment.requireContext(), location.getAddress());
                mapviews.ZoomSource zoomSource = fragment.mapView;
                // Replaces any previous tileSourceHolder, then opens the new window at point.
                fragment.tileSourceHolder = new map.overlay.TrackInfoWindow(taskLocation, address, zoomSource);
                fragment.tileSourceHolder.open(null, point);
                return;
            }
            default: {
                scheduling.TaskSession session = (scheduling.TaskSession)target;
                transport.TransportContext transportContext = (transport.TransportContext)arg1;
                callbacks.ScheduleCallback callback = (callbacks.ScheduleCallback)arg2;
                transport.EventInternal event = (transport.EventInternal)arg3;
                Logger logger = scheduling.TaskSession.LOGGER;

                try {
                    // An unregistered backend name is reported to the callback as an
                    // IllegalArgumentException rather than thrown.
                    backends.TransportBackend backend = session.backendRegistry.get(transportContext.backendName);
                    if (backend == null) {
                        String message = String.format("Transport backend '%s' is not registered", transportContext.backendName);
                        logger.warning(message);
                        callback.onSchedule(new IllegalArgumentException(message));
                    } else {
                        transport.EventInternal decorated = ((backendimpl.TransportBackendImpl)backend).decorate(event);
                        sync.SynchronizationGuard guard = session.guard;
                        app.util2.EventStoreCallback storeCallback = new app.util2.EventStoreCallback(session, transportContext, decorated, 3);
                        ((persistence.EventStore)guard).runCriticalSection(storeCallback);
                        // Null signals success; any exception above is passed to the callback
                        // instead.
                        callback.onSchedule(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onSchedule(e);
                }
                return;
            }
        }
    }
}
